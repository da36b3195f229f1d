package com.telmeno.core.adcore.core;

/**
 * 广告位的事件
 */
public interface IAdListener {

    void onAdLoaded();

    void onAdFailed(String msg);

    void onAdClicked();

    void onAdShowed();

    void onAdShowFailed();

    void onAdClosed();

    void onSkippedVideo();

    void onVideoFinish();

    /** 激励达成 */
    void onStimulateSuccess();

    /** 激励视频播放结束并关闭 */
    void onRewardFinish();
}
