/*
 * The team_count call's body: a status flag and one integer in data.
 */
package com.prinevia.masterapp.server;

public class GetTeamCount {

    private boolean status;
    private int data;

    public boolean isStatus() {
        return status;
    }

    public int getData() {
        return data;
    }
}
