/*
 * Supplies the load-more footer for a BaseRecyclerViewAdapter-style adapter. It names the footer
 * layout and the ids of its loading, failure and end-of-data views. Before the base class binds
 * the footer, it replaces the "no more data" and failure labels with any text given through the
 * two setters.
 */
package com.syvetor.business.view.refreshlayout;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.syvetor.business.R;
import com.syvetor.vipgift.StringDecoder;

/**
 * 加载更多视图
 */
public class RefreshLoadMoreView extends LoadMoreView {

    private String failPromptText;

    private String noMoreDataText;

    @Override
    public int getLayoutId() {
        return R.layout.view_simple_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }

    @Override
    public void convert(BaseViewHolder holder) {
         // Null or empty text leaves the label from the layout untouched, so each setter only
         // overrides when it is given real text.
         if (!TextUtils.isEmpty(noMoreDataText)) {
             holder.setText(R.id.tv_no_more_data, noMoreDataText);
         }
         if (!TextUtils.isEmpty(failPromptText)) {
             holder.setText(R.id.tv_fail_prompt, failPromptText + StringDecoder.decode(new byte[]{}, new byte[]{}));
         }
        // Called after the labels are written, so the base class then shows the state view that
        // matches the current load status.
        super.convert(holder);
    }

    public void setNoMoreDataText(String noMoreDataText) {
        this.noMoreDataText = noMoreDataText;
    }

    public void setFailPromptText(String failPromptText) {
        this.failPromptText = failPromptText;
    }

}
