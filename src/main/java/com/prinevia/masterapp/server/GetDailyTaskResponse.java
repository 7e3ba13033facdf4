/*
 * A response body with a status flag and a message, and no getters.
 */
package com.prinevia.masterapp.server;

public class GetDailyTaskResponse {

    private boolean status;
    private String message;
}
