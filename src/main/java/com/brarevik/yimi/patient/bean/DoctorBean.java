package com.brarevik.yimi.patient.bean;

import java.util.List;

/**
 * One page of doctors; the paging counts are strings and need parsing before arithmetic.
 */
public class DoctorBean {
    /**
     * firstPage : true
     * lastPage : true
     * pageNumber : 1
     * pageSize : 50
     * totalRow : 2
     */

    public Boolean firstPage;
    /**
     * firstPage and lastPage are boxed Boolean, so they can be null, and unboxing a null throws
     * NullPointerException.
     */
    public Boolean lastPage;
    public String pageNumber;
    public String pageSize;
    public String totalRow;
    public List<Doctor> list;

    public class Doctor {
        /**
         * memberID : 977fb664fb999999
         * deptName : 妇科
         * position : 主任医师
         * pictureUrl : /resources/doc/default1.png
         * isFriend : false
         * speciality : 1111
         * allifiatedDepartment : 普外科,心血管科
         */

        public String memberID;
        public String name;
        public String deptName;
        public String hosName;
        public String title;
        public String pictureUrl;
        public boolean isFriend;
        public String speciality;
        /**
         * Comma-separated in the sample (普外科,心血管科); split it before treating the values as
         * separate departments.
         */
        public String allifiatedDepartment;
        public String allifiatedHoppital;
    }
}
