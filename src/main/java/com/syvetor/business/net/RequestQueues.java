/*
 * Lazily creates and caches three Volley request queues over OkHttp. Each getter is synchronized
 * on the class, so each queue is built at most once. getRequestQueue uses Volley's default setup.
 * The large and small queues come from createRequestQueue, which sets a disk cache and a thread
 * count, adds an extra interceptor when GlobalFlag is enabled, and delivers results on a
 * background executor.
 */
package com.syvetor.business.net;

import android.app.Application;
import android.content.Context;
import android.os.AsyncTask;

import com.android.volley.ExecutorDelivery;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.Volley;
import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.syvetor.business.utils.AppDialogHelper;
import com.syvetor.vipgift.StringDecoder;

import java.io.File;

import okhttp3.OkHttpClient;

import unnamed.GlobalFlag;
import unnamed.OkHttpStack;

public class RequestQueues {

    private static RequestQueue networkQueue, lowPriorityQueue, generalQueue;

    private RequestQueues() {
    }

    public static synchronized RequestQueue getRequestQueue(Context context) {
        if (generalQueue == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .addNetworkInterceptor(new StethoInterceptor())
                    .build();
            generalQueue = Volley.newRequestQueue(context, new OkHttpStack(client));
        }
        return generalQueue;
    }

    public synchronized static RequestQueue getLargeRequestQueue(Context context) {
        int processorCount = Runtime.getRuntime().availableProcessors();
        if (networkQueue == null) {
            // At least six threads: with 8 cores this gives 7, and with 4 cores it gives 6.
            networkQueue = createRequestQueue(context, Math.max(6, processorCount - 1));
        }
        return networkQueue;
    }

    public synchronized static RequestQueue getSmallRequestQueue() {
        int processorCount = Runtime.getRuntime().availableProcessors();
        if (lowPriorityQueue == null) {
            Application application = AppDialogHelper.getApplication();
            // Clamped to 1 to 4 threads: 8 cores give 4, while 2 cores give max(1, 1) = 1. It uses
            // the Application, so no caller context is needed.
            lowPriorityQueue = createRequestQueue(application,
                    Math.max(1, Math.min(4, processorCount - 1)));
        }
        return lowPriorityQueue;
    }

    public static RequestQueue createRequestQueue(Context context, int networkThreads) {
        // The context must be non-null; the cache lives in a decoded subfolder of its cache dir.
        File cacheDir = new File(context.getCacheDir(), StringDecoder.decode(new byte[]{}, new byte[]{}));

        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .addNetworkInterceptor(new StethoInterceptor());
        if (GlobalFlag.getEnabled()) {
            builder.addInterceptor(InterceptorHolder.create(context.getApplicationContext()).getInterceptor());
        }
        OkHttpClient client = builder.build();
        OkHttpStack stack = new OkHttpStack(client);

        BasicNetwork network = new BasicNetwork(stack);
        // Delivering on AsyncTask.SERIAL_EXECUTOR runs response callbacks one at a time off the
        // main thread, so callers that touch the UI must post to it themselves.
        RequestQueue queue = new RequestQueue(new DiskBasedCache(cacheDir), network, networkThreads,
                new ExecutorDelivery(AsyncTask.SERIAL_EXECUTOR));
        // The queue is started here, so requests added right after creation are dispatched.
        queue.start();
        return queue;
    }
}
