/*
 * Public fields for a server-side bidding result: ad markup, price and status as strings, plus the
 * win and loss notice URL lists.
 */
package com.telmeno.core.csjcore.bidding.entry;

import java.util.List;

/**
 * 穿山甲服务端竞价的结果
 */
public class S2SResultResponse {

    public String adm;
    public String price;
    public List<String> winNoticeUrl;
    public List<String> lossNoticeUrl;
    public String statusCode;
    public String desc;
}
