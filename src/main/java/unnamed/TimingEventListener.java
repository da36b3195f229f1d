/*
 * Records network timing for OkHttp calls by passing each lifecycle callback to TimerRegistry,
 * with the request URL as the key. createFactory gives OkHttp a factory that builds a new
 * TimingEventListener for every Call, so the URL captured in callStart belongs to that one call.
 * Each later callback records a start or end mark under that stored URL, so callStart must run
 * first, which OkHttp ensures. Phases map to mark pairs: DNS to Split, TCP connect to Step, TLS to
 * Load, request headers to Render, request body to Parse, response headers to Draw and response
 * body to Flush. callEnd or callFailed then closes the call.
 */
package unnamed;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;

import com.syvetor.vipgift.StringDecoder;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

/**
 * One instance serves exactly one Call, and all of its state is the URL key captured at the start
 * of that call.
 */
public class TimingEventListener extends EventListener {
    /**
     * Set in callStart and used as the TimerRegistry key by every later callback, so it is null
     * until callStart runs. Calls to the same URL, even concurrent ones, pass identical keys.
     */
    private String requestUrl;

    /**
     * Meant for OkHttpClient.Builder.eventListenerFactory. OkHttp calls create once per Call, so
     * each call keeps its own requestUrl instead of sharing one mutable listener across concurrent
     * calls.
     */
    public static EventListener.Factory createFactory() {
        long currentTimeMillis = System.currentTimeMillis();
        EventListener.Factory factory = new EventListener.Factory() {
            @Override
            public EventListener create(Call call) {
                long currentTimeMillis = System.currentTimeMillis();
                // A fresh listener per call keeps one call's URL from leaking into another call's
                // marks.
                TimingEventListener timingEventListener = new TimingEventListener();
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1679569561348L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return timingEventListener;
            }
        };
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1679569561348L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return factory;
    }

    @Override // okhttp3.EventListener
    public void callStart(Call call) {
        long currentTimeMillis = System.currentTimeMillis();
        super.callStart(call);
        // call.request() is the request the call was built with, so redirects and retries still
        // report under the original URL. toString gives the full URL including the query, so one
        // path with two different query strings gives two different keys.
        this.requestUrl = call.request().url().toString();
        TimerRegistry.markStart(this.requestUrl);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1679569561348L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override // okhttp3.EventListener
    public void dnsStart(Call call, String str) {
        long currentTimeMillis = System.currentTimeMillis();
        super.dnsStart(call, str);
        // DNS events fire only when OkHttp resolves a host. Reusing a pooled connection skips
        // these events along with the connect and TLS events, so that call gets no Split, Step or
        // Load marks.
        TimerRegistry.markSplitStart(this.requestUrl);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1679569561348L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override // okhttp3.EventListener
    public void dnsEnd(Call call, String str, List<InetAddress> list) {
        long currentTimeMillis = System.currentTimeMillis();
        super.dnsEnd(call, str, list);
        TimerRegistry.markSplitEnd(this.requestUrl);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1679569561348L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override // okhttp3.EventListener
    public void connectStart(Call call, InetSocketAddress inetSocketAddress, Proxy proxy) {
        long currentTimeMillis = System.currentTimeMillis();
        super.connectStart(call, inetSocketAddress, proxy);
        // OkHttp may try several routes, and connectStart fires again for each attempt. A failed
        // attempt ends in connectFailed, which records no Step end, so only the successful attempt
        // is closed by markStepEnd.
        TimerRegistry.markStepStart(this.requestUrl);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1679569561348L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override // okhttp3.EventListener
    public void secureConnectStart(Call call) {
        long currentTimeMillis = System.currentTimeMillis();
        super.secureConnectStart(call);
        // Fires only for HTTPS, between connectStart and connectEnd, so the Load pair nests inside
        // the Step pair.
        TimerRegistry.markLoadStart(this.requestUrl);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1679569561348L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override // okhttp3.EventListener
    public void secureConnectEnd(Call call, Handshake handshake) {
        long currentTimeMillis = System.currentTimeMillis();
        super.secureConnectEnd(call, handshake);
        TimerRegistry.markLoadEnd(this.requestUrl);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1679569561348L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override // okhttp3.EventListener
    public void connectEnd(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol) {
        long currentTimeMillis = System.currentTimeMillis();
        super.connectEnd(call, inetSocketAddress, proxy, protocol);
        // For HTTPS this follows secureConnectEnd, so the Step span covers the whole Load span.
        TimerRegistry.markStepEnd(this.requestUrl);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1679569561348L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Only the superclass is told, so the Step start recorded for this attempt gets no matching
     * end from this listener.
     */
    @Override // okhttp3.EventListener
    public void connectFailed(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol, IOException ioe) {
        long currentTimeMillis = System.currentTimeMillis();
        super.connectFailed(call, inetSocketAddress, proxy, protocol, ioe);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1679569561348L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Acquiring and releasing a connection reach only the superclass, so connection reuse itself
     * leaves no mark.
     */
    @Override // okhttp3.EventListener
    public void connectionAcquired(Call call, Connection connection) {
        long currentTimeMillis = System.currentTimeMillis();
        super.connectionAcquired(call, connection);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1679569561348L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override // okhttp3.EventListener
    public void connectionReleased(Call call, Connection connection) {
        long currentTimeMillis = System.currentTimeMillis();
        super.connectionReleased(call, connection);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1679569561348L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override // okhttp3.EventListener
    public void requestHeadersStart(Call call) {
        long currentTimeMillis = System.currentTimeMillis();
        super.requestHeadersStart(call);
        // Fires for each request written on the call, including follow-ups after a redirect, and
        // all of them are keyed by the original URL.
        TimerRegistry.markRenderStart(this.requestUrl);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1679569561348L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override // okhttp3.EventListener
    public void requestHeadersEnd(Call call, Request request) {
        long currentTimeMillis = System.currentTimeMillis();
        super.requestHeadersEnd(call, request);
        TimerRegistry.markRenderEnd(this.requestUrl);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1679569561348L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override // okhttp3.EventListener
    public void requestBodyStart(Call call) {
        long currentTimeMillis = System.currentTimeMillis();
        super.requestBodyStart(call);
        // Request body events fire only when the request has a body, such as a POST, so a plain
        // GET records no Parse pair.
        TimerRegistry.markParseStart(this.requestUrl);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1679569561348L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override // okhttp3.EventListener
    public void requestBodyEnd(Call call, long byteCount) {
        long currentTimeMillis = System.currentTimeMillis();
        super.requestBodyEnd(call, byteCount);
        TimerRegistry.markParseEnd(this.requestUrl);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1679569561348L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override // okhttp3.EventListener
    public void responseHeadersStart(Call call) {
        long currentTimeMillis = System.currentTimeMillis();
        super.responseHeadersStart(call);
        // Marks the wait for the response status line and headers, which begins after the request
        // has been fully sent.
        TimerRegistry.markDrawStart(this.requestUrl);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1679569561348L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override // okhttp3.EventListener
    public void responseHeadersEnd(Call call, Response response) {
        long currentTimeMillis = System.currentTimeMillis();
        super.responseHeadersEnd(call, response);
        TimerRegistry.markDrawEnd(this.requestUrl);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1679569561348L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override // okhttp3.EventListener
    public void responseBodyStart(Call call) {
        long currentTimeMillis = System.currentTimeMillis();
        super.responseBodyStart(call);
        // The Flush pair spans reading of the response body. If the body is never read to the end
        // or closed, responseBodyEnd does not fire and no Flush end is recorded.
        TimerRegistry.markFlushStart(this.requestUrl);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1679569561348L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override // okhttp3.EventListener
    public void responseBodyEnd(Call call, long byteCount) {
        long currentTimeMillis = System.currentTimeMillis();
        super.responseBodyEnd(call, byteCount);
        TimerRegistry.markFlushEnd(this.requestUrl);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1679569561348L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override // okhttp3.EventListener
    public void callEnd(Call call) {
        long currentTimeMillis = System.currentTimeMillis();
        super.callEnd(call);
        // OkHttp ends every call with exactly one of callEnd or callFailed, so a call gets either
        // markEnd or markFallbackEnd, never both.
        TimerRegistry.markEnd(this.requestUrl);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1679569561348L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override // okhttp3.EventListener
    public void callFailed(Call call, IOException ioe) {
        long currentTimeMillis = System.currentTimeMillis();
        super.callFailed(call, ioe);
        // I/O failures close the call here with markFallbackEnd instead of markEnd, still under
        // the URL captured at callStart.
        TimerRegistry.markFallbackEnd(this.requestUrl);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1679569561348L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
