/*
 * Handles the reply for a fresh first-page load of the hospital list, reaching the fragment
 * through the refresh runnable that started the request. Both the success and error paths stop the
 * pull-to-refresh spinner and hide the loading dialog. A status of 200 replaces the fragment's
 * hospital list and pushes it to the adapter; any other status, or an error, shows a toast
 * instead.
 */
package unnamed;

import android.view.View;

import com.brarevik.yimi.patient.bean.HospitalListBean;
import com.brarevik.yimi.patient.bean.HttpResultv2;
import com.brarevik.yimi.patient.ui.bookbed.BookingBedFragment;

import rx.Observer;

class BookingBedListObserver implements Observer {

    final BookingBedRefreshRunnable presenter;

    BookingBedListObserver(BookingBedRefreshRunnable presenter) {
        this.presenter = presenter;
    }

    public void onCompleted() {
    }

    public void onError(Throwable e) {
        presenter.fragment.mSwipeRefreshLayout.setRefreshing(false);
        LoadingDialog.hideLoading();
        // A throwable with no message shows no toast at all.
        if (e.getMessage() != null) {
            AppUtil.showToast(presenter.fragment.getActivity(), e.getMessage());
        }
    }

    public void onNext(Object o) {
        // The raw cast assumes the stream emits HttpResultv2 objects carrying a HospitalListBean
        // payload.
        handleHospitalList((HttpResultv2) o);
    }

    public void handleHospitalList(HttpResultv2<HospitalListBean> result) {
        presenter.fragment.mSwipeRefreshLayout.setRefreshing(false);
        LoadingDialog.hideLoading();

        if (200 == result.status) {
            // Storing last_page here lets later load-more checks decide whether another page
            // exists.
            BookingBedFragment.setLastPage(presenter.fragment, result.data.last_page);

            // Clearing before setting makes this a replace rather than an append; if the server
            // sends a null list, the fragment ends up empty and the empty text is shown.
            BookingBedFragment.getHospitals(presenter.fragment).clear();
            if (result.data.list != null) {
                BookingBedFragment.setHospitals(presenter.fragment, result.data.list);
            }

            if (0 == BookingBedFragment.getHospitals(presenter.fragment).size()) {
                presenter.fragment.mTvEmpty.setVisibility(View.VISIBLE);
            } else {
                presenter.fragment.mTvEmpty.setVisibility(View.GONE);
            }
            presenter.fragment.adapter.setData(BookingBedFragment.getHospitals(presenter.fragment));
            presenter.fragment.adapter.setLoadState(5, true);
        } else {
            AppUtil.showToast(presenter.fragment.getActivity(), result.message);
        }
    }

}
