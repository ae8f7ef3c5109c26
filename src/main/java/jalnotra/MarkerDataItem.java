/*
 * Wraps one jEdit marker of one buffer as an entry for the SwitchBuffer list, giving the buffer's
 * name, path and directory plus a detail string. The marker's line is computed once, in the
 * constructor, from the marker's offset. getAdditionalData and close use that stored line, while
 * switchTo uses the marker's current position. Two boolean jEdit properties, set in
 * MarkersOptionPane, choose which extra details appear. equals and hashCode use the same four
 * fields: view, buffer, marker and stored line.
 */
package jalnotra;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import org.gjt.sp.jedit.Buffer;
import org.gjt.sp.jedit.Marker;
import org.gjt.sp.jedit.View;
import org.gjt.sp.jedit.jEdit;
import org.gjt.sp.util.Log;

import switchbuffer.SwitchBufferDataItem;

/**
 * Data object that holds all the marker data used by jEdit
 * Makes it easier for the SwitchBuffer plugin to display and 
 * also fit it into it's implementation.
 */
public class MarkerDataItem implements SwitchBufferDataItem
{

	/**
	 * One icon is shared by every item and loaded once, when the class is loaded.
	 */
	private static Icon icon = new ImageIcon(
			MarkerDataItem.class.getResource("/jalnotra/marker.gif"));

	private View view = null;
	private Buffer buffer = null;
	private Marker marker = null;
	/**
	 * This is a 0-based line index, fixed at construction, so later edits to the buffer do not
	 * change it.
	 */
	private int markerLineNo = 0;

	public MarkerDataItem(View view, Buffer buffer, Marker marker)
	{
		this.view = view;
		this.buffer = buffer;
		this.marker = marker;
		// Buffer and marker must be non-null here, or this call throws NullPointerException.
		this.markerLineNo = buffer.getLineOfOffset(marker.getPosition());
	}

	public Icon getIcon()
	{
		return icon;
	}

	public String getName()
	{
		return buffer.getName();
	}

	public String getPath()
	{
		return buffer.getPath();
	}

	public boolean hasDirectory()
	{
		return true;
	}

	public String getDirectory()
	{
		return buffer.getDirectory();
	}

	public boolean hasAdditionalData()
	{
		return true;
	}

	public String getAdditionalData()
	{
		int lineNo = markerLineNo + 1; // Buffer line numbers are 0 based, displayed ones 1 based.
		// For example, a marker on index 9 with shortcut a and both options on gives "(Line: 10
		// Shortcut: a Text: ...)".
		StringBuffer s = new StringBuffer("(Line: " + lineNo);

		// A shortcut of 0 means the marker has none, so that part is left out.
		if ((jEdit.getBooleanProperty("jalnotra.options.show-shortcut")) 
				&& (marker.getShortcut() != 0))
		{
			s.append(" Shortcut: " + marker.getShortcut());
		}
		if (jEdit.getBooleanProperty("jalnotra.options.show-line-text"))
		{
			s.append(" Text: " + buffer.getLineText(markerLineNo).trim());
		}
		s.append(")");
		return s.toString();
	}
	
	public boolean isCurrentlyActive()
	{
		// Returns false, so no marker entry is shown as the current one.
		return false;
	}

	public void switchTo()
	{
		view.setBuffer(buffer);
		// The caret goes to the marker's current offset, not to the stored line.
		view.getTextArea().setCaretPosition(marker.getPosition());
	}

	public boolean isCloseable()
	{
		return true;
	}

	public boolean close()
	{
		Log.log(Log.DEBUG, MarkerDataItem.class, 
				"Removing marker at line...  " + markerLineNo);
		// Removal goes by the stored line, and true is returned whatever that call does.
		buffer.removeMarker(markerLineNo);
		return true;
	}

	public View getView()
	{
		return view;
	}

	public Buffer getBuffer()
	{
		return buffer;
	}

	public Marker getMarker()
	{
		return marker;
	}

	public int getMarkerLineNo()
	{
		return markerLineNo;
	}
	
	public boolean equals(Object obj)
	{
		if (obj == this)
		{
			return true;
		}

		if (!(obj instanceof MarkerDataItem))
		{
			return false;
		}

		MarkerDataItem test = (MarkerDataItem) obj;

		return ((view == null ? test.getView() == null : view.equals(test.getView()))
				&& (buffer == null ? test.getBuffer() == null : buffer.equals(test.getBuffer()))
				&& (marker == null ? test.getMarker() == null : marker.equals(test.getMarker()))
				&& (markerLineNo == test.markerLineNo));
	}

	public int hashCode()
	{
		int result = 17;

		result = 37 * result + (view == null ? 0 : view.hashCode());
		result = 37 * result + (buffer == null ? 0 : buffer.hashCode());
		result = 37 * result + (marker == null ? 0 : marker.hashCode());
		result = 37 * result + markerLineNo;
		return result;
	}
}
