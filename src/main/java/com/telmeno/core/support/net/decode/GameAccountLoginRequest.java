/*
 * Holds the user name, password and token for an account login. They are set only through the
 * constructor and have no setters.
 */
package com.telmeno.core.support.net.decode;

public class GameAccountLoginRequest {

    private String userName;
    private String password;
    private String token;

    public GameAccountLoginRequest(String userName, String password, String token) {
        this.userName = userName;
        this.password = password;
        this.token = token;
    }

    public String getUserName() {
        return userName;
    }

    public String getPassword() {
        return password;
    }

    public String getToken() {
        return token;
    }
}
