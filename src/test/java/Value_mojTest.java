/*
 * Checks how value fields, scrollbars and the elastic checkbox reach the drawing.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.awt.event.AdjustmentEvent;
import java.awt.event.ItemEvent;

import org.junit.Test;

public class Value_mojTest extends Aplet
{
	@Test
	public void wpisana_predkosc_po_enterze() throws Exception
	{
		wpisz(zde.predkosc2, "7.3");
		assertEquals(7.3, rys.pred_2, 0);
		assertEquals(5.0, rys.pred_1, 0);
		// Step 40 holds 5.0 and step 63 holds 7.3, so steps are 0.1 from 1.
		assertEquals(63, zde.predkosc2.scroll.getValue());
	}

	@Test
	public void suwak_masy() throws Exception
	{
		Value_moj masa = zde.masa1;
		masa.scroll.setValue(37);
		wyslij(masa.scroll, new AdjustmentEvent(masa.scroll, AdjustmentEvent.ADJUSTMENT_VALUE_CHANGED,
			AdjustmentEvent.TRACK, 37));
		// Step 37 gives 1 + 37 × 0.1, which the float cast shows as 4.7.
		assertEquals("4.7", masa.war.getText());
		assertEquals(4.7, rys.masa_1, 1e-9);
	}

	@Test
	public void zla_wartosc_pominieta() throws Exception
	{
		// Empty, non-numeric and out-of-range texts all keep the old speed.
		for (String tekst : new String[] {"", "abc", "0.5", "10.1"})
		{	wpisz(zde.predkosc1, tekst);
			assertEquals(tekst, 5.0, rys.pred_1, 0);
		}
	}

	@Test
	public void pole_sprezyste() throws Exception
	{
		zde.sprezyste.setState(false);
		wyslij(zde.sprezyste, new ItemEvent(zde.sprezyste, ItemEvent.ITEM_STATE_CHANGED,
			zde.sprezyste, ItemEvent.DESELECTED));
		assertFalse(rys.sprez);
	}
}
