/*
 * Animates two balls fired from the bottom corners of the panel toward a movable cross, where they
 * collide either elastically or perfectly inelastically. paint calls oblicz, which derives the
 * play rectangle, the start points, the limits for the cross and the ball sizes from the panel
 * size. The setters and the Strzal thread then read those fields. strzelamy starts a Strzal thread
 * that first brings both balls to the cross, then applies the collision formulas and moves the
 * balls apart until they leave the rectangle or stop. The strzal flag is true while that thread
 * runs, and set_masa_1, set_masa_2 and czy_wolno check it.
 */
import static java.lang.Math.max;
import static java.lang.Math.min;
import static java.lang.Math.pow;
import static java.lang.Math.sqrt;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

class Rysunek extends Panel_moj
{	double pred_1, pred_2;
	double masa_1, masa_2;
	int krzyz_x, krzyz_y;
	/**
	 * True selects the elastic formulas in Strzal, false the perfectly inelastic ones.
	 */
	boolean sprez;

	/**
	 * Set in oblicz: mx and my are the top-left corner of the play rectangle, and maxx and maxy
	 * are its extent.
	 */
	int mx, my, maxx, maxy;
	int dx, wiel_1, wiel_2, d1_x, d1_y, d2_x, d2_y;
    /**
     * Bounds that set_krzyz_wsp clamps the cross centre to, computed in oblicz.
     */
    int px, py, kx, ky;
	Image pocisk_1, pocisk_2, krzyz;
	Strzal ognia;
	Thread anim;	// watek odpowiedzialny za animacje strzalu
	boolean strzal;

	int krzyz_dl;

	class Strzal implements Runnable
	{
		public void run()
		{	strzal = true;

			int x_poc_1 = d1_x;
			int y_poc_1 = d1_y;
			int x_poc_2 = d2_x;
			int y_poc_2 = d2_y;
			// Sizes are copied so that a mass change during the shot cannot resize the balls in
			// flight.
			int wiel1 = wiel_1;
			int wiel2 = wiel_2;

			double wsp1_x, wsp1_y, wsp2_x, wsp2_y;
		    // Pixels per second for a speed of 1. A 600-wide panel gives mx 30 and maxx 510, so
		    // this is 510 / 10.0 = 51.
		    double predkosc = (d2_x - d1_x)/Zderzenia.Max_czas; //pred=1[p/s] czas to Max_czas

      		double licz_kier_1 = sqrt( (d1_x-krzyz_x)*
				(d1_x-krzyz_x) +
				(d1_y-krzyz_y)*
				(d1_y-krzyz_y) );
 			double licz_kier_2 = sqrt( (d2_x-krzyz_x)*
				(d2_x-krzyz_x) +
				(d2_y-krzyz_y)*
				(d2_y-krzyz_y) );

			// Each velocity points from the start point to the cross and has length pred times
			// predkosc. Speed 5 with predkosc 51 gives 255 px/s.
			wsp1_x = pred_1 * (krzyz_x - d1_x)*predkosc/licz_kier_1;
			wsp2_x = pred_2 * (krzyz_x - d2_x)*predkosc/licz_kier_2;
			wsp1_y = pred_1 * (krzyz_y - d1_y)*predkosc/licz_kier_1;
			wsp2_y = pred_2 * (krzyz_y - d2_y)*predkosc/licz_kier_2;


			double mian=0.0;
			double wsp1_xx, wsp2_xx, wsp1_yy, wsp2_yy;


			if (sprez) // zderzenia sprezyste
			{
				// Each component is run through the one-dimensional elastic formula. With equal
				// masses the difference terms vanish and the balls swap velocities.
				mian = masa_1 + masa_2;
				wsp1_xx = ((wsp1_x * (masa_1 - masa_2)) + (2.0 * masa_2 * wsp2_x))/mian;
				wsp1_yy = ((wsp1_y * (masa_1 - masa_2)) + (2.0 * masa_2 * wsp2_y))/mian;
				wsp2_xx = ((wsp2_x * (masa_2 - masa_1)) + (2.0 * masa_1 * wsp1_x))/mian;
				wsp2_yy = ((wsp2_y * (masa_2 - masa_1)) + (2.0 * masa_1 * wsp1_y))/mian;
			}
			else	// zderzenia doskonale niesprezyste
			{
				// Both balls take the shared velocity of total momentum over total mass, so they
				// move on together.
				mian = masa_1 + masa_2;
				wsp1_xx = ((wsp1_x * masa_1) + (wsp2_x * masa_2))/mian;
				wsp2_xx = wsp1_xx;
				wsp1_yy = ((wsp1_y * masa_1) + (wsp2_y * masa_2))/mian;
				wsp2_yy = wsp1_yy;
			}

			double czas = 0.0;
			double czas_1 = licz_kier_1 / pred_1 / predkosc;
			double czas_2 = licz_kier_2 / pred_2 / predkosc;
			double t0 = max(czas_1, czas_2);
			// Both offsets are zero or negative. A ball stays at its start until its offset turns
			// positive, so both arrive together at t0. Example: with czas_1 2 and czas_2 3, ball 1
			// waits 1 s and then both meet after 3 s.
			double czas_1_a = czas_1 - t0;
			double czas_2_a = czas_2 - t0;
			int zmiana_x_1, zmiana_y_1, zmiana_x_2, zmiana_y_2;
			int zmiana_x_2_1, zmiana_y_2_1, zmiana_x_2_2, zmiana_y_2_2;

			do
			{	zmiana_x_1 = x_poc_1;
				zmiana_y_1 = y_poc_1;
				zmiana_x_2 = x_poc_2;
				zmiana_y_2 = y_poc_2;
				update_tlo(x_poc_1 - dx/2,y_poc_1 - dx/2, dx, dx);
				update_tlo(x_poc_2 - dx/2,y_poc_2 - dx/2, dx, dx);
				if (czas_1_a > 0.0)
				{	x_poc_1 = (int) (d1_x + wsp1_x * czas_1_a);
					y_poc_1 = (int) (d1_y + wsp1_y * czas_1_a);
				}
				if (czas_2_a > 0.0)
				{	x_poc_2 = (int) (d2_x + wsp2_x * czas_2_a);
					y_poc_2 = (int) (d2_y + wsp2_y * czas_2_a);
				}

				// rys_krzyz leaves the clip on the cross square, so each ball's clip must be set
				// just before it is drawn, or the ball would be cut to the cross area.
				rys_krzyz(grap);
				grap.setClip(x_poc_1 - dx/2, y_poc_1 - dx/2, dx, dx);
				rys_poc_1(grap, x_poc_1, y_poc_1, wiel1);
				grap.setClip(x_poc_2 - dx/2, y_poc_2 - dx/2, dx, dx);
				rys_poc_2(grap, x_poc_2, y_poc_2, wiel2);
				// The region sent to grap_2_g spans the old and new ball squares. With old x 100,
				// new x 103 and dx 30, it starts at 85 and is 33 wide.
				zmiana_x_2_1 = min(x_poc_1, zmiana_x_1);
				zmiana_x_2_2 = max(x_poc_1, zmiana_x_1);
				zmiana_y_2_1 = min(y_poc_1, zmiana_y_1);
				zmiana_y_2_2 = max(y_poc_1, zmiana_y_1);
				grap_2_g(zmiana_x_2_1 - dx/2, zmiana_y_2_1 - dx/2,
					zmiana_x_2_2 - zmiana_x_2_1 + dx, zmiana_y_2_2 - zmiana_y_2_1 +dx);
				zmiana_x_2_1 = min(x_poc_2, zmiana_x_2);
				zmiana_x_2_2 = max(x_poc_2, zmiana_x_2);
				zmiana_y_2_1 = min(y_poc_2, zmiana_y_2);
				zmiana_y_2_2 = max(y_poc_2, zmiana_y_2);
				grap_2_g(zmiana_x_2_1 - dx/2, zmiana_y_2_1 - dx/2,
					zmiana_x_2_2 - zmiana_x_2_1 + dx, zmiana_y_2_2 - zmiana_y_2_1 + dx);

				// Time advances by the same interval that the thread sleeps, 0.015 s or 15 ms, so
				// motion runs near real time.
				czas_1_a += Zderzenia.interval;
				czas_2_a += Zderzenia.interval;

				try {
					Thread.sleep((int)(Zderzenia.interval * 1000));
				} catch (InterruptedException e) {}
			}
			// In elastic mode the first phase ends once the centre distance drops below half the
			// summed diagonals (size times √2). Otherwise it ends at a quarter of that sum. Two
			// balls of size 23 stop at about 32.5 px or 16.3 px.
			while((!sprez || sqrt((x_poc_1-x_poc_2)*(x_poc_1-x_poc_2)+(y_poc_1-y_poc_2)*(y_poc_1-y_poc_2))
				>=0.5*(sqrt(2)*wiel1+sqrt(2)*wiel2)) &&
					sqrt((x_poc_1-x_poc_2)*(x_poc_1-x_poc_2)+(y_poc_1-y_poc_2)*(y_poc_1-y_poc_2))
						>0.25*(sqrt(2)*wiel1+sqrt(2)*wiel2));

			// Speeds after the collision, in pixels per second.
			double pred_po_1 = sqrt(wsp1_xx*wsp1_xx + wsp1_yy*wsp1_yy);
			double pred_po_2 = sqrt(wsp2_xx*wsp2_xx + wsp2_yy*wsp2_yy);

			int x_1_pocz = x_poc_1;
			int y_1_pocz = y_poc_1;
			int x_2_pocz = x_poc_2;
			int y_2_pocz = y_poc_2;
			int x_1 = x_1_pocz;
			int y_1 = y_1_pocz;
			int x_2 = x_2_pocz;
			int y_2 = y_2_pocz;
			int zmiana_x_1_g, zmiana_y_1_g, zmiana_x_2_g, zmiana_y_2_g;
			int zmiana_x_1_1, zmiana_y_1_1, zmiana_x_1_2, zmiana_y_1_2;


			do
			{	zmiana_x_1_g = x_1;
				zmiana_y_1_g = y_1;
				zmiana_x_2_g = x_2;
				zmiana_y_2_g = y_2;
				update_tlo(x_1 - dx/2,y_1 - dx/2, dx, dx);
				update_tlo(x_2 - dx/2,y_2 - dx/2, dx, dx);
				// Positions come from the meeting point plus velocity times elapsed time, not from
				// repeated increments, so rounding does not build up.
				x_1 = (int) (x_1_pocz + wsp1_xx * czas);
				y_1 = (int) (y_1_pocz + wsp1_yy * czas);
				x_2 = (int) (x_2_pocz + wsp2_xx * czas);
				y_2 = (int) (y_2_pocz + wsp2_yy * czas);
				rys_krzyz(grap);
				grap.setClip(x_1 - dx/2,y_1 - dx/2, dx, dx);
				rys_poc_1(grap, x_1, y_1, wiel1);
				grap.setClip(x_2 - dx/2,y_2 - dx/2, dx, dx);
				rys_poc_2(grap, x_2, y_2, wiel2);
				zmiana_x_1_1 = min(x_1, zmiana_x_1_g);
				zmiana_x_1_2 = max(x_1, zmiana_x_1_g);
				zmiana_y_1_1 = min(y_1, zmiana_y_1_g);
				zmiana_y_1_2 = max(y_1, zmiana_y_1_g);
				grap_2_g( (zmiana_x_1_1 - dx/2),(zmiana_y_1_1 - dx/2),
						 ((zmiana_x_1_2 - zmiana_x_1_1) + dx),
						 ((zmiana_y_1_2 - zmiana_y_1_1) + dx));

				zmiana_x_1_1 = min(x_2, zmiana_x_2_g);
				zmiana_x_1_2 = max(x_2, zmiana_x_2_g);
				zmiana_y_1_1 = min(y_2, zmiana_y_2_g);
				zmiana_y_1_2 = max(y_2, zmiana_y_2_g);
				grap_2_g((zmiana_x_1_1 - dx/2),(zmiana_y_1_1 - dx/2),
						 (zmiana_x_1_2 - zmiana_x_1_1) + dx,
						 (zmiana_y_1_2 - zmiana_y_1_1) + dx);
				czas += Zderzenia.interval;
				try {
					Thread.sleep((int)(Zderzenia.interval * 1000));
				} catch (InterruptedException e) {}
			}
				// Runs while at least one ball is still inside the rectangle from (mx, my) to (mx
				// + maxx, my + maxy) and moves. A ball that would not move a pixel in Max_czas
				// seconds is at rest and never leaves.
				while( (pred_po_1 * Zderzenia.Max_czas >= 1 && x_1 >= mx && x_1 <= mx + maxx &&
						y_1 >= my && y_1 <= my + maxy)	||
						(pred_po_2 * Zderzenia.Max_czas >= 1 && x_2 >= mx && x_2 <= mx + maxx &&
						y_2 >= my && y_2 <= my + maxy) );
			// After the run, paint shows the balls back at their start points.
			repaint();

			// Strzal jest zakonczony, mozna strzelac mamy do uslug
			strzal = false;
		}
	};


	Rysunek()
	{
		pred_1 = pred_2 = Zderzenia.pocz_predkosc;
		masa_1 = masa_2 = Zderzenia.pocz_masa;
		sprez = true;
	}


	public void oblicz(Graphics g_l)
	{
		Dimension rozmiar = getSize();	// rozmiar naszego pola do rysowania
		// For a width of 600, mx is 30 and maxx is 510, so the rectangle spans x 30 to 540. The
		// cross image must already be loaded because its width is read below.
		mx = rozmiar.width / 20;
		my = rozmiar.height / 20;
		maxx = mx * 17;
		maxy = my * 17;

		dx = mx;

		d1_x = mx;
		d1_y = my + maxy;
		d2_x = mx + maxx;
		d2_y = d1_y;

		krzyz_dl = krzyz.getWidth(this);

		// The cross stays half its width plus half dx plus 1 inside the rectangle horizontally.
		// With krzyz_dl 20 and dx 30, px is 56 and kx is 524.
		px = mx + krzyz_dl / 2 + dx / 2 + 1;
		py = my + krzyz_dl / 2;
		kx = mx + maxx - krzyz_dl / 2 - dx / 2 - 1;
		ky = my + maxy;

	 	// The side grows with the cube root of mass, so mass goes as side cubed. Mass 5 out of 10
	 	// with dx 30 gives 0.794 × 30, which is 23, and maximum mass gives dx.
	 	wiel_1 = (int) (pow( masa_1/Zderzenia.Max_masa, 1.0/3)*dx);
	 	wiel_2 = (int) (pow( masa_2/Zderzenia.Max_masa, 1.0/3)*dx);
	}

	public void nowe_zde()
	{
		Dimension rozmiar = getSize();
		krzyz_x = rozmiar.width / 2;
		krzyz_y = rozmiar.height / 2;
	}

	public void rys_krzyz(Graphics g_l)
	{	g_l.setClip(krzyz_x - krzyz_dl / 2, krzyz_y - krzyz_dl / 2, krzyz_dl, krzyz_dl);
		g_l.drawImage(krzyz, krzyz_x - krzyz_dl / 2 , krzyz_y - krzyz_dl / 2, this);
	}

	public void rys_poc_1 (Graphics g_l, int x, int y, int wielkosc)
	{
		g_l.drawImage(pocisk_1, x - wielkosc / 2, y - wielkosc / 2, wielkosc, wielkosc, this);
	}

	public void rys_poc_2 (Graphics g_l, int x, int y, int wielkosc)
	{
		g_l.drawImage(pocisk_2, x - wielkosc / 2, y - wielkosc / 2, wielkosc, wielkosc, this);
	}

	/**
	 * Layout is recomputed on every paint, so sizes follow panel resizes.
	 */
	public void paint(Graphics g_l)
	{
		oblicz(g_l);

		rys_poc_1(g_l, d1_x, d1_y, wiel_1);
		rys_poc_2(g_l, d2_x, d2_y, wiel_2);
		rys_krzyz(g_l);

		flush();
	}

      void set_pred_1(double wartosc)
      {	pred_1 = wartosc;
      }

      void set_pred_2(double wartosc)
      {
      	pred_2 = wartosc;
      }

      void set_masa_1(double wartosc)
      {	masa_1 = wartosc;
	 	// Until paint has run oblicz, dx is 0, so the size computes to 0.
	 	wiel_1 = (int) (pow( masa_1/Zderzenia.Max_masa, 1.0/3)*dx);
	 	// While a shot runs the resting ball is not drawn, because the animation owns the panel.
	 	if (!strzal)
	 	{
			update_tlo(d1_x - dx/2,d1_y - dx/2, dx, dx);
			rys_poc_1(grap, d1_x, d1_y, wiel_1);
			grap_2_g(d1_x - dx/2,  d1_y - dx/2, dx, dx);
	 	}
      }

      void set_masa_2(double wartosc)
      {	masa_2 = wartosc;
	 	wiel_2 = (int) (pow( masa_2/Zderzenia.Max_masa, 1.0/3)*dx);
	 	if (!strzal)
	 	{
			update_tlo(d2_x - dx/2,d2_y - dx/2, dx, dx);
			rys_poc_2(grap, d2_x, d2_y, wiel_2);
			grap_2_g(d2_x - dx/2, d2_y - dx/2, dx, dx);
	 	}
      }

      void set_sprez(boolean wartosc)
      {	sprez = wartosc;
      }

      void set_krzyz_wsp(int x, int y)
      {
		int tmp_x = krzyz_x, tmp_y = krzyz_y;
		update_tlo(krzyz_x - krzyz_dl/2, krzyz_y - krzyz_dl/2, krzyz_dl, krzyz_dl);
		// Clamps the centre to the rectangle from (px, py) to (kx, ky).
		if (x < px) x = px;
		if (y < py) y = py;
		if (x > kx) x = kx;
		if (y > ky) y = ky;
		krzyz_x = x;
		krzyz_y = y;
		rys_krzyz(grap);
		// Takes the union of the old and new cross squares, so a single region covers both the
		// erased and the redrawn cross.
		x = max(tmp_x, krzyz_x);
		y = max(tmp_y, krzyz_y);
		tmp_x = min(tmp_x, krzyz_x);
		tmp_y = min(tmp_y, krzyz_y);
		grap_2_g(tmp_x - krzyz_dl/2,tmp_y - krzyz_dl/2,x - tmp_x + krzyz_dl,y - tmp_y + krzyz_dl);
      }

      void strzelamy()
      {
      	// A running shot is stopped and the scene repainted before the new thread starts.
      	if (strzal) { anim.stop(); repaint(); }
		ognia = new Strzal();
		anim = new Thread(ognia);
		anim.start();
      }

      void koniec()
      {
      	// anim stays null until the first shot.
      	if (anim != null) anim.stop();
      }

      boolean czy_wolno()
      {
      	if (strzal) return false;
      	return true;
      }
}
