package com.brarevik.yimi.patient.bean;

/**
 * One region entry; a top-level entry has parent 0 in the sample.
 */
public class AddressBean {

    /**
     * id : 1
     * name : 安徽
     * parent : 0
     */

    public int id;
    public String name;
    public int parent;

}
