/*
 * Shape that fastjson fills from an ad fetch reply: a request id, plus a nested origin response
 * holding status text, string payloads and a list of bids. Every scalar, prices included, is kept
 * as a String, so callers must parse numbers themselves.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class AdResponse {

    @JSONField(name = "requestId")
    public String requestId;
    @JSONField(name = "ksOriginResponse")
    public KsOriginResponse ksOriginResponse;

    public static class KsOriginResponse {
        @JSONField(name = "llsid")
        public String llsid;
        @JSONField(name = "errorMsg")
        public String errorMsg;
        @JSONField(name = "result")
        public String result;
        @JSONField(name = "impAdInfo")
        public String impAdInfo;
        @JSONField(name = "egid")
        public String egid;
        @JSONField(name = "cookie")
        public String cookie;
        @JSONField(name = "adBids")
        public List<AdBid> adBids;
        @JSONField(name = "extra")
        public String extra;

        /**
         * One entry per creative; keys absent from the reply leave these fields null.
         */
        public static class AdBid {
            @JSONField(name = "creativeId")
            public String creativeId;
            @JSONField(name = "ecpm")
            public String ecpm;
            @JSONField(name = "bidEcpm")
            public String bidEcpm;
            @JSONField(name = "winNoticeUrl")
            public String winNoticeUrl;
        }
    }
}
