/*
 * Joins the refresh and load-more callbacks so that one object can handle both events of a
 * VipgiftRefreshLayout.
 */
package com.syvetor.business.view.refreshlayout;

public interface OnVipgiftRefreshLoadMoreListener extends OnVipgiftRefreshListener, OnVipgiftLoadMoreListener {
}
