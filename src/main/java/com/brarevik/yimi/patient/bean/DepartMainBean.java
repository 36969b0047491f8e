/*
 * Holds a department detail response: the department's BaseInfo, the owning hospital's
 * HospitalInfo, a list of doctor notes and an encryptionId string. The outer class and all three
 * inner classes implement Serializable, so the whole tree can be written with Java serialization.
 * Each inner class is non-static and keeps a hidden reference to its enclosing DepartMainBean, so
 * that outer class must stay Serializable for any inner object to be serialized on its own.
 */
package com.brarevik.yimi.patient.bean;

import java.io.Serializable;
import java.util.List;

public class DepartMainBean implements Serializable {


    /**
     * baseInfo : {"departmentID":"1","hospitalID":"8","deptName":"麻醉科","parentsID":"0","departmentType":"麻醉科","deptIntroduction":"xxxxxjshd","deptQrCode":"/resources/dept/qrcode/qr_dept_1.png","isOpenBedApply":false}
     * hospitalInfo : {"hosID":"8","areaID":"64059","areaName":"无","hosName":"南京市第一医院","hosLevel":"四级甲等","character":"性质","hosIntroduction":"test","hosPicture":"/resources/hos/0300000000000002.png","hosQrCode":"/resources/hos/qrcode/qr_hos_0300000000000002.png","hosUrl":"","hosTime":"工作时间"}
     * docNotes : [{"notesID":"1","notesContent":"Doctor是通过内容里面就包含图片了，三个标题分别是洗牙时间要求等","createTime":"2017-07-13 10:58:50"},{"notesID":"2","notesContent":"这里是内容，就跟分享后天的帖子内容一样","createTime":"2017-07-13 11:01:05"},{"notesID":"3","notesContent":"医生希望，要告诉患者洗牙的一个时间要求，以保障他们能得到最优的服务。  尤其是眼科，牙科，无法把握或者有刺激患者的地方，要在那个界面，告知患者治疗要求和时间。\u200b","createTime":"2017-07-13 11:02:12"}]
     * encryptionId : bb679683b9fc18e22785226d71712426
     */

    public BaseInfo baseInfo;
    public HospitalInfo hospitalInfo;
    public String encryptionId;
    /**
     * Each note's createTime is a plain string in year-month-day hour:minute:second form, so
     * sorting or comparing notes by time needs parsing first.
     */
    public List<DocNote> docNotes;

    public class BaseInfo implements Serializable {
        /**
         * departmentID : 1
         * hospitalID : 8
         * deptName : 麻醉科
         * parentsID : 0
         * departmentType : 麻醉科
         * deptIntroduction : xxxxxjshd
         * deptQrCode : /resources/dept/qrcode/qr_dept_1.png
         * isOpenBedApply : false
         */

        public String departmentID;
        public String hospitalID;
        public String deptName;
        public String parentsID;
        public String departmentType;
        public String deptIntroduction;
        public String deptQrCode;
        /**
         * The only non-string field in BaseInfo; every id here is a string, unlike
         * HospitalMainBean.
         */
        public boolean isOpenBedApply;
        /**
         * deptPicture and deptCode do not appear in the sample above, so they stay null when a
         * response leaves them out.
         */
        public String deptPicture;

        public String deptCode;
    }

    public class HospitalInfo implements Serializable {
        /**
         * hosID : 8
         * areaID : 64059
         * areaName : 无
         * hosName : 南京市第一医院
         * hosLevel : 四级甲等
         * character : 性质
         * hosIntroduction : test
         * hosPicture : /resources/hos/0300000000000002.png
         * hosQrCode : /resources/hos/qrcode/qr_hos_0300000000000002.png
         * hosUrl :
         * hosTime : 工作时间
         */

        public String hosID;
        public String areaID;
        public String areaName;
        public String hosName;
        public String hosLevel;
        public String character;
        /**
         * Likewise hosAddress and hosTelphone are absent from the sample and stay null when
         * omitted.
         */
        public String hosAddress;
        public String hosIntroduction;
        public String hosPicture;
        public String hosQrCode;
        public String hosUrl;
        public String hosTelphone;
        public String hosTime;
    }

    public class DocNote implements Serializable {
        /**
         * notesID : 1
         * notesContent : Doctor是通过内容里面就包含图片了，三个标题分别是洗牙时间要求等
         * createTime : 2017-07-13 10:58:50
         */

        public String notesID;
        public String notesContent;
        public String createTime;
    }
}
