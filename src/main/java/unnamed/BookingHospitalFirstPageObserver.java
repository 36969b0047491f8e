/*
 * Handles the first-page hospital response of a refresh by stopping the swipe-refresh spinner and
 * hiding the loading dialog. On status 200 it replaces the fragment's hospital list, shows or
 * hides the empty text and resets the adapter's data. Any other status shows the server message as
 * a toast. A stream error hides the dialog and shows a fixed network-failure toast.
 */
package unnamed;

import android.view.View;

import com.brarevik.yimi.patient.bean.HospitalListBean;
import com.brarevik.yimi.patient.bean.HttpResultv2;
import com.brarevik.yimi.patient.v2.ui.fragment.BookingFragment;

import rx.Observer;

    class BookingHospitalFirstPageObserver implements Observer {
      BookingHospitalFirstPageObserver(BookingRefreshRunnable parent) {
        this.owner = parent;
      }

      final BookingRefreshRunnable owner;

      @Override
      public void onNext(Object value) {
        // Assumes the stream emits HttpResultv2<HospitalListBean>; any other type throws
        // ClassCastException at this cast.
        handleHospitalList((HttpResultv2<HospitalListBean>) value);
      }

      @Override
      public void onCompleted() {
        LoadingDialog.hideLoading();
      }

      @Override
      public void onError(Throwable error) {
        LoadingDialog.hideLoading();
        AppUtil.showToast(owner.fragment.getActivity(), "连接网络失败");
      }

      public void handleHospitalList(HttpResultv2<HospitalListBean> result) {
        owner.fragment.mSwipeRefreshLayout.setRefreshing(false);
        LoadingDialog.hideLoading();
        if (200 == result.status) {
          // last_page is stored so that BookingInitRunnable's next load-more check sees this
          // response's value.
          BookingFragment.setLastPage(owner.fragment, result.data.last_page);
          // The list is cleared before the null check, so a null list leaves it empty and the
          // empty text becomes visible.
          BookingFragment.getHospitals(owner.fragment).clear();
          if (result.data.list != null) {
            BookingFragment.setHospitals(owner.fragment, result.data.list);
          }
          if (BookingFragment.getHospitals(owner.fragment).size() == 0) {
            owner.fragment.mTvEmpty.setVisibility(View.VISIBLE);
          } else {
            owner.fragment.mTvEmpty.setVisibility(View.GONE);
          }
          owner.fragment.adapter.setData(BookingFragment.getHospitals(owner.fragment));
          owner.fragment.adapter.setLoadState(5,true);
        } else {
          AppUtil.showToast(owner.fragment.getActivity(), result.message);
        }
      }
    }
