package unnamed;

import android.annotation.SuppressLint;

import com.brarevik.yimi.patient.v2.ui.base.BaseFragment;
import com.brarevik.yimi.patient.v2.ui.fragment.BookingFragment;
import com.brarevik.yimi.patient.v2.ui.fragment.HomeFragment;
import com.brarevik.yimi.patient.v2.ui.fragment.UserFragment;

import java.util.HashMap;

    /**
     * Maps a tab position to its fragment through a static cache. Positions 0, 1 and 2 give the
     * home, booking and user fragments. A cached fragment is reused unless it has no activity, in
     * which case a new one replaces it in the cache.
     */
    @SuppressLint("UseSparseArrays")
public class FragmentTabFactory {

	/**
	 * 用于存放Fragment
	 */
	public static HashMap<Integer, BaseFragment> fragmentCache=new HashMap<>();

	private static   BaseFragment currentFragment=null;
	/**
	 * 创建具体Fragment方法
	 */
	public static BaseFragment getFragment(int position) {
		// Static cache: each position reuses its fragment while it is still attached to an activity.
		currentFragment = fragmentCache.get(position);
		// getActivity is null for any fragment that is not attached, including one created but not
		// yet added, so such a fragment is rebuilt.
		if (null != currentFragment && null == currentFragment.getActivity()) {
			currentFragment = null;
		}
		if (null == currentFragment) {
			switch (position) {
			case 0:
				currentFragment=new HomeFragment();
				break;
			case 1:
				currentFragment=new BookingFragment();
				break;
			case 2:
				currentFragment=new UserFragment();
				break;
			// Any other position leaves null, which is cached and returned.
			default:
				break;
			}

			fragmentCache.put(position, currentFragment);
		}
		return currentFragment;
	}


}
