/*
 * Plain data model that fastjson serializes into the JSON body of a bid request. Each JSONField
 * annotation sets the wire key, so renaming a Java field leaves the JSON unchanged. It nests
 * impressions with a video size, the app, the device with location and extension data, and a buyer
 * extension. AdBidClient fills only part of it. Object fields left null, such as id, cur, ip or
 * lat, are left out under fastjson's default output.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;
import com.syvetor.vipgift.StringDecoder;

import java.util.List;

public class BidRequest {
    /**
     * 广告请求唯一标识
     */
    @JSONField(name = "id")
    public String id;

    /**
     * 广告位信息
     */
    @JSONField(name = "imp")
    public List<Imp> imps;

    /**
     * APP提供商信息
     */
    @JSONField(name = "app")
    public App app;

    /**
     * 设备信息
     */
    @JSONField(name = "device")
    public Device device;


    /**
     * AdBidClient never fills cur, so it is normally absent from the JSON.
     */
    @JSONField(name = "cur")
    public List<String> cur;

    /**
     * 拓展信息
     */
    @JSONField(name = "ext")
    public BidExt ext;

    /**
     * AdBidClient leaves id unset and identifies the slot through tagId instead.
     */
    public static class Imp {
        /**
         *  广告位标识
         */
        @JSONField(name = "id")
        public String id;
        @JSONField(name = "bidfloorcur")
        public String bidFloorCur;
        @JSONField(name = "video")
        public Video video;
        @JSONField(name = "tagid")
        public String tagId;

        /**
         * width and height are primitive ints, so they are always written, as 0 if unset. The
         * boxed duration limits can be left out entirely.
         */
        public static class Video {
            @JSONField(name = "w")
            public int width;
            @JSONField(name = "h")
            public int height;
            @JSONField(name = "minduration")
            public Integer minDuration;
            @JSONField(name = "maxduration")
            public Integer maxDuration;
        }
    }

    public static class App {
        /**
         * APP ID
         */
        @JSONField(name = "id")
        public String id;
        /**
         * Bundle
         */
        @JSONField(name = "bundle")
        public String bundle;
        /**
         * App Name
         */
        @JSONField(name = "name")
        public String name;
    }

    /**
     * width, height and connectionType are primitive ints and are always sent. os already has a
     * decoded default at construction, which AdBidClient then overwrites.
     */
    public static class Device {
        /**
         * user agent String
         */
        @JSONField(name = "ua")
        public String userAgent;
        /**
         * ipv4
         */
        @JSONField(name = "ip")
        public String ip;
        /**
         * ipv6
         */
        @JSONField(name = "ipv6")
        public String ipv6;
        /**
         * Screen width.
         */
        @JSONField(name = "w")
        public int width;
        /**
         * Screen height.
         */
        @JSONField(name = "h")
        public int height;
        /**
         * 连接类型
         */
        @JSONField(name = "connectiontype")
        public int connectionType;
        /**
         * 设备标识
         */
        @JSONField(name = "ifa")
        public String ifa;
        /**
         * 设备位置
         */
        @JSONField(name = "geo")
        public Geo geo;
        /**
         * 厂商
         */
        @JSONField(name = "make")
        public String make;
        /**
         * 机型
         */
        @JSONField(name = "model")
        public String model;
        /**
         * 操作系统
         */
        @JSONField(name = "os")
        public String os = StringDecoder.decode(new byte[]{},new byte[]{});
        /**
         * 操作系统版本
         */
        @JSONField(name = "osv")
        public String osv;
        /**
         * 设备类型
         */
        @JSONField(name = "devicetype")
        public String deviceType;
        /**
         * 语言
         */
        @JSONField(name = "language")
        public String language;
        /**
         * 拓展信息
         */
        @JSONField(name = "ext")
        public DeviceExt ext;

        public static class Geo {
            @JSONField(name = "country")
            public String country;
            @JSONField(name = "lat")
            public String lat;
            /**
             * The Java field is named lon because long is a keyword, but the JSON key stays long.
             */
            @JSONField(name = "long")
            public String lon;

        }

        /**
         * AdBidClient fills oaid and androidId only, so timeZone stays null and is omitted.
         */
        public static class DeviceExt {
            @JSONField(name = "oaid")
            public String oaid;
            @JSONField(name = "android_id")
            public String androidId;
            @JSONField(name = "time_zone")
            public String timeZone;
        }
    }

    /**
     * Only buyerId is filled by AdBidClient. The flags are boxed Booleans, so unset ones are
     * dropped instead of being sent as false.
     */
    public static class BidExt {
        /**
         * 账号id
         */
        @JSONField(name = "buyer_id")
        public String buyerId;
        /**
         * 是否安装微信
         */
        @JSONField(name = "wx_installed")
        public Boolean wxInstalled;
        /**
         * opensdk 版本
         */
        @JSONField(name = "opensdk_ver")
        public String openSdkVer;
        /**
         * 是否支持h265
         */
        @JSONField(name = "support_h265")
        public Boolean supportH265;
        /**
         * 是否支持开屏缩小
         */
        @JSONField(name = "support_splash_zoomout")
        public Boolean supportSplashZoomout;
    }
}
