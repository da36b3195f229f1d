/*
 * Plain holder for an activation result. DeviceActivateManager fills code, and on success also
 * fills the channel fields from the server data.
 */
package com.telmeno.core.deviceActivate;

/**
 * 设备激活结果
 */
public class DeviceActivateBean {

    /** 200 = 激活成功 */
    public int code;

    /** 是否自然量 */
    public boolean isNatureChannel;

    public String activityChannel;

    public int attributionCount;

    public String winningIdea;

    public boolean isNature() {
        return isNatureChannel;
    }
}
