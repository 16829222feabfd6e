/*
 * Applet that builds the controls and drawing panel for the collision demo and routes user input
 * into Rysunek. init loads five images through a shared MediaTracker, places four Value_moj
 * fields, a fire button and a checkbox on a Panel_przyc at fixed coordinates, and adds a Rysunek.
 * Edited values reach Rysunek through the validate_ methods, which scrollbar changes, focus loss,
 * or Enter and Tab trigger. The checkbox sets the collision type, the button starts a shot, and
 * mouse drags move the cross. paint sizes both panels to the applet each time it runs.
 */
import java.applet.Applet;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.MediaTracker;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

public class Zderzenia extends Applet implements KeyListener, ActionListener, MouseMotionListener,
														MouseListener, AdjustmentListener, FocusListener,ItemListener
{
    Panel_przyc przyc;
	Rysunek rys;
	Button strzal;
	Checkbox sprezyste;
	Value_moj masa1, predkosc1, masa2, predkosc2;
	public static MediaTracker track;
    /**
     * Fields initialise in order, so Min_predkosc is set before Max_czas and Max_czas comes out as
     * 10.0 seconds.
     */
    public static double Max_predkosc=10, Min_predkosc=1, pocz_predkosc=5, Max_czas = 10/Min_predkosc, co_ile_pred = 0.1;
    public static double Max_masa=10, Min_masa=1, pocz_masa=5, co_ile_masa = 0.1;
    /**
     * pan_wys is the height of the control strip below the drawing, and margin is the gap around
     * both panels.
     */
    public static int pan_wys = 90, margin = 0;
    public static String poc2_img = "Blueball.gif", poc1_img = "Redball.gif", krzyz_img = "Cross.gif";
    public static String tlo_img = "BackUp.gif", pan_img = "BackDown.gif";
    /**
     * Fixed pixel positions of the controls inside the control panel.
     */
    static int mas_1_x = 31, mas_1_y = 25, mas_2_x = 417, mas_2_y = 25;
    static int pred_1_x = 111, pred_1_y = 25, pred_2_x = 498, pred_2_y = 25;
    static int spr_x = 260, spr_y = 60, but_x = 265, but_y = 17;

    /**
     * Seconds per animation frame, used both as the time step and as the sleep length.
     */
    public static double interval = 0.015;

	public void init()
	{
		track = new MediaTracker(this);

		// With no layout manager every component needs setBounds. The two panels get theirs in
		// paint.
		setLayout(null);

		przyc = new Panel_przyc();
		przyc.tlo = getImage(getCodeBase(), pan_img);
		track.addImage(przyc.tlo, 0);
		przyc.setLayout(null);
		masa1 = new Value_moj(pocz_masa,co_ile_masa,Min_masa, Max_masa);
		masa1.setBounds(mas_1_x, mas_1_y, 70, 30);
		masa1.addKeyListener(this);
		masa1.addFocusListener(this);
		masa1.addAdjustmentListener(this);
		predkosc1 = new Value_moj(pocz_predkosc,co_ile_pred,Min_predkosc, Max_predkosc);
		predkosc1.setBounds(pred_1_x, pred_1_y, 70, 30);
		predkosc1.addKeyListener(this);
		predkosc1.addFocusListener(this);
		predkosc1.addAdjustmentListener(this);

		przyc.add(masa1);
		przyc.add(predkosc1);

		masa2 = new Value_moj(pocz_masa,co_ile_masa,Min_masa, Max_masa);
		masa2.setBounds(mas_2_x, mas_2_y, 70, 30);
		masa2.addKeyListener(this);
		masa2.addFocusListener(this);
		masa2.addAdjustmentListener(this);
		predkosc2 = new Value_moj(pocz_predkosc,co_ile_pred,Min_predkosc, Max_predkosc);
		predkosc2.setBounds(pred_2_x, pred_2_y, 70, 30);
		predkosc2.addKeyListener(this);
		predkosc2.addFocusListener(this);
		predkosc2.addAdjustmentListener(this);

		przyc.add(masa2);
		przyc.add(predkosc2);

		rys = new Rysunek();
		rys.tlo = getImage(getCodeBase(), tlo_img);
		track.addImage(rys.tlo, 1);
		rys.addMouseMotionListener(this);
		rys.addMouseListener(this);
		rys.pocisk_1 = getImage(getCodeBase(), poc1_img);
		track.addImage(rys.pocisk_1, 2);
		rys.pocisk_2 = getImage(getCodeBase(), poc2_img);
		track.addImage(rys.pocisk_2, 3);
		rys.krzyz = getImage(getCodeBase(), krzyz_img);
		track.addImage(rys.krzyz, 4);
		// Waits for ids 0 to 4 in turn, skipping a wait that is interrupted. Rysunek.oblicz reads
		// the cross width, so the images must be loaded first.
		for(int k=0;k<5;k++) try{track.waitForID(k);} catch(InterruptedException e){};

		strzal = new Button("Ognia!");
		strzal.addActionListener(this);
		strzal.setBounds(but_x,but_y, 70, 30);
		przyc.add(strzal);
		sprezyste = new Checkbox("",true);
		sprezyste.addItemListener(this);
		sprezyste.setBounds(spr_x,spr_y,10,10);
		przyc.add(sprezyste);

		add(przyc);
		add(rys);
	}

	public void paint(Graphics g_l)
	{
		Dimension rozmiar = getSize();
		// A 600×400 applet with margin 0 gives a 600×310 drawing and a 90-high control strip at y
		// 310.
		rys.setBounds(margin, margin, rozmiar.width - 2*margin, rozmiar.height - pan_wys - 2*margin);
		przyc.setBounds(margin, rozmiar.height - pan_wys, rozmiar.width - 2*margin, pan_wys);
		rys.repaint();
		przyc.repaint();
		// Recentres the cross every time the applet repaints.
		rys.nowe_zde();
	}

	public void destroy()
	{
		// Stops any running shot thread when the applet is torn down.
		rys.koniec();
	}

	public void adjustmentValueChanged(AdjustmentEvent e)
	{
		// Each control is matched by its own scroll member. The checks are independent, so exactly
		// one of them fires for a known source.
		if (e.getSource() == predkosc1.scroll)
			validate_pred_1();
		if (e.getSource() == predkosc2.scroll)
			validate_pred_2();
		if (e.getSource() == masa1.scroll)
			validate_masa_1();
		if (e.getSource() == masa2.scroll)
			validate_masa_2();
	}

	public void focusGained(FocusEvent e)
	{
	}

	public void focusLost(FocusEvent e)
	{
		if (e.getSource() == predkosc1.war)
			validate_pred_1();
		if (e.getSource() == predkosc2.war)
			validate_pred_2();
		if (e.getSource() == masa1.war)
			validate_masa_1();
		if (e.getSource() == masa2.war)
			validate_masa_2();
	}

	public void keyTyped(KeyEvent e)
	{
	}

	public void itemStateChanged(ItemEvent e)
	{
		// The checkbox state decides the next shot's formulas. A shot already running keeps its
		// own.
		if (e.getSource() == sprezyste)
			rys.set_sprez(sprezyste.getState());
	}

	public void validate_pred_1()
	{
		// When the field reports an error, Rysunek keeps its previous value.
		if (predkosc1.is_error()) return;
		rys.set_pred_1(predkosc1.get_wartosc());
	}

	public void validate_pred_2()
	{
		if (predkosc2.is_error()) return;
		rys.set_pred_2(predkosc2.get_wartosc());
	}

	public void validate_masa_1()
	{
		if (masa1.is_error()) return;
		rys.set_masa_1(masa1.get_wartosc());
	}

	public void validate_masa_2()
	{
		if (masa2.is_error()) return;
		rys.set_masa_2(masa2.get_wartosc());
	}

    public void keyPressed(KeyEvent e)
    {
		// Only Enter and Tab commit the typed value. Other keys wait for focus loss.
		if (e.getKeyCode() == KeyEvent.VK_ENTER || e.getKeyCode() == KeyEvent.VK_TAB)
		{
			if (e.getSource() == predkosc1.war)
				validate_pred_1();
			if (e.getSource() == predkosc2.war)
				validate_pred_2();
			if (e.getSource() == masa1.war)
				validate_masa_1();
			if (e.getSource() == masa2.war)
				validate_masa_2();
		}

    }

    public void keyReleased(KeyEvent e)
    {
    }

    public void actionPerformed(ActionEvent e)
    {
        if (e.getSource() == strzal)
        {
        	rys.strzelamy();
        }
    }

	public void mouseReleased(MouseEvent e)
	{
	}

    public void mousePressed(MouseEvent e)
    {
    }

    public void mouseEntered(MouseEvent e)
    {
    }

    public void mouseExited(MouseEvent e)
    {
    }

    public void mouseClicked(MouseEvent e)
    {
    }

    public void mouseDragged(MouseEvent e)
    {
        // Drags are ignored while czy_wolno reports a shot running, so the cross stays put during
        // the animation.
        if (e.getSource() == rys && rys.czy_wolno())
        {
            rys.set_krzyz_wsp(e.getX(),e.getY());
        }
    }

    public void mouseMoved(MouseEvent e)
    {
    }
}
