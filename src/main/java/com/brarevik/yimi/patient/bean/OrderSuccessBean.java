/*
 * Serializable order confirmation record; every field, the amount included, is a string, so a
 * value such as "98.0" needs parsing before arithmetic.
 */
package com.brarevik.yimi.patient.bean;

import java.io.Serializable;

public class OrderSuccessBean implements Serializable {

    /**
     * orderQR : /resources/order/qrcode/qr_order_0300000000000014.png
     * amount : 98.0
     * orderID : 03%%00%%00%%00%%00%%00%%00%%00%%00%%00%%00%%00%%00%%00%%14
     * typeName : 预约骨科测试
     * orderType : 2
     */

    public String orderQR;
    public String amount;
    public String orderID;
    public String typeName;
    public String orderType;
}
