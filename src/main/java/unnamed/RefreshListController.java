/*
 * Implements RefreshView by forwarding each call to a refreshable recycler view or a list adapter.
 * List contents go to the adapter, and refresh, load and error states go to the view. Both must be
 * set through the setters before any interface method is called, because neither is null-checked.
 */
package unnamed;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvetor.business.view.refreshlayout.VipgiftRefreshRecyclerView;

import java.util.List;

public class RefreshListController<T, K extends BaseViewHolder, Adapter extends BaseQuickAdapter<T, K>> implements RefreshView<T> {

    protected VipgiftRefreshRecyclerView recyclerView;
    protected Adapter adapter;

    public void setRecyclerView(VipgiftRefreshRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void finishRefresh() {
        recyclerView.finishRefresh();
    }

    @Override
    public void finishLoadMore() {
        recyclerView.finishLoadMore();
    }

    @Override
    public void showNoMoreData() {
        recyclerView.showNoMoreData();
    }

    @Override
    public void setData(List<T> data) {
        // Replaces the adapter's whole list, while addData below appends to it.
        adapter.setNewData(data);
    }

    @Override
    public void addData(List<T> data) {
        adapter.addData(data);
    }

    @Override
    public List<T> getData() {
        return adapter.getData();
    }

    @Override
    public void showErrorPage(String message) {
        recyclerView.showErrorPage(message);
    }

    @Override
    public void showLoadMoreError(String msg) {
        recyclerView.showLoadMoreFail(msg);
    }
}
