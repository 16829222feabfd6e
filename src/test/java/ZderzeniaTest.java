import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import org.junit.Test;

public class ZderzeniaTest extends Aplet
{	@Test
	public void start_pokazuje_kule_krzyz_i_kontrolki() throws Exception
	{
		for (Value_moj v : new Value_moj[] {zde.masa1, zde.predkosc1, zde.masa2, zde.predkosc2})
		{	assertEquals("5.0", v.war.getText());
			assertEquals(40, v.scroll.getValue());
		}
		assertEquals("Ognia!", zde.strzal.getLabel());
		assertTrue(zde.sprezyste.getState());
		assertEquals(600 / 2, rys.krzyz_x);
		assertEquals(410 / 2, rys.krzyz_y);
		assertEquals(NIEBIESKI, piksel(rys, rys.d2_x, rys.d2_y));
		assertEquals(KRZYZ, piksel(rys, rys.krzyz_x, rys.krzyz_y));
		assertEquals(TLO, piksel(rys, 100, 100));
		// Ball size at mass 5: 23 px for dx = 30, so 12 px left of the centre is background.
		assertEquals(23, rys.wiel_1);
		assertEquals(TLO, piksel(rys, rys.d1_x - 12, rys.d1_y));
		czekaj(() -> piksel(zde.przyc, 5, 5) == TLO_PRZYC);

		// A paint of the applet brings a moved cross back to the centre.
		przeciagnij(100, 100);
		assertEquals(100, rys.krzyz_x);
		zde.repaint();
		czekaj(() -> rys.krzyz_x == 300 && piksel(rys, 300, 205) == KRZYZ);
	}
}
