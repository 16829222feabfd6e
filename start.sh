#!/usr/bin/env bash
# Builds the applet if needed, serves it from localhost and runs it in javaws.
# The port is ZDERZENIA_PORT, 8123 by default. The server stops when the applet's window closes.
set -eu
cd "$(dirname "$0")"
port=${ZDERZENIA_PORT:-8123}
if [ ! -f target/zderzenia.jar ] || [ -n "$(find src/main pom.xml -newer target/zderzenia.jar)" ]; then
	mvn -B -q package -DskipTests
fi
dir=target/applet
mkdir -p $dir
cp target/zderzenia.jar applet/*.gif $dir/
sed "s/PORT/$port/" applet/Zderzenia.jnlp > $dir/Zderzenia.jnlp
python3 -m http.server $port --bind 127.0.0.1 --directory $dir > /dev/null 2>&1 &
serwer=$!
trap 'kill $serwer' EXIT
for i in $(seq 50); do
	python3 -c "import socket; socket.create_connection(('127.0.0.1', $port))" 2>/dev/null && break
	sleep 0.1
done
javaws -Xnofork http://localhost:$port/Zderzenia.jnlp
