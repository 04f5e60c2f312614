// Stand-in for the browser's Java plug-in or the applet viewer, which JDK 17 no longer has.
// It does the host's part and no more: reads the first <applet> tag of a page with its <param>
// tags, starts the applet in a window with a status line under it, and prints what a browser
// would show on its status line (status: TEXT) or open (showDocument: URL).
// Start: java -cp target/classes:target/test-classes AppletViewer PAGE.html

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Label;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AppletViewer implements AppletStub, AppletContext {
	final Map<String, String> params = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
	final URL base;
	final Label status = new Label();
	URL shown; // the last address showDocument was given
	Applet applet;
	boolean active;

	AppletViewer(URL base) { this.base = base; }

	public static void main(String[] args) throws Exception {
		File page = new File(args[0]);
		Matcher tag = Pattern.compile("<applet\\b([^>]*)>(.*?)</applet>", Pattern.CASE_INSENSITIVE | Pattern.DOTALL)
				.matcher(Files.readString(page.toPath()));
		if (!tag.find()) throw new IllegalArgumentException("no <applet> tag in " + page);
		AppletViewer viewer = new AppletViewer(page.getAbsoluteFile().toURI().toURL());
		Matcher param = Pattern.compile("<param\\b[^>]*>", Pattern.CASE_INSENSITIVE).matcher(tag.group(2));
		while (param.find()) viewer.params.put(attribute(param.group(), "name"), attribute(param.group(), "value"));
		String code = attribute(tag.group(1), "code").replaceFirst("\\.class$", "");
		Applet applet = (Applet) Class.forName(code).getDeclaredConstructor().newInstance();
		Frame frame = viewer.open(applet, Integer.parseInt(attribute(tag.group(1), "width")),
				Integer.parseInt(attribute(tag.group(1), "height")));
		frame.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				viewer.active = false;
				applet.stop();
				applet.destroy();
				System.exit(0);
			}
		});
		frame.setVisible(true);
		viewer.active = true;
		applet.start();
	}

	static String attribute(String tag, String name) {
		Matcher m = Pattern.compile("\\b" + name + "\\s*=\\s*(?:\"([^\"]*)\"|'([^']*)'|([^\\s>]+))", Pattern.CASE_INSENSITIVE).matcher(tag);
		if (!m.find()) return null;
		return m.group(1) != null ? m.group(1) : m.group(2) != null ? m.group(2) : m.group(3);
	}

	/** Sizes the applet, puts it in a displayable frame above the status line and calls init(). */
	Frame open(Applet applet, int width, int height) {
		this.applet = applet;
		applet.setStub(this);
		applet.setPreferredSize(new Dimension(width, height));
		Frame frame = new Frame(applet.getClass().getName());
		frame.add(applet, BorderLayout.CENTER);
		frame.add(status, BorderLayout.SOUTH);
		frame.pack();
		applet.init();
		return frame;
	}

	public boolean isActive() { return active; }
	public URL getDocumentBase() { return base; }
	/**
	 * Code base always equals the document base here, while a browser host takes it from the tag's
	 * codebase attribute when one is given.
	 */
	public URL getCodeBase() { return base; }
	public String getParameter(String name) { return params.get(name); }
	public AppletContext getAppletContext() { return this; }
	public void appletResize(int width, int height) { applet.setSize(width, height); }

	public Image getImage(URL url) { return Toolkit.getDefaultToolkit().getImage(url); }
	public void showStatus(String text) {
		status.setText(text);
		System.out.println("status: " + text);
	}
	public void showDocument(URL url) {
		shown = url;
		System.out.println("showDocument: " + url);
	}
	/**
	 * The target is ignored and the address is only recorded, where a browser opens it in the
	 * named window or frame.
	 */
	public void showDocument(URL url, String target) { showDocument(url); }

	/**
	 * Always null here, where a real host returns a playable clip.
	 */
	public AudioClip getAudioClip(URL url) { return null; }
	public Applet getApplet(String name) { return null; }
	public Enumeration<Applet> getApplets() { return Collections.emptyEnumeration(); }
	public void setStream(String key, InputStream stream) { }
	public InputStream getStream(String key) { return null; }
	public Iterator<String> getStreamKeys() { return Collections.emptyIterator(); }
}
