/*
 * Runs the tab refresh for TabFragmentSwitcher on its Looper, after the switching code has
 * returned.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

/**
* @class TabSwitchHandler
* handle TabFragmentSwitcher切换流程
* @see TabFragmentSwitcher
*/
class TabSwitchHandler extends Handler
{
    final TabFragmentSwitcher owner;

    TabSwitchHandler(TabFragmentSwitcher owner)
    {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        // Any exception from the refresh, such as a fragment cast that does not match, is caught
        // and discarded without logging.
        try
        {
            switch(msg.what)
            {
                case 10:
                    int selectedTabIndex = msg.arg1;
                    owner.refreshCurrentFragment(selectedTabIndex);
                    break;
                default:
                    break;
            }
        }
        catch(Exception e)
        {
        }
    }
}
