// Stand-in for the SwitchBuffer plugin's provider type, written from its callers.
package switchbuffer;

import java.util.Vector;

import org.gjt.sp.jedit.View;

public interface SwitchBufferDataProvider
{
	String getDisplayName();

	Vector getSwitchBufferDataItems(View view);
}
