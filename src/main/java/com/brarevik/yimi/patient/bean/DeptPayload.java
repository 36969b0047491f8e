/*
 * Request body for a paged department lookup by name; the constructor takes page number before
 * page size.
 */
package com.brarevik.yimi.patient.bean;

public class DeptPayload {

    public String dept_name;
    public int page_number;
    public int page_size;

    public DeptPayload(String dept_name, int page_number, int page_size) {
        this.dept_name = dept_name;
        this.page_number = page_number;
        this.page_size = page_size;
    }
}
