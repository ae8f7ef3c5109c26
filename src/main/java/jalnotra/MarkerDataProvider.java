package jalnotra;

import java.util.Vector;

import org.gjt.sp.jedit.Buffer;
import org.gjt.sp.jedit.Marker;
import org.gjt.sp.jedit.View;
import org.gjt.sp.jedit.jEdit;

import switchbuffer.SwitchBufferDataProvider;

/**
 * Provides information about jEdit markers used in all open buffers
 * to the SwitchBuffer plugin.
 */
public class MarkerDataProvider implements SwitchBufferDataProvider
{

	public String getDisplayName()
	{
		return jEdit.getProperty("jalnotra.display-name");
	}

	@SuppressWarnings("unchecked")
	public Vector getSwitchBufferDataItems(View view)
	{
		Vector vector = new Vector();

		// Extract all markers from all open buffers
		Buffer[] buffers = jEdit.getBuffers();
		// This gives one item per marker in every open buffer, ordered by buffer and then by
		// marker, all tied to the given view. With no markers the result is an empty Vector.
		for (int bufPos = 0; bufPos < buffers.length; bufPos++)
		{
			Vector markers = buffers[bufPos].getMarkers();
			for (int mPos = 0; mPos < markers.size(); mPos++)
			{

				Marker marker = (Marker) markers.get(mPos);
				vector.add(new MarkerDataItem(view, buffers[bufPos], marker));
			}
		}

		return vector;
	}
}
