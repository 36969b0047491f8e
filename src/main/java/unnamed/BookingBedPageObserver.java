/*
 * Handles the reply for an extra page of hospitals requested by the delayed loader, reaching the
 * fragment through the loader and its runnable. On status 200 it records last_page and appends the
 * rows to both the fragment's list and the adapter; otherwise, or on error, it shows a toast.
 * Unlike the first-page observer, it leaves the loading dialog alone.
 */
package unnamed;

import com.brarevik.yimi.patient.bean.HospitalListBean;
import com.brarevik.yimi.patient.bean.HttpResultv2;
import com.brarevik.yimi.patient.ui.bookbed.BookingBedFragment;

import rx.Observer;

class BookingBedPageObserver implements Observer {

    final BookingBedDelayedLoader parent;

    BookingBedPageObserver(BookingBedDelayedLoader parent) {
        this.parent = parent;
    }

    public void onCompleted() {
    }

    public void onError(Throwable e) {
        parent.runner.fragment.mSwipeRefreshLayout.setRefreshing(false);
        // String.valueOf turns a null message into the text "null", so a toast still appears.
        AppUtil.showToast(parent.runner.fragment.getActivity(), String.valueOf(e.getMessage()));
    }

    public void onNext(Object o) {
        handleNextPage((HttpResultv2) o);
    }

    public void handleNextPage(HttpResultv2<HospitalListBean> result) {
        parent.runner.fragment.mSwipeRefreshLayout.setRefreshing(false);

        if(200 == result.status) {
            BookingBedFragment.setLastPage(parent.runner.fragment,result.data.last_page);

            if(result.data.list != null){
                // Appending keeps the rows from earlier pages in front of the new ones.
                BookingBedFragment.getHospitals(parent.runner.fragment).addAll(result.data.list);
            }

            parent.runner.fragment.adapter.appendData(result.data.list, true);
        } else {
            AppUtil.showToast(parent.runner.fragment.getActivity(),result.message);
        }
    }
}
