import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.awt.event.AdjustmentEvent;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class Value_mojTest
{	Aplet aplet;

	@Before
	public void uruchom() throws Exception
	{
		aplet = new Aplet();
	}

	@After
	public void zamknij()
	{
		aplet.zamknij();
	}

	static void wpisz(Value_moj v, String tekst) throws Exception
	{
		v.war.setText(tekst);
		Aplet.wyslij(v.war, new KeyEvent(v.war, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ENTER, '\n'));
	}

	@Test
	public void wpisana_predkosc_po_enterze() throws Exception
	{
		wpisz(aplet.zde.predkosc2, "7.3");
		assertEquals(7.3, aplet.zde.rys.pred_2, 0);
		assertEquals(5.0, aplet.zde.rys.pred_1, 0);
		assertEquals(63, aplet.zde.predkosc2.scroll.getValue());
	}

	@Test
	public void suwak_masy() throws Exception
	{
		Value_moj masa = aplet.zde.masa1;
		masa.scroll.setValue(37);
		Aplet.wyslij(masa.scroll, new AdjustmentEvent(masa.scroll, AdjustmentEvent.ADJUSTMENT_VALUE_CHANGED,
			AdjustmentEvent.TRACK, 37));
		assertEquals("4.7", masa.war.getText());
		assertEquals(4.7, aplet.zde.rys.masa_1, 1e-9);
	}

	@Test
	public void zla_wartosc_pominieta() throws Exception
	{
		for (String tekst : new String[] {"", "abc", "0.5", "10.1"})
		{	wpisz(aplet.zde.predkosc1, tekst);
			assertEquals(tekst, 5.0, aplet.zde.rys.pred_1, 0);
		}
	}

	@Test
	public void pole_sprezyste() throws Exception
	{
		aplet.zde.sprezyste.setState(false);
		Aplet.wyslij(aplet.zde.sprezyste, new ItemEvent(aplet.zde.sprezyste, ItemEvent.ITEM_STATE_CHANGED,
			aplet.zde.sprezyste, ItemEvent.DESELECTED));
		assertFalse(aplet.zde.rys.sprez);
	}
}
