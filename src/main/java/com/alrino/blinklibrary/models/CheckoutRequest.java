/*
 * Gson serialises these private fields under their own names, so expiry_month and expiry_year are
 * the JSON keys the service receives. Only setters exist. Fields left unset stay null, and Gson
 * leaves them out by default.
 */
package com.alrino.blinklibrary.models;

/** The card and order sent to the checkout service, as JSON. */
public class CheckoutRequest {

    private String number;
    private String expiry_month;
    private String expiry_year;
    private String cvv;
    private String type;
    private String orderId;

    public void setNumber(String number) {
        this.number = number;
    }

    public void setExpiry_month(String expiry_month) {
        this.expiry_month = expiry_month;
    }

    public void setExpiry_year(String expiry_year) {
        this.expiry_year = expiry_year;
    }

    public void setCvv(String cvv) {
        this.cvv = cvv;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
