/*
 * Handles the home screen's data reply. Status 200 hands the banners to the banner controller and
 * refreshes the hot-department adapter. Other statuses and errors show a toast, and the loading
 * dialog is hidden in every case.
 */
package unnamed;

import com.brarevik.yimi.patient.bean.HomeBean;
import com.brarevik.yimi.patient.bean.HttpResultv2;
import com.brarevik.yimi.patient.ui.homepage.HomeFragment;

import rx.Observer;

public class HomeDataObserver implements Observer
{
	final private HomeFragment fragment;

	public HomeDataObserver(HomeFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onNext(Object o)
	{
		handleHomeData((HttpResultv2<HomeBean>) o);
	}

	@Override
	public void onCompleted()
	{
	}

	@Override
	public void onError(Throwable e)
	{
		LoadingDialog.hideLoading();
		AppUtil.showToast(fragment.getActivity(), e.getMessage());
	}

	public void handleHomeData(HttpResultv2<HomeBean> result)
	{
		LoadingDialog.hideLoading();
		if (200 == result.status)
		{
			HomeFragment.getBannerController(fragment).setBanners(result.data.mobile_banner_list);
			// A null hot-department list keeps the fragment's previous list, which is still pushed
			// to the adapter below.
			if (null != result.data.mobile_hot_dept)
				HomeFragment.setHotDeptList(fragment, result.data.mobile_hot_dept);
			HomeFragment.getHotDepartAdapter(fragment).setItems(HomeFragment.getHotDeptList(fragment));
		}
		else
		{
			AppUtil.showToast(fragment.getActivity(), result.message);
		}
	}
}
