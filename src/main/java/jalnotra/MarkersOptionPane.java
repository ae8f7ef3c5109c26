/*
 * Lets the user turn two marker details in the SwitchBuffer list on or off. _init builds the check
 * boxes from the current property values, and _save writes their states back. _save therefore
 * needs _init to have run first.
 */
package jalnotra;

import javax.swing.JCheckBox;

import org.gjt.sp.jedit.AbstractOptionPane;
import org.gjt.sp.jedit.jEdit;

/**
 * Allow for the user to add extra information about the markers in the
 * Switch Buffer dialog.
 */
public class MarkersOptionPane  extends AbstractOptionPane
{

	private JCheckBox showLineText;
	private JCheckBox showShortcut;

	public MarkersOptionPane()
	{
		// The name passed here is the pane's option name in jEdit.
		super("jalnotra");
	}

	public void _init()
	{
		showShortcut = new JCheckBox(jEdit.getProperty(
				"jalnotra.options.show-shortcut.title"), 
				jEdit.getBooleanProperty("jalnotra.options.show-shortcut"));
		showLineText = new JCheckBox(jEdit.getProperty(
				"jalnotra.options.show-line-text.title"),
				jEdit.getBooleanProperty("jalnotra.options.show-line-text"));

		// The separator's label is looked up from this property key.
		addSeparator("jalnotra.options.show-options.title");
		addComponent(showShortcut);
		addComponent(showLineText);
	}

	public void _save()
	{
		jEdit.setBooleanProperty("jalnotra.options.show-shortcut", 
				showShortcut.isSelected());
		jEdit.setBooleanProperty("jalnotra.options.show-line-text",
				showLineText.isSelected());
	}
}
