import java.applet.Applet;
import java.applet.AppletContext;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Event;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;
import java.util.Vector;

//--------------------------------------------------------------------------------------------------
//Graficke zobrazeni nadpisu s vicebarevnym posunutym stinem.

//Parametry jsou
//textik = text nadpisu, znak | rozdeli text na radky,
//barvy = HHHHHH|HHHHHH|... = barvy jednotlivych vrstev textu,
//pozadi = HHHHHH, bila pokud neni
//adresa = odkaz otevreny po kliknuti, pokud neni neudela nic.
//konfig = 1|2|0|0|250|0,  hodnoty jsou: 
//                                        - smer posunu vrstev: 1, 2, 3, 4
//                                        - vybarveni textu - 0, 1 nebo 2
//                                        - x0 levy okraj rozsahu
//                                        - y0 svisle odsazeni radku
//                                        - X2 pravy okraj rozsahu
//                                        - 1 = centrovani v rozsahu mezi x0 a X2
//fontik = Arial|14|BI  (styl P, B, I, BI nebo IB)
//--------------------------------------------------------------------------------------------------

public class Nadpis extends Applet 
{ 
	Vector TextCol, PoleS;
	Color BackCol;
	String txtF, txtB, txtKonfig, txtBC, textik, textProStatus;
	Font fontik; 
	FontMetrics FMfontiku;
	int Konfig[]  = new int[6], pocet, wNadpisu, hNadpisu;
	//pocet = pocet barev
 	String adresa, nazev, txtStyl = "P"; // bez stylu pisma obycejne
 	AppletContext AplContext;
 	int velikost, styl;
 	
 	boolean jeDelsi = false;
 	public int smerX = 1, smerY = 1; 
 	// 1 or -1, kvadrant, podle toho kam se pise
	public int xOdsazeniL = 0, xOdsazeniR = 0, yOdsazeni = 0, xyRozmezi = 0; 
	public int osaY = 0, osaX = 0;// odsazeni navic jen pro delsi texty a pro centrovani
	public boolean centr = false; 

	public void paint (Graphics g)
 	{
 		setBackground(BackCol);
		g.clearRect(0, 0, size().width, size().height);
 		g.setFont(fontik);
 		if (!(jeDelsi)) 
 		{
 			// Free room is halved after text width plus pocet pixels for layer offsets. For
 			// example, range 250, width 180 and pocet 4 give osaX 33.
 			if (centr)	osaX = ((xyRozmezi - (pocet + FMfontiku.stringWidth(textik)))/2);
 			kresli(g, textik, yOdsazeni + osaY);
 		} 
 		else
 			{
 			// Reset on every paint so lines restart at the top.
 			osaY = 0;
	 		for (int i = 0; i < PoleS.size(); i++)
 			{
 				int sirkaRadku = FMfontiku.stringWidth((String) PoleS.elementAt(i));
 		 		if (centr)	osaX = ((xyRozmezi - (pocet + sirkaRadku))/2);
 				kresli(g, (String) PoleS.elementAt(i), yOdsazeni + osaY);
 				// Each line is lower by font height plus yOdsazeni.
 				osaY += yOdsazeni + hNadpisu; // kazdy dalsi radek o vysku pisma a odsazeni nize
 				}
 			}
 			
 	}

	public void kresli (Graphics g, String text, int yPos)
	{ 	
 		if (Konfig[1] == 0)
	 		for (int k = 1; k < pocet; k++) 
 			{
 				g.setColor((Color)TextCol.elementAt(k));
 				// Layer k moves k pixels by smerX and smerY. Starting x at pocet keeps x at 1 or
 				// more when smerX is 1. Adding font height puts the baseline below the top.
 				g.drawString(text, (pocet - (k * smerX)) + osaX + xOdsazeniL, yPos + (k * smerY) + hNadpisu);
 			}
 		if (Konfig[1] == 1) // kazda vrstva je prekryta vrstvou v prvni barve
	 		for (int k = 1; k < pocet; k++) 
 			{
 				g.setColor((Color)TextCol.elementAt(k));
 				g.drawString(text, (pocet - (k * smerX)) + osaX + xOdsazeniL, yPos + (k * smerY) + hNadpisu);
 				g.setColor((Color)TextCol.elementAt(0));
 				// The first colour is drawn one step beyond each layer, so every shadow layer is
 				// covered by it.
 				g.drawString(text, (pocet - ((k + 1) * smerX)) + osaX + xOdsazeniL, yPos + ((k + 1) * smerY) + hNadpisu);
 			}
 		if (Konfig[1] == 2) // vsechny barvy vcetne prvni
	 		for (int k = 0; k < pocet; k++) 
 			{
 				g.setColor((Color)TextCol.elementAt(k));
 				g.drawString(text, (pocet - (k * smerX)) + osaX + xOdsazeniL, yPos + (k * smerY) + hNadpisu);
 			}
 			
	}

 	public void init()
 	{
 		AplContext = this.getAppletContext();

 		xOdsazeniR = size().width; // vychozi pravy okraj je sirka appletu

 		textik = getParameter ("textik"); 
 		if (textik == null) {textik = ("text nadpisu ...");}

 		textProStatus = textik; 
 		
 		txtB = getParameter ("barvy");
 		if (txtB == null) {txtB = ("D3E4FF|A9C9FF|FFFFFF|004ECE");}
 		
 		txtBC = getParameter ("pozadi");
 		try { if (txtBC == null) { BackCol = Color.white;} else { BackCol = stringToColor(txtBC);} }
 		catch (NumberFormatException | StringIndexOutOfBoundsException e) { BackCol = Color.white;}
 		// Set before the first paint too: set only in paint, the window first shows the old background.
 		setBackground(BackCol);
 		
 		txtF = getParameter ("fontik");
 		if (txtF == null) {txtF = ("Helvetica|30|B");}
 		
 		txtKonfig = getParameter ("konfig");
 		// Default: right edge is the applet width and centering is on.
 		if (txtKonfig == null) { txtKonfig = "1|2|0|0|" + String.valueOf(xOdsazeniR) + "|1";}
 		
		adresa = getParameter ("adresa");

 		try {
			StringTokenizer st = new StringTokenizer(txtB,"|");
			TextCol = new Vector(); 
			while (st.hasMoreTokens())
			{
				// A token that fails hex parsing ends the list; earlier colours stay.
				TextCol.addElement(stringToColor(st.nextToken()));
			}
			TextCol.trimToSize();
 		}
 		catch (NoSuchElementException e) { }
 		catch (NumberFormatException e) { }
 		catch (StringIndexOutOfBoundsException e) { }
 		pocet = TextCol.size();
 		
 		try {
			StringTokenizer st = new StringTokenizer(txtF,"|");
	 		
			nazev = st.nextToken();
	 		velikost = Integer.parseInt(st.nextToken());
	 		txtStyl = st.nextToken();
}
 		catch (NoSuchElementException e) { }
 		catch (NumberFormatException e) { }
 		
 		styl = Font.PLAIN;
 		if (txtStyl.compareTo ("P"  ) == 0) styl = Font.PLAIN;
		if (txtStyl.compareTo ("B"  ) == 0) styl = Font.BOLD;
		if (txtStyl.compareTo ("I"  ) == 0) styl = Font.ITALIC;
		if (txtStyl.compareTo ("BI" ) == 0) styl = Font.BOLD | Font.ITALIC; 
		if (txtStyl.compareTo ("IB" ) == 0) styl = Font.BOLD | Font.ITALIC; 

      fontik = new Font (nazev, styl, velikost);
		FMfontiku = getFontMetrics(fontik);
		// The padding spaces count in wNadpisu but vanish when splitting on spaces.
		textik = " " + textik + " ";
		wNadpisu = pocet + FMfontiku.stringWidth(textik);
		hNadpisu = FMfontiku.getHeight() ;

		try {
			StringTokenizer st = new StringTokenizer(txtKonfig, "|");
			// Parsing stops at the first missing or bad field; later fields stay 0.
			Konfig[0] = Integer.parseInt(st.nextToken());// smer posunu vrstev
			Konfig[1] = Integer.parseInt(st.nextToken());// zpusob vybarveni textu
			Konfig[2] = Integer.parseInt(st.nextToken());// x0 levy okraj rozsahu
			Konfig[3] = Integer.parseInt(st.nextToken());// y0 svisle odsazeni
			Konfig[4] = Integer.parseInt(st.nextToken());// X2 pravy okraj rozsahu
			Konfig[5] = Integer.parseInt(st.nextToken());// 1 = centrovani
		}
 		catch (NoSuchElementException e) { }
 		catch (NumberFormatException e) { }


			// Any value other than 2, 3 or 4 keeps both directions at +1.
			if (Konfig[0] == 2) { smerX = -1;}
			if (Konfig[0] == 3) { smerX = -1; smerY = -1;}
			if (Konfig[0] == 4) { smerY = -1;}
			
			xOdsazeniL = Konfig[2];
			yOdsazeni = Konfig[3];
			xOdsazeniR = Konfig[4];

			if (Konfig[5] == 1) centr = true;
			// Abs makes the width independent of which edge is given first.
			xyRozmezi = Math.abs(xOdsazeniR - xOdsazeniL);

		// A '|' always splits the text into lines, whatever its width.
		if (textik.indexOf("|") != -1){
		// text se rozdeli na radky podle znaku |
			textProStatus = "";
			jeDelsi = true;
 			try {
				StringTokenizer st = new StringTokenizer(textik,"|");
				PoleS = new Vector();
				while (st.hasMoreTokens())
				{
					String t = st.nextToken();
					PoleS.addElement(" " + t.trim() + " ");
					// The status line joins the pieces with no separator.
					textProStatus += t;
				}
			}
	 		catch (NoSuchElementException e) { }
	 		catch (NumberFormatException e) { }
			PoleS.trimToSize();
		}
		else {
			if (wNadpisu > xyRozmezi){// text je sirsi nez rozsah, zalomi se po slovech
				jeDelsi = true;
	 			try {
					StringTokenizer st = new StringTokenizer(textik," ");
					PoleS = new Vector();
					while (st.hasMoreTokens())
					{
						PoleS.addElement(st.nextToken());
					}
				}
	    	 	catch (NoSuchElementException e) { }
		    	catch (NumberFormatException e) { }

	 			int cisloSlova = 0, radek = 0; 
				String lajna  = " ";
				// slova se pridavaji do radku; kdyz radek presahne rozsah, ulozi se
				// na misto jiz zpracovanych slov a zacne se novy
	    	 	while (cisloSlova < PoleS.size()) { 
  			 		// Width is checked before the next word is added, so a stored line can exceed
  			 		// the range by its last word. A line with no word yet is never stored.
  			 		if (lajna.length() > 1 && FMfontiku.stringWidth(lajna) + pocet > xyRozmezi) { 
 						PoleS.setElementAt(lajna, radek++);
 						lajna = " ";
 					}
 					lajna += (String)PoleS.elementAt(cisloSlova)+ " ";
 					cisloSlova++;
 			}
 			PoleS.setElementAt(lajna, radek++);
			// odstrani zbyla slova za poslednim radkem
			int pocetSlov = PoleS.size();
			// Always removes at index radek, because later elements shift down after each removal.
			for (int m = radek; m < pocetSlov; m++) { PoleS.removeElementAt(radek); }
	 		PoleS.trimToSize();
			}
		}
	}

	public boolean handleEvent(Event evt)
	{ switch (evt.id) {

		case Event.MOUSE_DOWN:
			if (adresa != null)
			{
 				try { AplContext.showDocument(new URL(getDocumentBase(), adresa));
 				}	catch (MalformedURLException e) 
 				{ 
 					return false;
 				}
 			}
			// The click is consumed even without adresa.
			return true;

		case Event.MOUSE_ENTER:
			if (adresa != null)
			{
				setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
 			}
			showStatus(textProStatus); 
			return true;
				 		
		case Event.MOUSE_EXIT:
			if (adresa != null)
			{
				setCursor(Cursor.getDefaultCursor());
 			}
			showStatus("");
			return true;
		default:		 		return false;
		}
	}

	// prevod barvy zapsane jako RRGGBB
	private Color stringToColor(String s)
 	{
 		// Needs at least six hex digits, RRGGBB without '#'. Extra characters are ignored. The 0x
 		// prefix makes decode read hex.
 		String txtCervena = "0x" + s.substring(0,2), 
 		 		 txtZelena = "0x" + s.substring(2,4), 
 		 		 txtModra = "0x" + s.substring(4,6);
 		int cervena = Integer.decode(txtCervena).intValue(), zelena = Integer.decode(txtZelena).intValue(), modra = Integer.decode(txtModra).intValue();
		return (new Color (cervena, zelena, modra));
	} 
}
