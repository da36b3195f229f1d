/*
 * Callback through which a VipgiftRefreshLayout reports a pull-to-refresh, passing itself to the
 * handler.
 */
package com.syvetor.business.view.refreshlayout;

public interface OnVipgiftRefreshListener {
    void onRefresh(VipgiftRefreshLayout refreshLayout);
}
