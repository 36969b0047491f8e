/*
 * Holds the query parameters of one hospital-list request made by BookingBedFragment. These are
 * the address filters, the department name, compreSort and the paging values pageSize and page.
 * All are final and set once by the constructor.
 */
package unnamed;

import com.brarevik.yimi.patient.ui.bookbed.BookingBedFragment;

/**
 * The parameters of one hospital list request of BookingBedFragment, kept as sent.
 */
public class HospitalRequest {
    /**
     * The fragment that issued the request stays reachable for as long as this object is.
     */
    final BookingBedFragment fragment;
    final String address;
    final String addressId;
    final String departName;
    final String compreSort;
    final int pageSize;
    final int page;

    public HospitalRequest(BookingBedFragment fragment, String address, String addressId, String departName,
                           String compreSort, int pageSize, int page) {
        this.fragment = fragment;
        this.address = address;
        this.addressId = addressId;
        this.departName = departName;
        this.compreSort = compreSort;
        this.pageSize = pageSize;
        this.page = page;
    }
}
