/*
 * Turns one DownloadListener, given at construction, into a factory. Every create call returns a
 * new wrapper that passes all four callbacks unchanged to that same delegate. The update info and
 * activity arguments are ignored.
 */
package com.syvetor.business.download.update;

import android.app.Activity;

import java.io.File;

import unnamed.DownloadListener;
import unnamed.DownloadCallbackFactory;
import unnamed.UpdateInfo;

/**
 * 委托更新渠道
 */
public class DelegatingDownloadFactory extends DownloadCallbackFactory {
    /**
     * Every listener this factory creates shares this delegate, so several downloads report into
     * one object.
     */
    private DownloadListener delegate;

    public DelegatingDownloadFactory(DownloadListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public DownloadListener create(UpdateInfo update, Activity activity) {
        return new DownloadListener() {
            @Override
            public void onStart() {
                delegate.onStart();
            }

            @Override
            public void onProgress(long done, long total) {
                delegate.onProgress(done, total);
            }

            @Override
            public void onError(Throwable error) {
                delegate.onError(error);
            }

            @Override
            public void onComplete(File apk) {
                delegate.onComplete(apk);
            }
        };


    }
}
