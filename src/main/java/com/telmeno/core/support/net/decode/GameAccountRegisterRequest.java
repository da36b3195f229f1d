/*
 * Mutable holder for a registration: user name, password, real name and ID card number, each with
 * a getter and a setter. A new instance has every field null until it is set, because no
 * constructor takes values.
 */
package com.telmeno.core.support.net.decode;

public class GameAccountRegisterRequest {

    private String userName;
    private String password;
    private String realname;
    private String idcard;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }
}
