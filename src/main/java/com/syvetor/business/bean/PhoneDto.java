/*
 * Plain bean holding a contact name and telephone number. toString joins both values with decoded
 * label strings and quote characters, and a null field is written as the text null.
 */
package com.syvetor.business.bean;

import com.syvetor.vipgift.StringDecoder;

public class PhoneDto {

    private String name;
    private String telPhone;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTelPhone() {
        return telPhone;
    }

    public void setTelPhone(String telPhone) {
        this.telPhone = telPhone;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        stringBuilder.append(name);
        // This quote closes the name value before the next decoded label.
        stringBuilder.append("'");
        stringBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        stringBuilder.append(telPhone);
        stringBuilder.append("'}");
        return stringBuilder.toString();
    }
}
