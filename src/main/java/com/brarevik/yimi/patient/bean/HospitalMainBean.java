/*
 * Holds a hospital detail response: one BaseInfo record and a list of OrgDepartments entries for
 * that hospital. Both nested types are non-static inner classes, so building one in Java code
 * needs an enclosing HospitalMainBean instance. Ids here are ints, unlike the string ids used in
 * DepartMainBean.
 */
package com.brarevik.yimi.patient.bean;

import java.util.List;

public class HospitalMainBean {
    /**
     * baseInfo : {"hosID":3,"levelID":2,"areaID":320305,"areaName":"徐州","cityName":"徐州","hosName":"徐州中心名称修改2","hosLevel":"三甲","character":"非营利","hosAddress":"中心地址","hosIntroduction":"中心简介","hosPicture":"/resources/hos/0300000000000003.png","hosQrCode":"/resources/hos/qrcode/qr_hos_0300000000000003.png","hosUrl":"1131132","hosTelphone":"139420000","hosTime":"中心工作时间","initials":"W","isOpenBedApply":true,"openBedApplyCount":0,"bedApplyModel":null}
     * orgDepartments : [{"departmentID":1,"departmentType":2,"deptName":"骨科","depCategory":1,"deptPicture":"/resources/dept/test1.png","encryptionId":null,"isOpenBedApply":true},{"departmentID":2,"departmentType":2,"deptName":"麻醉科","depCategory":2,"deptPicture":"/resources/dept/test2.png","encryptionId":null,"isOpenBedApply":true},{"departmentID":3,"departmentType":2,"deptName":"心脏内科","depCategory":1,"deptPicture":"/resources/dept/test3.png","encryptionId":null,"isOpenBedApply":true}]
     */

    public BaseInfo baseInfo;
    /**
     * One entry per department; each carries its own isOpenBedApply flag, separate from the
     * hospital-level flag in BaseInfo.
     */
    public List<OrgDepartments> orgDepartments;

    public class BaseInfo {
        /**
         * hosID : 3
         * levelID : 2
         * areaID : 320305
         * areaName : 徐州
         * cityName : 徐州
         * hosName : 徐州中心名称修改2
         * hosLevel : 三甲
         * character : 非营利
         * hosAddress : 中心地址
         * hosIntroduction : 中心简介
         * hosPicture : /resources/hos/0300000000000003.png
         * hosQrCode : /resources/hos/qrcode/qr_hos_0300000000000003.png
         * hosUrl : 1131132
         * hosTelphone : 139420000
         * hosTime : 中心工作时间
         * initials : W
         * isOpenBedApply : true
         * openBedApplyCount : 0
         * bedApplyModel : null
         */

        public int hosID;
        public int levelID;
        public int areaID;
        public String areaName;
        public String cityName;
        public String hosName;
        public String hosLevel;
        public String character;
        public String hosAddress;
        public String hosIntroduction;
        public String hosPicture;
        public String hosQrCode;
        public String hosUrl;
        public String hosTelphone;
        public String hosTime;
        public String initials;
        /**
         * Hospital-level flag; openBedApplyCount below is a plain int and reads 0 in the sample
         * even with this flag true.
         */
        public boolean isOpenBedApply;
        public int openBedApplyCount;
        /**
         * Declared as String; the sample value is JSON null, which leaves the field null.
         */
        public String bedApplyModel;
    }

    public class OrgDepartments {
        /**
         * departmentID : 1
         * departmentType : 2
         * deptName : 骨科
         * depCategory : 1
         * deptPicture : /resources/dept/test1.png
         * encryptionId : null
         * isOpenBedApply : true
         */

        public int departmentID;
        public int departmentType;
        public String deptName;
        /**
         * depCategory and departmentType are separate int codes whose values vary per entry in the
         * sample.
         */
        public int depCategory;
        public String deptPicture;
        /**
         * Null in every sample entry, so readers should expect null here.
         */
        public String encryptionId;
        public boolean isOpenBedApply;
    }
}
