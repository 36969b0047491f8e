/*
 * Holds one page of department results, with page flags, page numbers and a row count plus a list
 * of DepartItem entries. Every field is a string, including firstPage, lastPage and the numeric
 * page values, so comparisons and arithmetic need a parse first; for example totalRow "7" and
 * pageSize "50" show a single page only after both become numbers.
 */
package com.brarevik.yimi.patient.bean;

import java.util.List;

public class PreDepartListBean {


    /**
     * firstPage : true
     * lastPage : true
     * pageNumber : 1
     * pageSize : 50
     * totalRow : 7
     * list : [{"departmentID":"1","deptName":"呼吸科","hosID":"1","hosName":"邳州治疗","deptPicture":"/resources/dept/zyyytp.JPG","deptIntroduction":"啊啊啊啊","isOpenBedApply":"false"},{"departmentID":"10","deptName":"123321","hosID":"1","hosName":"邳州治疗","deptPicture":"","deptIntroduction":"123456","isOpenBedApply":"false"},{"departmentID":"11","deptName":"","hosID":"1","hosName":"邳州治疗","deptPicture":"","deptIntroduction":"","isOpenBedApply":"false"},{"departmentID":"12","deptName":"14","hosID":"1","hosName":"邳州治疗","deptPicture":"","deptIntroduction":"","isOpenBedApply":"false"},{"departmentID":"13","deptName":"12","hosID":"1","hosName":"邳州治疗","deptPicture":"","deptIntroduction":"","isOpenBedApply":"false"},{"departmentID":"14","deptName":"端午节","hosID":"1","hosName":"邳州治疗","deptPicture":"","deptIntroduction":"","isOpenBedApply":"false"},{"departmentID":"15","deptName":"安居费","hosID":"1","hosName":"邳州治疗","deptPicture":"","deptIntroduction":"","isOpenBedApply":"false"}]
     */

    public String firstPage;
    public String lastPage;
    public String pageNumber;
    public String pageSize;
    public String totalRow;
    public List<DepartItem> list;

    public class DepartItem {
        /**
         * departmentID : 1
         * deptName : 呼吸科
         * hosID : 1
         * hosName : 邳州治疗
         * deptPicture : /resources/dept/zyyytp.JPG
         * deptIntroduction : 啊啊啊啊
         * isOpenBedApply : false
         */

        public String departmentID;
        /**
         * Can be empty; one sample entry has deptName "".
         */
        public String deptName;
        public String hosID;
        public String hosName;
        /**
         * An empty string in most sample entries rather than null.
         */
        public String deptPicture;
        public String deptIntroduction;
        /**
         * Holds text such as "false" rather than a boolean.
         */
        public String isOpenBedApply;
    }
}
