package unnamed;

import com.brarevik.yimi.patient.bean.DoctorListBean;
import com.brarevik.yimi.patient.bean.HttpResult;
import com.brarevik.yimi.patient.ui.homepage.ConsultActivity;

import rx.Observer;

/**
 * Handles a next-page response by appending to the list, where DoctorListObserver2 replaces it.
 */
class DelayedDoctorListObserver implements Observer
{
	final private DelayedLoadRunnable parent;

	DelayedDoctorListObserver(DelayedLoadRunnable parent)
	{
		this.parent = parent;
	}

	@Override
	public void onNext(Object o)
	{
		handleDoctorPage((HttpResult<DoctorListBean>) o);
	}

	@Override
	public void onCompleted()
	{
	}

	@Override
	public void onError(Throwable e)
	{
		parent.parent.activity.mSwipeRefreshLayout.setRefreshing(false);
		AppUtil.showToast(parent.parent.activity, e.getMessage());
	}

	public void handleDoctorPage(HttpResult<DoctorListBean> result)
	{
		parent.parent.activity.mSwipeRefreshLayout.setRefreshing(false);
		// Responses whose retCode is not "1" are dropped without a message.
		if ("1".equals(result.retCode))
		{
			Logger.info("ConsultActivity", "result=" + (result.data.list == null ? 0 : result.data.list.size()) + "   lastPage= " + result.data.lastPage);
			ConsultActivity.setLastPage(parent.parent.activity, result.data.lastPage);
			if (null != result.data.list)
			{
				// The page goes into the backing list, which the adapter shows, so positions stay
				// aligned; appendData does not add it again. A null list appends nothing, but
				// lastPage is still stored.
				ConsultActivity.getDoctorList(parent.parent.activity).addAll(result.data.list);
				parent.parent.activity.consultAdapter.appendData(result.data.list, true);
			}
		}
	}
}
