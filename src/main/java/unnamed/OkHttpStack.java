/*
 * Adapts Volley's HttpStack to OkHttp. Each Volley request becomes an OkHttp request with the same
 * headers, method and body, and it is executed synchronously. The OkHttp response is then rebuilt
 * as an Apache HttpResponse for Volley to read. The shared client is copied for each call, so the
 * request's timeout applies without altering the shared client.
 */
package unnamed;

import com.android.volley.AuthFailureError;
import com.android.volley.toolbox.HttpStack;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.ProtocolVersion;
import org.apache.http.StatusLine;
import org.apache.http.entity.BasicHttpEntity;
import org.apache.http.message.BasicHeader;
import org.apache.http.message.BasicHttpResponse;
import org.apache.http.message.BasicStatusLine;

import com.syvetor.vipgift.StringDecoder;

public class OkHttpStack implements HttpStack{


    /** Constructs a new {@code OkHttpStack} using the specified {@code client}. */
    public OkHttpStack(OkHttpClient client) {
        this.client = client;
    }

    /**
     * Base client. Its settings other than the three timeouts carry over to every call.
     */
    private final OkHttpClient client;

    private static HttpEntity toHttpEntity(Response response) throws IOException {
        BasicHttpEntity entity = new BasicHttpEntity();
        ResponseBody body = response.body();

        // The entity streams the body instead of buffering it. contentLength may be -1 when the
        // length is unknown.
        entity.setContent(body.byteStream());
        entity.setContentLength(body.contentLength());
        // The content encoding comes from the response header named by a decoded string.
        entity.setContentEncoding(response.header(StringDecoder.decode(new byte[]{}, new byte[]{})));
        if (body.contentType() != null) {
            // Only the major type is kept, for example "application" from "application/json".
            entity.setContentType(body.contentType().type());
        }
        return entity;
    }

    @SuppressWarnings("deprecation")
    private static void applyMethod(Request.Builder builder, com.android.volley.Request<?> request) throws IOException,
            AuthFailureError {
        // Maps each Volley method constant to the matching OkHttp builder call. POST, PUT and
        // PATCH carry the request body, and an unknown constant throws IllegalStateException.
        switch (request.getMethod()) {
            case com.android.volley.Request.Method.GET:
                builder.get();
                break;
            case com.android.volley.Request.Method.DELETE:
                builder.delete();
                break;
            case com.android.volley.Request.Method.POST:
                builder.post(buildRequestBody(request));
                break;
            case com.android.volley.Request.Method.PUT:
                builder.put(buildRequestBody(request));
                break;
            case com.android.volley.Request.Method.HEAD:
                builder.head();
                break;
            case com.android.volley.Request.Method.OPTIONS:
                // OPTIONS and TRACE are set through method() with a decoded method name and no
                // body.
                builder.method(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
                break;
            case com.android.volley.Request.Method.TRACE:
                builder.method(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
                break;
            case com.android.volley.Request.Method.PATCH:
                builder.patch(buildRequestBody(request));
                break;
            case com.android.volley.Request.Method.DEPRECATED_GET_OR_POST:
                // For the legacy constant, a POST is built only when getPostBody is non-null.
                // Otherwise the builder keeps its default GET.
                byte[] body = request.getPostBody();
                if (body != null) {
                    builder.post(RequestBody.create(MediaType.parse(request.getPostBodyContentType()), body));
                }
                break;
            default:
                throw new IllegalStateException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private static RequestBody buildRequestBody(com.android.volley.Request<?> request)
            throws AuthFailureError {
        byte[] body = request.getBody();
        // A null body becomes an empty byte array, because OkHttp's post, put and patch need a
        // non-null body.
        if (body == null) {
            return RequestBody.create(MediaType.parse(request.getBodyContentType()), new byte[0]);
        } else {
            return RequestBody.create(MediaType.parse(request.getBodyContentType()), body);
        }
    }

    private static ProtocolVersion toProtocolVersion(Protocol protocol) {
        // Converts OkHttp's protocol enum to an Apache ProtocolVersion with the given major and
        // minor numbers, for example HTTP_1_1 to 1.1. Any other value throws IllegalAccessError.
        switch (protocol) {
            case HTTP_1_0:
                return new ProtocolVersion(StringDecoder.decode(new byte[]{}, new byte[]{}), 1, 0);
            case HTTP_1_1:
                return new ProtocolVersion(StringDecoder.decode(new byte[]{}, new byte[]{}), 1, 1);
            case HTTP_2:
                return new ProtocolVersion(StringDecoder.decode(new byte[]{}, new byte[]{}), 2, 0);
            case SPDY_3:
                return new ProtocolVersion(StringDecoder.decode(new byte[]{}, new byte[]{}), 3, 1);
        }
        throw new IllegalAccessError(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @SuppressWarnings("deprecation")
    @Override
    public HttpResponse performRequest(com.android.volley.Request<?> request, Map<String, String> additionalHeaders)
            throws IOException, AuthFailureError {
        int timeoutMs = request.getTimeoutMs();


        // Builds a per-call client whose read, connect and write timeouts all equal the Volley
        // request's timeout. A 5000 ms request timeout sets all three to 5000 ms.
        OkHttpClient localClient = client.newBuilder()
                .readTimeout(timeoutMs, TimeUnit.MILLISECONDS)
                .connectTimeout(timeoutMs, TimeUnit.MILLISECONDS)
                .writeTimeout(timeoutMs, TimeUnit.MILLISECONDS)
                .build();

        Request.Builder okHttpRequestBuilder = new Request.Builder();

        // The request's own headers are added first and the additional headers after. addHeader
        // keeps both values when a name repeats.
        for (Map.Entry<String, String> entry : request.getHeaders().entrySet()) {
            okHttpRequestBuilder.addHeader(entry.getKey(), entry.getValue());
        }
        for (Map.Entry<String, String> entry : additionalHeaders.entrySet()) {
            okHttpRequestBuilder.addHeader(entry.getKey(), entry.getValue());
        }

        applyMethod(okHttpRequestBuilder, request);

        Call okHttpCall = localClient.newCall(okHttpRequestBuilder.url(request.getUrl()).build());
        // execute blocks the calling thread until the response headers arrive.
        Response response = okHttpCall.execute();

        StatusLine responseStatus = new BasicStatusLine(toProtocolVersion(response.protocol()),
                response.code(), response.message());

        BasicHttpResponse responseStream = new BasicHttpResponse(responseStatus);
        // The entity wraps the live body stream, so the response is not closed here.
        responseStream.setEntity(toHttpEntity(response));

        Headers responseHeaders = response.headers();
        for (int i = 0, len = responseHeaders.size(); i < len; i++) {
            final String name = responseHeaders.name(i), value = responseHeaders.value(i);
            // Copies each named response header, in order, into the Apache response.
            if (name != null) {
                responseStream.addHeader(new BasicHeader(name, value));
            }
        }
        return responseStream;
    }
}
