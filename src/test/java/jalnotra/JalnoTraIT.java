/*
 * Starts one real jEdit with JalnoTra.jar and SwitchBuffer.jar in a temporary settings directory
 * and opens two small text files. The tests reach the plugin only through jEdit's service
 * registry, as the one SwitchBufferDataProvider. labels() joins each item's name and additional
 * data into the strings the assertions compare. Before each test the markers and both display
 * properties are reset, so the tests do not depend on the order they run in. Buffer and caret work
 * runs on the Swing thread through invokeAndWait.
 */
package jalnotra;

import static org.junit.Assert.*;

import java.awt.Component;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.SwingUtilities;

import org.gjt.sp.jedit.BeanShell;
import org.gjt.sp.jedit.Buffer;
import org.gjt.sp.jedit.ServiceManager;
import org.gjt.sp.jedit.View;
import org.gjt.sp.jedit.io.VFSManager;
import org.gjt.sp.jedit.jEdit;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import switchbuffer.SwitchBufferDataItem;
import switchbuffer.SwitchBufferDataProvider;

/** Runs real jEdit with JalnoTra.jar and the SwitchBuffer stand-in in its jars folder. */
public class JalnoTraIT
{
	private static final String SHORTCUT = "jalnotra.options.show-shortcut";
	private static final String TEXT = "jalnotra.options.show-line-text";
	private static View view;
	private static Buffer a, b;

	@BeforeClass
	public static void startJEdit() throws Exception
	{
		// The directory is made absolute because it is passed as -settings and also used to build
		// the file paths. jEdit loads plugin jars from the jars folder of that directory.
		Path dir = Files.createTempDirectory(Path.of("target"), "jedit").toAbsolutePath();
		Files.createDirectory(dir.resolve("jars"));
		Files.copy(Path.of("target/JalnoTra.jar"), dir.resolve("jars/JalnoTra.jar"));
		Files.copy(Path.of("stubs/switchbuffer/target/SwitchBuffer.jar"), dir.resolve("jars/SwitchBuffer.jar"));
		Files.writeString(dir.resolve("a.txt"), "one\n  two  \nthree\n");
		Files.writeString(dir.resolve("b.txt"), "alpha\nbeta\n");
		jEdit.main(new String[] {"-settings=" + dir, "-noserver", "-nosplash"});
		// Polls every 100 ms until startup is done, so that getActiveView below returns the view.
		while (!jEdit.isStartupDone())
			Thread.sleep(100);
		SwingUtilities.invokeAndWait(() -> {
			view = jEdit.getActiveView();
			a = jEdit.openFile(view, dir + "/a.txt");
			b = jEdit.openFile(view, dir + "/b.txt");
			// Waits for the file loads to finish, so both buffers hold their text before
			// setMarkers adds markers to them.
			VFSManager.waitForRequests();
		});
	}

	@Before
	public void setMarkers() throws Exception
	{
		SwingUtilities.invokeAndWait(() -> {
			// Clearing first stops a marker that remove() closed, or one added before, from
			// carrying over into the next test.
			a.removeAllMarkers();
			b.removeAllMarkers();
			a.addMarker('\0', 12);
			a.addMarker('x', 4);
			b.addMarker('\0', 6);
		});
		// Both are reset because list() and options() turn them on.
		jEdit.setBooleanProperty(SHORTCUT, false);
		jEdit.setBooleanProperty(TEXT, false);
	}

	private static SwitchBufferDataProvider provider()
	{
		String[] names = ServiceManager.getServiceNames(SwitchBufferDataProvider.class);
		// Fails if no provider or more than one is registered, so names[0] is the plugin's.
		assertEquals(1, names.length);
		return ServiceManager.getService(SwitchBufferDataProvider.class, names[0]);
	}

	private static List<SwitchBufferDataItem> items()
	{
		// Copies the untyped Vector into a typed list.
		return new ArrayList<>(provider().getSwitchBufferDataItems(view));
	}

	private static List<String> labels()
	{
		List<String> labels = new ArrayList<>();
		for (SwitchBufferDataItem item : items())
			labels.add(item.getName() + " " + item.getAdditionalData());
		return labels;
	}

	@Test
	public void load() throws Exception
	{
		assertNotNull(jEdit.getPlugin("jalnotra.JalnoTraPlugin"));
		assertEquals("Markers", provider().getDisplayName());
		String pane = jEdit.getProperty("plugin.jalnotra.JalnoTraPlugin.option-pane");
		// Evaluates the pane's BeanShell creation code from the properties and checks that it
		// builds a MarkersOptionPane with the same name.
		Object created = BeanShell.eval(view, BeanShell.getNameSpace(),
				jEdit.getProperty("options." + pane + ".code"));
		assertEquals(pane, ((MarkersOptionPane) created).getName());
	}

	@Test
	public void list()
	{
		assertEquals(Arrays.asList("a.txt (Line: 2)", "a.txt (Line: 3)", "b.txt (Line: 2)"), labels());
		jEdit.setBooleanProperty(SHORTCUT, true);
		jEdit.setBooleanProperty(TEXT, true);
		assertEquals(Arrays.asList("a.txt (Line: 2 Shortcut: x Text: two)",
				"a.txt (Line: 3 Text: three)", "b.txt (Line: 2 Text: beta)"), labels());
	}

	@Test
	public void jump() throws Exception
	{
		// Index 1 is the a.txt marker at offset 12. getCaretLine counts from 0, so 2 is the third
		// line.
		SwingUtilities.invokeAndWait(() -> items().get(1).switchTo());
		assertSame(a, view.getBuffer());
		assertEquals(2, view.getTextArea().getCaretLine());
	}

	@Test
	public void remove() throws Exception
	{
		SwingUtilities.invokeAndWait(() -> items().get(0).close());
		assertEquals(Arrays.asList("a.txt (Line: 3)", "b.txt (Line: 2)"), labels());
	}

	@Test
	public void options()
	{
		jEdit.setBooleanProperty(SHORTCUT, true);
		MarkersOptionPane pane = new MarkersOptionPane();
		pane.init();
		List<JCheckBox> boxes = new ArrayList<>();
		for (Component c : pane.getComponents())
			if (c instanceof JCheckBox)
				boxes.add((JCheckBox) c);
		// Relies on the shortcut box coming first and the text box second. With shortcut off and
		// text on after save, the first label shows only "Text: two", trimmed from "  two  ".
		assertTrue(boxes.get(0).isSelected());
		assertFalse(boxes.get(1).isSelected());
		boxes.get(0).setSelected(false);
		boxes.get(1).setSelected(true);
		pane.save();
		assertEquals("a.txt (Line: 2 Text: two)", labels().get(0));
	}
}
