/*
 * Holds the order id, QR text and payment type produced by Gson parsing of a payment response.
 */
package com.lanrivo.school.student.home.model;

import com.google.gson.annotations.SerializedName;

public class QRPayResponse {

    @SerializedName("order_id")
    private String order_id;

    /**
     * Kept as the raw string received; nothing here decodes it.
     */
    @SerializedName("qr")
    private String qr;

    /**
     * Primitive int, so a response without pay_type yields 0.
     */
    @SerializedName("pay_type")
    private int pay_type;

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getQr() {
        return qr;
    }

    public void setQr(String qr) {
        this.qr = qr;
    }

    public int getPay_type() {
        return pay_type;
    }

    public void setPay_type(int pay_type) {
        this.pay_type = pay_type;
    }
}
