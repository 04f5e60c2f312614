/*
 * Image button applet: init loads the two images named by page parameters and waits for both, then
 * handleEvent flips the Aktivni flag on mouse enter and exit, redraws at once through the stored
 * Graphics, and shows or clears the status message; a mouse press opens the Adresa parameter.
 */
import java.applet.Applet;
import java.applet.AppletContext;
import java.awt.Event;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.net.MalformedURLException;
import java.net.URL;

//Obrazkove tlacitko: pri najeti mysi se zobrazi obrazek AktivO, jinak NeAktO.
//Pri najeti se ve stavovem radku zobrazi parametr Zprava, stisk mysi otevre adresu z parametru Adresa.

public class ImB extends Applet 
{
 Graphics Gapletu;
 AppletContext AplContext;
 Image im, imA;
 boolean Aktivni = false;

 public void paint(Graphics g) {
		if (Aktivni) {g.drawImage(imA, 0, 0, this);}
		else {g.drawImage(im, 0, 0, this);}
 }

 public void init() { 
 		// Kept so handleEvent can draw right away instead of waiting for a repaint.
 		Gapletu = this.getGraphics();
 		AplContext = this.getAppletContext();
		MediaTracker track = new MediaTracker(this);
		im = getImage(getDocumentBase(),getParameter("NeAktO"));
		imA = getImage(getDocumentBase(),getParameter("AktivO"));
		track.addImage(im, 0);
		track.addImage(imA, 1);
		// If interrupted, init returns with the images possibly not fully loaded.
		try { track.waitForID(0);
				  track.waitForID(1);       
		} catch (InterruptedException e) {return; }
  }

	public boolean handleEvent(Event evt)
	{
		switch (evt.id) 
		{
	 		case Event.MOUSE_ENTER:
				Aktivni = true;
				 paint(Gapletu);
				showStatus(getParameter("Zprava"));
				return true;
		 		
		 	case Event.MOUSE_EXIT:
				Aktivni = false;
				paint(Gapletu);
				showStatus("");
				return true;

		 	case Event.MOUSE_DOWN:
				try { 
					// A relative Adresa resolves against the page address; a malformed one leaves
					// the event unhandled.
					AplContext.showDocument(new URL(getDocumentBase(),getParameter("Adresa")));
					return true;
				} catch (MalformedURLException e) { return false;}
		 	default: return false;
		 }
	}
}
