/*
 * Holds what a login returns: a token, a device ID, whether the account is adult and a maximum
 * play time for minors in hours, all filled through setters. Unset fields keep Java defaults:
 * null, false and 0.0.
 */
package com.telmeno.core.support.net.decode;

public class GameAccountLoginResponse {

    private String token;
    private String deviceId;
    private boolean isAdult;
    private double juvenilesPlayGameMaxHour;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public boolean getIsAdult() {
        return isAdult;
    }

    public void setIsAdult(boolean isAdult) {
        this.isAdult = isAdult;
    }

    public double getJuvenilesPlayGameMaxHour() {
        return juvenilesPlayGameMaxHour;
    }

    public void setJuvenilesPlayGameMaxHour(double juvenilesPlayGameMaxHour) {
        this.juvenilesPlayGameMaxHour = juvenilesPlayGameMaxHour;
    }
}
