/*
 * Builds a bid request describing one video slot, the host app and the device, posts it as JSON
 * through the shared network request builder, and hands the parsed BidResponse or an error message
 * to the caller's callback. One instance, bound to the core ad context, is reached through
 * getInstance. Each method also times its own body and prints only when the elapsed milliseconds
 * exceed a large constant threshold. That check never alters what the method returns or sends.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreManager;
import com.telmeno.core.base.net.BaseNetController;
import com.telmeno.core.base.net.NetCallback;
import com.telmeno.core.base.net.NetJsonHelper;
import com.telmeno.core.base.net.NetRequest;
import com.telmeno.core.base.net.NetUrlUtils;
import com.telmeno.core.base.net.NetUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class AdBidClient extends BaseNetController {

    /**
     * Private so the holder class is the only creator; the base controller receives the context
     * from AdCoreManager when the instance is built.
     */
    private AdBidClient() {
        super(AdCoreManager.getContext());
    }

    @Override
    protected String getFunName() {
        // The method always returns null; the timing lines around it only decide whether to print.
        long valuez = 1679569563371L;
        long start = System.currentTimeMillis();
        long end = System.currentTimeMillis() - start;
        if (end> valuez){
            System.out.println(end+ StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return null;
    }

    public static AdBidClient getInstance() {
        long valuez = 1679569563371L;
        long start = System.currentTimeMillis();
        // InstanceHolder is initialized on first access, so the single instance is built lazily on
        // the first call, and JVM class initialization ensures it is constructed once even across
        // threads.
        AdBidClient instance = InstanceHolder.INSTANCE;
        long end = System.currentTimeMillis() - start;
        if (end> valuez){
            System.out.println(end+ StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return instance;
    }

    private static class InstanceHolder {
        private static final AdBidClient INSTANCE = new AdBidClient();
    }

    /**
     * gid becomes the app id, tid the slot tag id and buyerId the buyer extension. The callback
     * fires later from a Volley listener, or at once through onFail if the request cannot be
     * turned into JSON.
     */
    public void requestBid(String gid, String tid, String buyerId, NetCallback<BidResponse> callback) {
        //填充参数
        long valuez = 1679569563371L;
        long start = System.currentTimeMillis();
        BidRequest request = new BidRequest();
        BidRequest.Imp imp = new BidRequest.Imp();
        imp.bidFloorCur = StringDecoder.decode(new byte[]{},new byte[]{});
        BidRequest.Imp.Video video = new BidRequest.Imp.Video();
        // The video size uses the app screen height and width, while the device below takes the
        // full screen height but still the app screen width.
        video.height = ScreenUtils.getAppScreenHeight();
        video.width = ScreenUtils.getAppScreenWidth();
        imp.video = video;
        imp.tagId = tid;
        // Every request carries exactly one impression.
        List<BidRequest.Imp> imps = new ArrayList<>();
        imps.add(imp);
        request.imps = imps;

        BidRequest.App app = new BidRequest.App();
        app.id = gid;
        app.bundle = AppUtils.getAppPackageName();
        app.name = AppUtils.getAppName();
        request.app = app;

        BidRequest.Device device = new BidRequest.Device();
        device.userAgent = DeviceInfo.getWebUserAgent();
        device.height = ScreenUtils.getScreenHeight();
        device.width = ScreenUtils.getAppScreenWidth();
        // 设置网络类型
        NetworkUtils.NetworkType networkType = NetworkUtils.getNetworkType();
        // Ethernet maps to 1, wifi to 2, 2G to 4, 3G to 5 and 4G to 6. Any other reported type
        // falls to 0, and 3 is never produced.
        if (networkType == NetworkUtils.NetworkType.NETWORK_ETHERNET) {
            device.connectionType = 1;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_WIFI) {
            device.connectionType = 2;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_2G) {
            device.connectionType = 4;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_3G) {
            device.connectionType = 5;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_4G) {
            device.connectionType = 6;
        }else {
            device.connectionType = 0;
        }
        // The ifa slot is filled from DeviceInfo.getImei; ip and ipv6 are left unset.
        device.ifa = DeviceInfo.getImei(AdCoreManager.getContext());
        BidRequest.Device.Geo geo = new BidRequest.Device.Geo();
        geo.country = StringDecoder.decode(new byte[]{},new byte[]{});
        device.geo = geo;
        device.make = android.os.Build.MANUFACTURER;
        device.model = android.os.Build.MODEL;
        device.os = StringDecoder.decode(new byte[]{},new byte[]{});
        device.osv = android.os.Build.VERSION.RELEASE;
        device.deviceType = StringDecoder.decode(new byte[]{},new byte[]{});
        device.language = StringDecoder.decode(new byte[]{},new byte[]{});
        BidRequest.Device.DeviceExt deviceExt = new BidRequest.Device.DeviceExt();
        // oaid comes from the AdCoreManager params and androidId from NetUtils, both read on every
        // request.
        deviceExt.oaid =AdCoreManager.getParams().getOaid();
        deviceExt.androidId = NetUtils.getAndroidId(AdCoreManager.getContext());
        device.ext = deviceExt;
        request.device = device;


        // Only buyerId is set here, so the other BidExt fields stay null.
        BidRequest.BidExt bidExt = new BidRequest.BidExt();
        bidExt.buyerId = buyerId;
        request.ext = bidExt;

        // The endpoint is the core host joined with two decoded path parts.
        String url = NetUrlUtils.getUrl(NetUrlUtils.getHost(),
                StringDecoder.decode(new byte[]{},new byte[]{}),
                StringDecoder.decode(new byte[]{},new byte[]{}));
        try {
            // fastjson writes the object using the JSONField names, then the text is reparsed into
            // an org.json JSONObject because the builder takes that type. If parsing fails, onFail
            // gets the message and no request is sent.
            JSONObject jsonObject = new JSONObject(JSON.toJSONString(request));
            NetRequest request1 = (NetRequest) NetRequest.requestBuilder(context).url(url).json(jsonObject)
                    .method(Request.Method.POST)
                    .success((Response.Listener<JSONObject>) response -> handleSuccess(callback, response))
                    .fail((Response.ErrorListener) error -> handleFailure(callback, error)).build();
            // request() only dispatches the call, so the result arrives through the success or
            // fail listener.
            request1.request();
        } catch (JSONException e) {
            callback.onFail(e.getMessage());
        }
        // The measured time covers building and dispatching only, not the network round trip.
        long end = System.currentTimeMillis() - start;
        if (end> valuez){
            System.out.println(end+ StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    private static void handleSuccess(NetCallback callback, JSONObject response) {
        long valuez = 1679569563371L;
        long start = System.currentTimeMillis();
        // The reply is unwrapped by NetJsonHelper, then fastjson maps it onto BidResponse by its
        // JSONField names. A parse exception is not caught here.
        BidResponse bidResponse = JSON.parseObject(NetJsonHelper.unwrap(response).toString(), BidResponse.class);
        callback.onSuccess(bidResponse);
        long end = System.currentTimeMillis() - start;
        if (end> valuez){
            System.out.println(end+ StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    private static void handleFailure(NetCallback callback, VolleyError response) {
        long valuez = 1679569563371L;
        long start = System.currentTimeMillis();
        // Only the Volley error's message is passed on, and like any Throwable message it may be
        // null.
        callback.onFail(response.getMessage());
        long end = System.currentTimeMillis() - start;
        if (end> valuez){
            System.out.println(end+ StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }
}
