/*
 * Keeps the looping banner pager and its dot indicators in step. The list carries a copy of the
 * last item at position 0 and a copy of the first item at the end. Landing on either padding page
 * jumps, without animation, to the matching real page, and that page's dot is lit.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.ui.homepage.HomePageFragment;

public class BannerPageChangeListener implements ViewPager.OnPageChangeListener
{
	final private HomePageFragment fragment;

	public BannerPageChangeListener(HomePageFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onPageScrollStateChanged(int arg0)
	{
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2)
	{
	}

	@Override
	public void onPageSelected(int arg0)
	{
		// 设置当前的页
		HomePageFragment.setCurrentPage(fragment, arg0);
		// Example with pageCount 5, where real pages are 1 to 3: selecting 0 jumps to 3, and
		// selecting 4 jumps to 1.
		int index = arg0 % HomePageFragment.pageCount;
		if (HomePageFragment.pageCount > 1)
		{
			if (index < 1)
			{
				index = HomePageFragment.pageCount - 2;
				HomePageFragment.getViewPager(fragment).setCurrentItem(index, false);

			}
			else if (index > HomePageFragment.pageCount - 2)
			{
				HomePageFragment.getViewPager(fragment).setCurrentItem(1, false);
				index = 1;
			}
		}

		// Dot i stands for real page i+1, so index 2 lights dots[1] and clears every other dot.
		if (index <= HomePageFragment.pageCount - 2 && index >= 1)
		{
			for (int i = 0; i < HomePageFragment.getDots(fragment).length; i++)
			{
				HomePageFragment.getDots(fragment)[index - 1].setBackgroundResource(R.drawable.indicator_select);
				if (index - 1 != i)
				{
					HomePageFragment.getDots(fragment)[i].setBackgroundResource(R.drawable.indicator_unselect);
				}

			}
		}

		Logger.debug("", "当前是第" + index + "页");

	}
}
