/*
 * Wraps the system Vibrator for either a single timed buzz or a pattern, casting
 * getSystemService's result without a null check.
 */
package com.syvetor.base.utils;

import android.content.Context;
import android.os.Vibrator;

import com.syvetor.vipgift.StringDecoder;

public class VibrateUtils {
    public static void vibrate3(Context activity, long milliseconds) {
        Vibrator vib = (Vibrator) activity.getSystemService(Vibrator.class);
        vib.vibrate(milliseconds);
    }

    public static void vibrate2(Context activity, long[] pattern, boolean isRepeat, int repeate) {
        Vibrator vib = (Vibrator) activity.getSystemService(Vibrator.class);
        // Passing -1 plays the pattern once; otherwise repeate is the index in the pattern where
        // each repetition restarts.
        vib.vibrate(pattern, isRepeat ? repeate : -1);
    }
}
