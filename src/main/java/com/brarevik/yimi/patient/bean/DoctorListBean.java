package com.brarevik.yimi.patient.bean;

import java.util.List;

public class DoctorListBean {

    /**
     * firstPage : true
     * lastPage : true
     * pageNumber : 1
     * pageSize : 50
     * totalRow : 9
     */

    public boolean firstPage;
    /**
     * Primitive here, unlike DoctorBean's Boolean: an unset value reads as false, never null.
     */
    public boolean lastPage;
    public String pageNumber;
    public String pageSize;
    public String totalRow;
    public List<DoctorItem> list;

    public class DoctorItem {
        /**
         * memberID : 57589d156d687d08001
         * deptName : 肾内科
         * position : 副主任医师
         * hosAddr : 299
         * pic : /resources/doc/201911111558100138.jpg
         */

        public String memberID;
        public String name;
        public String hosName;
        public String deptName;
        public String position;
        public String hosAddr;
        /**
         * A relative server path in the sample; prefix a host before loading it.
         */
        public String pic;
    }
}
