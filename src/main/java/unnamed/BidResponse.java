/*
 * Target type for fastjson when parsing the unwrapped bid reply. It holds a token, a no-bid reason
 * and seat bids, each seat bid listing bids with a price and win and loss URLs.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class BidResponse {
    @JSONField(name = "token")
    public String token;
    /**
     * Seat bid Object
     */
    @JSONField(name = "seatbid")
    public List<SeatBid> seatBids;
    /**
     * 不竞价原因
     */
    @JSONField(name = "nbr")
    public String nbr;

    public static class SeatBid {
        @JSONField(name = "bid")
        public List<Bid> bids;

        /**
         * price arrives as a String, so callers must parse it before any numeric comparison.
         */
        public static class Bid {
            /**
             * 出价
             */
            @JSONField(name = "price")
            public String price;
            /**
             * winurl
             */
            @JSONField(name = "nurl")
            public String nurl;
            @JSONField(name = "lurl")
            public String lurl;

        }
    }
}
