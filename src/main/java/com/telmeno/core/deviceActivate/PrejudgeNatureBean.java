package com.telmeno.core.deviceActivate;

/**
 * SDK 对自然量的预判, 交给接入方做最终判断
 */
public class PrejudgeNatureBean {

    public boolean isNatureChannel;
}
