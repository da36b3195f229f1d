/*
 * Records each IAdListener callback as a fixed string, appended in call order to a synchronized
 * list, so tests can poll it from another thread with has() and print it with toString() as an
 * assertion message.
 */
package com.telmeno.core.adcore.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The app's side of an AdWorker: keeps the events it is told, in order. */
final class AdEvents implements IAdListener {

    /**
     * Single calls such as add, contains and toString take the list's lock; iterating directly
     * would need that lock held.
     */
    final List<String> list = Collections.synchronizedList(new ArrayList<>());

    boolean has(String event) {
        return list.contains(event);
    }

    @Override
    public String toString() {
        return list.toString();
    }

    @Override
    public void onAdLoaded() {
        list.add("loaded");
    }

    @Override
    public void onAdFailed(String msg) {
        // E.g. onAdFailed("timeout") stores "failed: timeout", which tests match with
        // startsWith("failed").
        list.add("failed: " + msg);
    }

    @Override
    public void onAdClicked() {
        list.add("clicked");
    }

    @Override
    public void onAdShowed() {
        list.add("showed");
    }

    @Override
    public void onAdShowFailed() {
        list.add("show failed");
    }

    @Override
    public void onAdClosed() {
        list.add("closed");
    }

    @Override
    public void onSkippedVideo() {
        list.add("skipped");
    }

    @Override
    public void onVideoFinish() {
        list.add("video finished");
    }

    @Override
    public void onStimulateSuccess() {
        list.add("reward");
    }

    @Override
    public void onRewardFinish() {
        list.add("reward finished");
    }
}
