import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Panel;

/**
 * A panel drawn through an offscreen picture: grap draws on it, and grap_2_g and flush copy it to
 * the screen.
 */
class Panel_moj extends Panel
{	Image tlo;	// tlo panelu
	Image obraz;	// obraz poza ekranem
	Graphics grap;

	/**
	 * Makes the offscreen picture anew when the size changed, puts the whole background into it
	 * and paints on it.
	 */
	public void update(Graphics g_l)
	{
		Dimension rozmiar = getSize();
		if (obraz == null || obraz.getWidth(this) != rozmiar.width || obraz.getHeight(this) != rozmiar.height)
		{	obraz = createImage(rozmiar.width, rozmiar.height);
			grap = obraz.getGraphics();
		}
		update_tlo(0, 0, rozmiar.width, rozmiar.height);
		paint(grap);
	}

	public void paint(Graphics g_l)
	{
		flush();
	}

	// Puts the background back into that rectangle, which stays grap's clip.
	void update_tlo(int x, int y, int w, int h)
	{	Dimension rozmiar = getSize();
		grap.setClip(x, y, w, h);
		grap.drawImage(tlo, 0, 0, rozmiar.width, rozmiar.height, this);
	}

	// The copy runs on the event thread, so a shot thread stopped with Thread.stop() never holds
	// the AWT lock, which would hang the applet.
	void grap_2_g(int x, int y, int w, int h)
	{	EventQueue.invokeLater(() ->
		{	Graphics g = getGraphics();
			// None once the panel is gone, as when a field loses focus while the window closes.
			if (g == null) return;
			g.setClip(x, y, w, h);
			g.drawImage(obraz, 0, 0, this);
			g.dispose();
		});
	}

	void flush()
	{	Dimension rozmiar = getSize();
		grap_2_g(0, 0, rozmiar.width, rozmiar.height);
	}
}
