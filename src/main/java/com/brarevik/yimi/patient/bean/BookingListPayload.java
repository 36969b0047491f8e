/*
 * Carries the filter, sort and paging values for a booking list request, each set once in the
 * constructor.
 */
package com.brarevik.yimi.patient.bean;

public class BookingListPayload {

    /**
     * Private with no accessors, so these values can be read only reflectively.
     */
    private String addr;
    private String dept_name;
    private String compre_sort;
    private int page_size;
    private int page_number;

    public BookingListPayload(String addr, String dept_name, String compre_sort, int page_size, int page_number) {
        this.addr = addr;
        this.dept_name = dept_name;
        this.compre_sort = compre_sort;
        this.page_size = page_size;
        this.page_number = page_number;
    }
}
