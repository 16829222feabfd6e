/*
 * Base for the applet tests. Before each test it builds the applet through proxy stubs and waits
 * for the first drawing; after each test it destroys the applet and the frame. Helpers type into a
 * field, drag the cross, read offscreen pixels, dispatch events on the event thread and poll for
 * conditions.
 */
import static org.junit.Assert.assertTrue;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;

/**
 * Each test starts the applet as its host runs it: a stub whose code base holds the images, init(),
 * start() and a frame of the JNLP's size, 600 x 500.
 */
public abstract class Aplet
{	static final int CZERWONY = 0xff0000, NIEBIESKI = 0x0000ff, KRZYZ = 0x303030, TLO = 0xe6eef8, TLO_PRZYC = 0xd8d8c8;
	Zderzenia zde;
	Rysunek rys;
	Frame ramka;

	@Before
	public void uruchom() throws Exception
	{
		URL baza = new File("applet/").toURI().toURL();
		// The context answers only getImage, loading through the default toolkit; any other method
		// returns null.
		AppletContext kontekst = (AppletContext) Proxy.newProxyInstance(null, new Class<?>[] {AppletContext.class},
			(p, m, a) -> m.getName().equals("getImage") ? Toolkit.getDefaultToolkit().getImage((URL) a[0]) : null);
		// Both bases point at the applet folder, so images given relative to the code base resolve
		// there.
		AppletStub stub = (AppletStub) Proxy.newProxyInstance(null, new Class<?>[] {AppletStub.class},
			(p, m, a) -> switch (m.getName())
			{	case "getAppletContext" -> kontekst;
				case "isActive" -> true;
				case "getCodeBase", "getDocumentBase" -> baza;
				default -> null;
			});
		zde = new Zderzenia();
		zde.setStub(stub);
		ramka = new Frame();
		ramka.setUndecorated(true);
		ramka.add(zde);
		zde.init();
		zde.start();
		rys = zde.rys;
		ramka.setSize(600, 500);
		ramka.setVisible(true);
		// Ball 1's centre turning red in the offscreen picture shows the first paint has run.
		czekaj(() -> piksel(rys, rys.d1_x, rys.d1_y) == CZERWONY);
	}

	@After
	public void zamknij()
	{
		zde.destroy();
		ramka.dispose();
	}

	static void wpisz(Value_moj v, String tekst) throws Exception
	{
		v.war.setText(tekst);
		// setText fires no key event, so an Enter press is sent after it.
		wyslij(v.war, new KeyEvent(v.war, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ENTER, '\n'));
	}

	void przeciagnij(int x, int y) throws Exception
	{
		wyslij(rys, new MouseEvent(rys, MouseEvent.MOUSE_DRAGGED, 0, 0, x, y, 0, false));
	}

	static int piksel(Panel_moj panel, int x, int y)
	{
		BufferedImage obraz = (BufferedImage) panel.obraz;
		// Gives -1 before update has made the picture; the mask drops alpha so values compare with
		// the colour constants.
		return obraz == null ? -1 : obraz.getRGB(x, y) & 0xffffff;
	}

	// Sends the event as AWT does, on the event thread.
	static void wyslij(Component cel, AWTEvent e) throws Exception
	{
		EventQueue.invokeAndWait(() -> cel.dispatchEvent(e));
	}

	static void czekaj(BooleanSupplier warunek) throws InterruptedException
	{
		// Polls at most 500 times at 20 ms, about 10 s, then checks once more so a timeout fails.
		for (int i = 0; i < 500 && !warunek.getAsBoolean(); i++) Thread.sleep(20);
		assertTrue(warunek.getAsBoolean());
	}
}
