package com.brarevik.yimi.patient.bean;

public class AdverBean {

    /**
     * adID : 1
     * adName : 广告1
     * adType : 1
     * adAddr : 123
     * handle : heeh
     */

    public String adID;
    public String adName;
    public String adType;
    public String adAddr;
    public String handle;

    /**
     * Not in the sample above; it has no initializer, so it stays null unless set.
     */
    public String handleType;
}
