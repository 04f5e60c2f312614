/*
 * Tests Nadpis, an applet that draws a text several times in offset colour layers over a
 * background, with AppletViewer as host on the base file:/stranky/. nadpis() opens it from name,
 * value pairs and obraz() paints it into a 300 x 120 image. stopa() then measures where each pure
 * colour landed, so colours, line breaks, layer directions, centring and defaults are checked by
 * pixel statistics rather than exact images. The field viewer always holds the host from the
 * latest nadpis() call, so status and shown checks must come right after the call that made the
 * applet under test.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Event;
import java.awt.image.BufferedImage;
import java.net.URL;
import org.junit.jupiter.api.Test;

class NadpisTest {
	/**
	 * Colours as 0xRRGGBB, compared with pixels whose alpha byte stopa masks off.
	 */
	static final int CERVENA = 0xFF0000, ZELENA = 0x00FF00, MODRA = 0x0000FF;
	AppletViewer viewer;

	/** Nadpis opened 300 x 120 by the stand-in host with the given name, value pairs. */
	Nadpis nadpis(String... parametry) throws Exception {
		// The trailing slash makes "cil.html" resolve to file:/stranky/cil.html.
		viewer = new AppletViewer(new URL("file:/stranky/"));
		// Arguments are read in pairs; an odd count throws ArrayIndexOutOfBoundsException on the
		// last name.
		for (int i = 0; i < parametry.length; i += 2) viewer.params.put(parametry[i], parametry[i + 1]);
		Nadpis a = new Nadpis();
		viewer.open(a, 300, 120);
		return a;
	}

	static BufferedImage obraz(Nadpis a) {
		BufferedImage img = new BufferedImage(300, 120, BufferedImage.TYPE_INT_RGB);
		a.paint(img.getGraphics());
		return img;
	}

	static BufferedImage vrstvy(String konfig, String barvy) throws Exception {
		// Fixed two-letter text in a 40 point bold Dialog font, so only the konfig and barvy
		// values differ between calls; a fresh NadpisTest keeps this from touching the caller's
		// viewer.
		return obraz(new NadpisTest().nadpis("textik", "Ab", "barvy", barvy, "fontik", "Dialog|40|B", "konfig", konfig));
	}

	/** Pixels of one colour: how many, their centre, leftmost and rightmost column, bands of rows. */
	record Stopa(int pocet, double x, double y, int levy, int pravy, int radky) {}

	static Stopa stopa(BufferedImage img, int barva) {
		// levy starts at the width and pravy at -1 so the first match sets both; with no match
		// they stay 300 and -1 and n is 0.
		int n = 0, levy = img.getWidth(), pravy = -1, radky = 0;
		double sx = 0, sy = 0;
		boolean predtim = false;
		for (int y = 0; y < img.getHeight(); y++) {
			boolean tady = false;
			for (int x = 0; x < img.getWidth(); x++)
				if ((img.getRGB(x, y) & 0xFFFFFF) == barva) {
					n++; sx += x; sy += y; tady = true;
					levy = Math.min(levy, x); pravy = Math.max(pravy, x);
				}
			// Counts runs of consecutive rows holding the colour, e.g. rows 10 to 30 and 50 to 70
			// give 2, so two text lines count only with a clear row between them.
			if (tady && !predtim) radky++;
			predtim = tady;
		}
		// With n at 0 the centre divides 0.0 by 0 and gives NaN, so tests check pocet before using
		// x or y.
		return new Stopa(n, sx / n, sy / n, levy, pravy, radky);
	}

	/** Margins left and right of the 300 wide applet differ by no more than the layer offsets. */
	static boolean vycentrovano(Stopa s) { return Math.abs(s.levy() - (299 - s.pravy())) <= 12; }

	@Test
	void kresliVrstvyVBarvachNaPozadi() throws Exception {
		Nadpis a = nadpis("textik", "Ab", "barvy", "FF0000|00FF00|0000FF", "pozadi", "FFFF00", "konfig", "1|2|0|0|300|0");
		// The background must already be set by init, before any painting.
		assertEquals(new Color(0xFFFF00), a.getBackground()); // uz pred prvnim kreslenim
		BufferedImage img = obraz(a);
		for (int barva : new int[] {CERVENA, ZELENA, MODRA}) assertTrue(stopa(img, barva).pocet() > 0);
	}

	@Test
	void chybneBarvyAPismoNezastaviKresleni() throws Exception {
		// The third colour is either not hex or too short; the test expects the other two layers
		// still to be drawn.
		for (String barvy : new String[] {"FF0000|0000FF|zz0000", "FF0000|0000FF|FFF"}) {
			BufferedImage img = vrstvy("1|2|0|0|300|0", barvy);
			assertTrue(stopa(img, CERVENA).pocet() > 0, barvy);
			assertTrue(stopa(img, MODRA).pocet() > 0, barvy);
		}
		// A leading # or a three-digit value is expected to leave the background white.
		for (String pozadi : new String[] {"#FFFF00", "FFF"})
			assertEquals(Color.white, nadpis("pozadi", pozadi).getBackground(), pozadi);
		assertTrue(stopa(obraz(nadpis("barvy", "FF0000", "fontik", "Dialog|40")), CERVENA).pocet() > 0); // bez stylu
	}

	@Test
	void svislaCaraDeliTextARadkyZalamujiPoSlovech() throws Exception {
		Nadpis a = nadpis("textik", "AAA|BBB", "barvy", "FF0000", "fontik", "Dialog|20|B", "konfig", "1|2|0|0|300|0");
		// The bar forces a second line even though both words fit in 300 pixels; the status text
		// joins the parts without it.
		assertEquals(2, stopa(obraz(a), CERVENA).radky());
		a.handleEvent(new Event(a, Event.MOUSE_ENTER, null));
		assertEquals("AAABBB", viewer.status.getText().trim());

		// A range ending at 80 is expected to wrap the four words onto several lines, double space
		// included.
		a = nadpis("textik", "AAA BBB  CCC DDD", "barvy", "FF0000", "fontik", "Dialog|20|B", "konfig", "1|2|0|0|80|0");
		assertTrue(stopa(obraz(a), CERVENA).radky() > 1);
	}

	@Test
	void mysUkazujeTextAKlikOteviraAdresu() throws Exception {
		Nadpis a = nadpis("textik", "Ahoj", "adresa", "cil.html");
		assertTrue(a.handleEvent(new Event(a, Event.MOUSE_ENTER, null)));
		assertEquals("Ahoj", viewer.status.getText());
		assertEquals(Cursor.HAND_CURSOR, a.getCursor().getType());
		assertTrue(a.handleEvent(new Event(a, Event.MOUSE_EXIT, null)));
		assertEquals("", viewer.status.getText());
		assertEquals(Cursor.DEFAULT_CURSOR, a.getCursor().getType());
		assertTrue(a.handleEvent(new Event(a, Event.MOUSE_DOWN, null)));
		assertEquals(new URL("file:/stranky/cil.html"), viewer.shown);

		a = nadpis("textik", "Ahoj");
		assertTrue(a.handleEvent(new Event(a, Event.MOUSE_DOWN, null)));
		assertNull(viewer.shown);
	}

	@Test
	void zpusobyVybarveni() throws Exception {
		// Mode 0 is expected to leave the first colour out entirely.
		BufferedImage bez = vrstvy("1|0|0|0|300|0", "FF0000|00FF00|0000FF");
		assertEquals(0, stopa(bez, CERVENA).pocet());
		assertTrue(stopa(bez, ZELENA).pocet() > 0 && stopa(bez, MODRA).pocet() > 0);

		BufferedImage prekryte = vrstvy("1|1|0|0|300|0", "FF0000|00FF00|0000FF");
		// In mode 1 the first colour covers more than either other layer and lies one step beyond
		// the last layer; with direction 1 that is lower, as y grows downward.
		assertTrue(stopa(prekryte, CERVENA).pocet() > stopa(prekryte, MODRA).pocet());
		assertTrue(stopa(prekryte, CERVENA).pocet() > stopa(prekryte, ZELENA).pocet());
		assertTrue(stopa(prekryte, CERVENA).y() > stopa(prekryte, MODRA).y()); // prvni barva o krok za posledni vrstvou

		BufferedImage vse = vrstvy("1|2|0|0|300|0", "FF0000|00FF00|0000FF");
		assertTrue(stopa(vse, CERVENA).pocet() > 0);
		// In mode 2 all colours are drawn and the last layer covers more than the first.
		assertTrue(stopa(vse, MODRA).pocet() > stopa(vse, CERVENA).pocet());
	}

	@Test
	void smeryPosunuVrstev() throws Exception {
		// Signs of the second layer's x and y shift from the first for directions 1 to 4, e.g.
		// direction 2 is right and below.
		int[][] posun = {{-1, 1}, {1, 1}, {1, -1}, {-1, -1}}; // smer 1 az 4: kam lezi druha vrstva
		for (int smer = 1; smer <= 4; smer++) {
			BufferedImage img = vrstvy(smer + "|2|0|0|300|0", "FF0000|0000FF");
			Stopa prvni = stopa(img, CERVENA), druha = stopa(img, MODRA);
			assertEquals(posun[smer - 1][0], Math.signum(druha.x() - prvni.x()), "smer " + smer);
			assertEquals(posun[smer - 1][1], Math.signum(druha.y() - prvni.y()), "smer " + smer);
		}
	}

	@Test
	void centrovaniVRozsahu() throws Exception {
		// Without the centring flag the text starts near the left edge; with it, margins are even
		// within 12 pixels.
		assertTrue(stopa(vrstvy("1|2|0|0|300|0", "0000FF"), MODRA).levy() < 20);
		assertTrue(vycentrovano(stopa(vrstvy("1|2|0|0|300|1", "0000FF"), MODRA)));
		Stopa odX0 = stopa(vrstvy("1|2|150|0|300|0", "0000FF"), MODRA);
		assertTrue(odX0.levy() >= 150 && odX0.levy() < 170);
		Stopa meziX0aX2 = stopa(vrstvy("1|2|150|0|300|1", "0000FF"), MODRA);
		// Starting at 150 and centred, the left margin counted from 150 matches the right margin
		// within 12.
		assertTrue(Math.abs(meziX0aX2.levy() - 150 - (299 - meziX0aX2.pravy())) <= 12);
	}

	@Test
	void vychoziHodnotyBezParametru() throws Exception {
		Nadpis a = nadpis();
		BufferedImage img = obraz(a);
		assertEquals(Color.white, a.getBackground());
		// Without parameters the top layer is 0x004ECE on one centred line, with a 0xD3E4FF layer
		// present and a default status text.
		Stopa vrchni = stopa(img, 0x004ECE);
		assertEquals(1, vrchni.radky());
		assertTrue(vycentrovano(vrchni)); // v sirce appletu
		assertTrue(stopa(img, 0xD3E4FF).pocet() > 0);
		a.handleEvent(new Event(a, Event.MOUSE_ENTER, null));
		assertEquals("text nadpisu ...", viewer.status.getText());
	}

	@Test
	void zkracenyKonfigNechavaDalsiPoleNulova() throws Exception {
		// A missing or non-numeric sixth field is expected to act as 0: no centring, text near the
		// left edge.
		for (String konfig : new String[] {"1|0|0|0|300", "1|0|0|0|300|x"}) {
			BufferedImage img = vrstvy(konfig, "FF0000|0000FF");
			assertEquals(0, stopa(img, CERVENA).pocet(), konfig);
			assertTrue(stopa(img, MODRA).levy() < 20, konfig); // bez centrovani
		}
		Nadpis a = nadpis("textik", "AAA BBB", "barvy", "FF0000", "fontik", "Dialog|20|B", "konfig", "1|2");
		// With only two fields the range is 0, so each word is expected on its own line.
		assertEquals(2, stopa(obraz(a), CERVENA).radky()); // rozsah 0: kazde slovo na svem radku
	}
}
