/*
 * Carries an invoice amount as a string, null until set.
 */
package com.galladex.eman.models.settings.beans;

public class InvoiceShowBean {

    private String amount;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
