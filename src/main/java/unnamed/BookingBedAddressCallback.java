/*
 * Applies a picked area to BookingBedFragment. The name is shown in the address view and kept as
 * the address filter, then the list reloads behind a loading indicator.
 */
package unnamed;

import com.brarevik.yimi.patient.ui.bookbed.BookingBedFragment;

public class BookingBedAddressCallback implements OnAreaSelectListener {
    final BookingBedFragment fragment;
    public BookingBedAddressCallback(BookingBedFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onAreaSelected(String localizedName) {
        BookingBedFragment.setAddress(this.fragment, localizedName);
        this.fragment.tvAddress.setText(localizedName);
        // The nationwide choice "全国" clears the stored filter to an empty string, while the view
        // still shows the name.
        if ("全国".equals(localizedName)) {
            BookingBedFragment.setAddress(this.fragment, "");
        }
        LoadingDialog.showLoading("加载中");
        this.fragment.onRefresh();
    }
}
