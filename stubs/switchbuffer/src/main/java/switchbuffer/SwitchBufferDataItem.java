// Stand-in for the SwitchBuffer plugin's item type, written from its callers.
package switchbuffer;

import javax.swing.Icon;

public interface SwitchBufferDataItem
{
	Icon getIcon();

	String getName();

	String getPath();

	boolean hasDirectory();

	String getDirectory();

	boolean hasAdditionalData();

	String getAdditionalData();

	boolean isCurrentlyActive();

	void switchTo();

	boolean isCloseable();

	boolean close();
}
