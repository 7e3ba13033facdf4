/*
 * The notifications call's body: a status flag, a message and a list of entries. Each DataBean
 * holds a title and a message, which NotificationAdapter puts into a row's title and body.
 */
package com.prinevia.masterapp.server;

import java.util.List;

public class GetNotificationResponse {

    private boolean status;
    private String message;
    private List<DataBean> data;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String title;
        private String message;

        public String getTitle() {
            return title;
        }

        public String getMessage() {
            return message;
        }
    }
}
