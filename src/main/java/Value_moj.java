import java.awt.GridLayout;
import java.awt.Panel;
import java.awt.Scrollbar;
import java.awt.TextField;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.FocusListener;
import java.awt.event.KeyListener;

/**
 * One value control: a text field over a scrollbar, for values from min to max in steps of co_ile.
 */
class Value_moj extends Panel implements AdjustmentListener
{	TextField war;
	Scrollbar scroll;
	double co_ile, min, max;

	Value_moj(double pocz, double co_ile, double min, double max)
	{
		this.co_ile = co_ile;
		this.min = min;
		this.max = max;
		setLayout(new GridLayout(2, 1));
		war = new TextField(String.valueOf(pocz));
		// The scrollbar counts steps from min. Its last value is its maximum less the visible
		// amount of 1.
		scroll = new Scrollbar(Scrollbar.HORIZONTAL, krok(pocz), 1, 0, krok(max) + 1);
		// Added first, so the field shows the new value before the applet's listener reads it.
		scroll.addAdjustmentListener(this);
		add(war);
		add(scroll);
	}

	int krok(double wartosc)
	{
		return (int) Math.round((wartosc - min) / co_ile);
	}

	public void adjustmentValueChanged(AdjustmentEvent e)
	{
		// The float drops the rounding error of the sum, so the field shows 4.7 and not
		// 4.700000000000001.
		war.setText(String.valueOf((float) (min + scroll.getValue() * co_ile)));
	}

	public void addKeyListener(KeyListener l)
	{
		war.addKeyListener(l);
	}

	public void addFocusListener(FocusListener l)
	{
		war.addFocusListener(l);
	}

	public void addAdjustmentListener(AdjustmentListener l)
	{
		scroll.addAdjustmentListener(l);
	}

	// A typed value also moves the scrollbar to it.
	double get_wartosc()
	{
		double wartosc = Double.parseDouble(war.getText().trim());
		scroll.setValue(krok(wartosc));
		return wartosc;
	}

	// Tells whether the field holds no number within min..max.
	boolean is_error()
	{
		try
		{	double wartosc = Double.parseDouble(war.getText().trim());
			return !(wartosc >= min && wartosc <= max);
		}
		catch (NumberFormatException e)
		{	return true;
		}
	}
}
