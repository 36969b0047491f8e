/*
 * Holds one page of department results with paging values and a list of items. Every field, page
 * flags and counts included, is a string, so checks such as lastPage need a text comparison or a
 * parse.
 */
package com.brarevik.yimi.patient.bean;

import java.util.List;

public class HotDepartBean {


    /**
     * firstPage : true
     * lastPage : true
     * pageNumber : 1
     * pageSize : 50
     * totalRow : 3
     * list : [{"departmentID":"3","deptName":"口腔科","hosID":"3","hosName":"徐州中心名称修改2","deptPicture":,"deptIntroduction":,"isOpenBedApply":"false"},{"departmentID":"4","deptName":"心血管科","hosID":"3","hosName":"徐州中心名称修改2","deptPicture":,"deptIntroduction":,"isOpenBedApply":"false"},{"departmentID":"5","deptName":"放射科","hosID":"3","hosName":"比翼鸟1191","deptPicture":,"deptIntroduction":"放射科简介","isOpenBedApply":"false"}]
     */

    public String firstPage;
    public String lastPage;
    public String pageNumber;
    public String pageSize;
    public String totalRow;
    public List<HotDepartItem> list;

    public class HotDepartItem {
        /**
         * departmentID : 3
         * deptName : 口腔科
         * hosID : 3
         * hosName : 徐州中心名称修改2
         * deptPicture :
         * deptIntroduction :
         * isOpenBedApply : false
         */

        public String departmentID;
        public String deptName;
        public String hosID;
        public String hosName;
        /**
         * Empty in the sample entries rather than a path.
         */
        public String deptPicture;
        public String deptIntroduction;
        /**
         * A string, not a boolean: the sample carries "false" in quotes, so checks must compare
         * text, for example "true".equals(isOpenBedApply).
         */
        public String isOpenBedApply;
    }
}
