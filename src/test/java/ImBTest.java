/*
 * Tests ImB, an applet that shows one image and swaps it for another while the mouse is over it,
 * with AppletViewer as its host. viewer() writes a solid red and a solid blue PNG into a temporary
 * folder and passes their names through parameters. pixel() paints the applet and samples one
 * colour. The tests check the hover swap with its status text, and that a click opens the address
 * resolved against that folder.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Event;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.nio.file.Path;
import javax.imageio.ImageIO;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ImBTest {
	@TempDir Path slozka;

	AppletViewer viewer(String adresa) throws Exception {
		// Each pair is a file name and its fill colour in hex: red is expected with the mouse
		// outside, blue with the mouse over the applet.
		for (String[] o : new String[][] {{"neakt.png", "FF0000"}, {"akt.png", "0000FF"}}) {
			BufferedImage img = new BufferedImage(20, 10, BufferedImage.TYPE_INT_RGB);
			Graphics g = img.getGraphics();
			g.setColor(new Color(Integer.parseInt(o[1], 16)));
			g.fillRect(0, 0, 20, 10);
			ImageIO.write(img, "png", slozka.resolve(o[0]).toFile());
		}
		// The folder is the document base, so ImB's image names and address resolve inside it; the
		// URI of an existing directory ends in a slash, which keeps relative names in the folder.
		AppletViewer v = new AppletViewer(slozka.toUri().toURL());
		// params ignores the case of keys, so these mixed spellings match whatever case ImB asks
		// with.
		v.params.put("neakto", "neakt.png");
		v.params.put("AKTIVO", "akt.png");
		v.params.put("Zprava", "Dalsi stranka");
		v.params.put("Adresa", adresa);
		return v;
	}

	static int pixel(ImB a) {
		BufferedImage img = new BufferedImage(20, 10, BufferedImage.TYPE_INT_RGB);
		a.paint(img.getGraphics());
		// Masking drops the alpha byte getRGB reports, leaving 0xRRGGBB; point (5,5) lies inside
		// the 20 x 10 fill.
		return img.getRGB(5, 5) & 0xFFFFFF;
	}

	@Test
	void najetiMysiVymeniObrazekAZpravu() throws Exception {
		AppletViewer v = viewer("dalsi.html");
		ImB a = new ImB();
		v.open(a, 20, 10);
		assertEquals(0xFF0000, pixel(a));
		assertTrue(a.handleEvent(new Event(a, Event.MOUSE_ENTER, null)));
		assertEquals(0x0000FF, pixel(a));
		assertEquals("Dalsi stranka", v.status.getText());
		assertTrue(a.handleEvent(new Event(a, Event.MOUSE_EXIT, null)));
		assertEquals(0xFF0000, pixel(a));
		assertEquals("", v.status.getText());
	}

	@Test
	void klikOtevreAdresuVuciStrance() throws Exception {
		AppletViewer v = viewer("sub/dalsi.html");
		ImB a = new ImB();
		v.open(a, 20, 10);
		assertTrue(a.handleEvent(new Event(a, Event.MOUSE_DOWN, null)));
		// "sub/dalsi.html" must resolve against the folder base, not replace it.
		assertEquals(slozka.resolve("sub/dalsi.html").toUri().toURL(), v.shown);

		AppletViewer spatny = viewer("xyz:neco");
		ImB b = new ImB();
		spatny.open(b, 20, 10);
		// With an address of an unknown scheme the event is expected to go unhandled and
		// showDocument never to be called.
		assertFalse(b.handleEvent(new Event(b, Event.MOUSE_DOWN, null)));
		assertNull(spatny.shown);
	}
}
