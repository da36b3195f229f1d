/*
 * Callback through which a VipgiftRefreshLayout asks for the next page, passing itself to the
 * handler.
 */
package com.syvetor.business.view.refreshlayout;

public interface OnVipgiftLoadMoreListener {
    void onLoadMore(VipgiftRefreshLayout refreshLayout);
}
