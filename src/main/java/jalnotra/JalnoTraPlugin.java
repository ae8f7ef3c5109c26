package jalnotra;

import org.gjt.sp.jedit.EditPlugin;

/**
 * This plugin supplies jEdits available markers to the SwitchBuffer plugin, letting
 * the user easily see what markers are used and where they are located.
 */
public class JalnoTraPlugin extends EditPlugin
{

}
