import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import java.awt.event.ActionEvent;
import java.awt.image.BufferedImage;

import org.junit.Test;

public class RysunekTest extends Aplet
{	void ognia() throws Exception
	{
		wyslij(zde.strzal, new ActionEvent(zde.strzal, ActionEvent.ACTION_PERFORMED, "Ognia!"));
		czekaj(() -> rys.strzal);
	}

	/**
	 * Fires and follows ball 2 in the offscreen picture until the shot ends; gives the highest
	 * point it was seen at, less the cross.
	 */
	int[] strzal_do_konca() throws Exception
	{
		ognia();
		Thread anim = rys.anim;
		int krzyz_x = rys.krzyz_x, krzyz_y = rys.krzyz_y;
		int[] szczyt = {rys.d2_x, rys.d2_y};
		while (anim.isAlive())
		{	BufferedImage obraz = (BufferedImage) rys.obraz;
			for (int y = 0; y < szczyt[1]; y++)
				for (int x = 0; x < obraz.getWidth(); x++)
					if ((obraz.getRGB(x, y) & 0xffffff) == NIEBIESKI) { szczyt = new int[] {x, y}; break; }
			Thread.sleep(20);
		}
		assertTrue(rys.czy_wolno());
		czekaj(() -> piksel(rys, rys.d2_x, rys.d2_y) == NIEBIESKI);
		przeciagnij(100, 100);
		assertEquals(100, rys.krzyz_x);
		return new int[] {szczyt[0] - krzyz_x, szczyt[1] - krzyz_y};
	}

	@Test
	public void strzal_sprezysty() throws Exception
	{
		// Equal masses exchange velocities, so ball 2 flies on up and right, as ball 1 came.
		int[] szczyt = strzal_do_konca();
		assertTrue(szczyt[0] > 150);
		assertTrue(szczyt[1] < 0);
	}

	@Test
	public void strzal_niesprezysty() throws Exception
	{
		rys.set_sprez(false);
		// Both balls keep the mean velocity, which points almost straight up.
		int[] szczyt = strzal_do_konca();
		assertTrue(Math.abs(szczyt[0]) < 30);
		assertTrue(szczyt[1] < -150);
	}

	@Test
	public void strzal_konczy_sie_gdy_kule_stoja() throws Exception
	{
		// On the starting row equal momenta cancel, so the merged balls stop at the cross.
		rys.set_sprez(false);
		przeciagnij(300, 2000);
		ognia();
		rys.anim.join(5000);
		assertFalse(rys.anim.isAlive());
		assertTrue(rys.czy_wolno());
	}

	@Test
	public void drugi_strzal_zastepuje_pierwszy() throws Exception
	{
		ognia();
		Thread pierwszy = rys.anim;
		ognia();
		pierwszy.join(1000);
		assertFalse(pierwszy.isAlive());
		assertNotSame(pierwszy, rys.anim);
		assertTrue(rys.anim.isAlive());
	}

	@Test
	public void destroy_zatrzymuje_strzal() throws Exception
	{
		ognia();
		zde.destroy();
		rys.anim.join(1000);
		assertFalse(rys.anim.isAlive());
	}

	@Test
	public void przeciaganie_krzyza() throws Exception
	{
		przeciagnij(0, 0);
		assertEquals(rys.px, rys.krzyz_x);
		assertEquals(rys.py, rys.krzyz_y);
		assertEquals(KRZYZ, piksel(rys, rys.px, rys.py));
		assertEquals(TLO, piksel(rys, 300, 205));
		przeciagnij(2000, 2000);
		assertEquals(rys.kx, rys.krzyz_x);
		assertEquals(rys.ky, rys.krzyz_y);
		// During a shot the cross stays.
		ognia();
		przeciagnij(200, 200);
		assertEquals(rys.kx, rys.krzyz_x);
	}

	@Test
	public void masa_zmienia_wielkosc_kuli() throws Exception
	{
		// Mass 1 of 10 gives 0.1 to the power 1/3 of dx = 30, so 13 px.
		wpisz(zde.masa1, "1");
		assertEquals(13, rys.wiel_1);
		assertEquals(CZERWONY, piksel(rys, rys.d1_x - 6, rys.d1_y));
		assertEquals(TLO, piksel(rys, rys.d1_x - 8, rys.d1_y));
	}
}
