/*
 * Request body naming one recommended item, its type and an order state, all passed as strings.
 */
package com.brarevik.yimi.patient.bean;

public class BookingPayload {

    public String recommend_id;
    public String recommend_type;
    public String order_state;

    public BookingPayload(String recommend_id, String recommend_type, String order_state) {
        this.recommend_id = recommend_id;
        this.recommend_type = recommend_type;
        this.order_state = order_state;
    }
}
