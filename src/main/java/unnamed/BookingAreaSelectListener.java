/*
 * Reacts to an area choice by storing it as the fragment's city name, showing it in the address
 * text, and reloading the list behind a loading dialog.
 */
package unnamed;

import com.brarevik.yimi.patient.v2.ui.fragment.BookingFragment;

    public class BookingAreaSelectListener implements OnAreaSelectListener {
      public BookingAreaSelectListener(BookingFragment fragment) {
        this.fragment = fragment;
      }

      final BookingFragment fragment;

      @Override
      public void onAreaSelected(String area) {
        //area切换
        BookingFragment.setCityName(fragment,area);
        fragment.tvAddress.setText(area );
        // The literal 全国 still appears in the address text, but the stored city name is replaced
        // with an empty string.
        if ("全国".equals(area)) {
          BookingFragment.setCityName(fragment,"");
        }
        //切换area加载
        LoadingDialog.showLoading("加载中");
        fragment.onRefresh();
      }
    }
