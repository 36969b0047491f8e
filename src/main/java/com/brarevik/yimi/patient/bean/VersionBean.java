/*
 * Holds client version info; clientVersion is a dotted string and clientType a string code, so
 * version comparisons need a parse.
 */
package com.brarevik.yimi.patient.bean;

public class VersionBean {

//    {
//            "clientID": "42",
//            "clientIntro": "修复软件",
//            "clientType": "0",
//            "clientVersion": "1.1.3"
//    }
    public String clientDownUrl;
    public String clientID;
    public String clientIntro;
    public String clientType;
    public String clientVersion;
}
