/*
 * Request body holding a name and a condition string.
 */
package com.brarevik.yimi.patient.bean;

public class OrderPayload {
    public String name;
    public String condition;

    public OrderPayload(String name, String condition) {
        this.name = name;
        this.condition = condition;
    }
}
