/*
 * Handles the reply to a full doctor-list load. Success and error both stop the swipe refresh and
 * hide the loading dialog. On the first reply of either kind, it clears the first-load flag and
 * calls loadDoctorsFor once. A reply with retCode "1" replaces the doctor list, toggles the empty
 * notice and resets the adapter's data.
 */
package unnamed;

import android.view.View;

import com.brarevik.yimi.patient.bean.DoctorListBean;
import com.brarevik.yimi.patient.bean.HttpResult;
import com.brarevik.yimi.patient.ui.homepage.ConsultActivity;

import rx.Observer;

class DoctorListObserver2 implements Observer
{
	final private DoctorListLoader loader;

	DoctorListObserver2(DoctorListLoader loader)
	{
		this.loader = loader;
	}

	@Override
	public void onNext(Object o)
	{
		handleDoctorList((HttpResult<DoctorListBean>) o);
	}

	@Override
	public void onCompleted()
	{
	}

	@Override
	public void onError(Throwable e)
	{
		loader.activity.mSwipeRefreshLayout.setRefreshing(false);
		LoadingDialog.hideLoading();
		// The flag is cleared before the call, so later replies skip this follow-up load.
		if (ConsultActivity.isFirstLoad(loader.activity))
		{
			ConsultActivity.setFirstLoad(loader.activity, false);
			ConsultActivity.loadDoctorsFor(loader.activity);
		}
		AppUtil.showToast(loader.activity, e.getMessage());
	}

	public void handleDoctorList(HttpResult<DoctorListBean> result)
	{
		loader.activity.mSwipeRefreshLayout.setRefreshing(false);
		LoadingDialog.hideLoading();
		if (ConsultActivity.isFirstLoad(loader.activity))
		{
			ConsultActivity.setFirstLoad(loader.activity, false);
			ConsultActivity.loadDoctorsFor(loader.activity);
		}

		if ("1".equals(result.retCode))
		{
			ConsultActivity.setLastPage(loader.activity, result.data.lastPage);
			// The old list is cleared first. If the reply's list is null, the activity keeps that
			// emptied list and the empty notice shows.
			ConsultActivity.getDoctorList(loader.activity).clear();
			if (null != result.data.list)
				ConsultActivity.setDoctorList(loader.activity, result.data.list);
			if (ConsultActivity.getDoctorList(loader.activity).size() == 0)
			{
				loader.activity.mTvEmpty.setVisibility(View.VISIBLE);
			}
			else
			{
				loader.activity.mTvEmpty.setVisibility(View.GONE);
			}
			loader.activity.consultAdapter.setData(ConsultActivity.getDoctorList(loader.activity));
			loader.activity.consultAdapter.setLoadState(5, true);
		}
		else
		{
			// Any retCode other than "1" shows the server's retMsg and leaves the list unchanged.
			AppUtil.showToast(loader.activity, result.retMsg);
		}
	}
}
