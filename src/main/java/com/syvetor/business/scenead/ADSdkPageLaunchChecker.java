/*
 * Defers launches of ad SDK pages while interception is on. check stores each Runnable in a
 * weak-reference list and returns true so the caller skips the launch. setIsIntercept(false) runs
 * the stored tasks that are still reachable and then empties the list. interceptRun does not use
 * this instance's state: it forwards to whichever checker AppSettings currently holds.
 */
package com.syvetor.business.scenead;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import com.syvetor.business.utils.AppSettings;

import unnamed.Interceptor;

/**
 *
 * Description: 拦截开启时缓存广告SDK页面的启动任务，关闭拦截后统一执行
 */
public class ADSdkPageLaunchChecker implements Interceptor<Runnable> {
    /**
     * A task whose other holders have all been collected is skipped at flush time rather than kept
     * alive. The list is created lazily on the first add.
     */
    private List<WeakReference<Runnable>> mAdSdkPageLauncherCache;
    private boolean mIsIntercept = false;

    @Override
    public boolean interceptRun(Runnable runnable) {
        Interceptor listener = AppSettings.getInstance().getListener();
        // Returns false, letting the launch go ahead, when AppSettings holds no listener or holds
        // another Interceptor type.
        if (listener != null && listener instanceof ADSdkPageLaunchChecker) {
            return ((ADSdkPageLaunchChecker) listener).check(runnable);
        }
        return false;
    }

    public void setIsIntercept(boolean intercept) {
        this.mIsIntercept = intercept;
        // Turning interception off flushes at once, while turning it on only sets the flag.
        if (!mIsIntercept) {
            run();
        }

    }

    public boolean check(Runnable runnable) {
        if (mIsIntercept) {
            add(runnable);
            return true;
        }
        return false;
    }

    private void add(Runnable runnable) {
        synchronized (this) {
            if (mAdSdkPageLauncherCache == null) {
                mAdSdkPageLauncherCache = new ArrayList();
            }
            mAdSdkPageLauncherCache.add(new WeakReference<Runnable>(runnable));
        }
    }

    private void run() {
        synchronized (this) {
            if (mAdSdkPageLauncherCache == null) {
                return;
            }


            // Tasks run in the order they were added, on the thread that calls setIsIntercept,
            // while holding this object's lock.
            for (WeakReference<Runnable> runnableWeakReference : mAdSdkPageLauncherCache) {
                if (runnableWeakReference != null && runnableWeakReference.get() != null) {
                    runnableWeakReference.get().run();
                }

            }

            // Cleared after the loop so each cached task runs at most once per flush.
            mAdSdkPageLauncherCache.clear();

        }
    }



}
