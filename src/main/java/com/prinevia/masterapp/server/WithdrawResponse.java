/*
 * The withdraw call's body. The home screen shows data.CURRENT_AMOUNT, so 1250.5 appears as 1.25k,
 * and it shows 0 when status is false.
 */
package com.prinevia.masterapp.server;

public class WithdrawResponse {

    private boolean status;
    private String message;
    private DataBean data;

    public boolean isStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private double CURRENT_AMOUNT;

        public double getCURRENT_AMOUNT() {
            return CURRENT_AMOUNT;
        }
    }
}
