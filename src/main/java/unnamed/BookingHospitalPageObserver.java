package unnamed;

import com.brarevik.yimi.patient.bean.HospitalListBean;
import com.brarevik.yimi.patient.bean.HttpResultv2;
import com.brarevik.yimi.patient.v2.ui.fragment.BookingFragment;

import rx.Observer;

    class BookingHospitalPageObserver implements Observer {
      BookingHospitalPageObserver(BookingDelayedRunnable parent) {
        this.parent = parent;
      }

      final BookingDelayedRunnable parent;

      @Override
      public void onNext(Object value) {
        handleHospitalPage((HttpResultv2<HospitalListBean>) value);
      }

      @Override
      public void onCompleted() {
      }

      @Override
      public void onError(Throwable error) {
        parent.parent.fragment.mSwipeRefreshLayout.setRefreshing(false);
        AppUtil.showToast(parent.parent.fragment.getActivity(), error.getMessage());
      }

      /**
       * Appends a later page. Failures only show a toast; onError also stops the spinner,
       * so a network error leaves the list as it was.
       */
      public void handleHospitalPage(HttpResultv2<HospitalListBean> result) {
        parent.parent.fragment.mSwipeRefreshLayout.setRefreshing(false);
        if (200 == result.status) {
          // The flag keeps this page's last_page, which BookingInitRunnable reads at the next
          // load-more to stop paging; the adapter keeps asking until then.
          BookingFragment.setLastPage(parent.parent.fragment, result.data.last_page);
          parent.parent.fragment.adapter.appendData(result.data.list, true);
        } else {
          AppUtil.showToast(parent.parent.fragment.getActivity(), result.message);
        }
      }
    }
