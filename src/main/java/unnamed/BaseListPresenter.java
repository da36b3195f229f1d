/*
 * Drives a paged list view: subclasses implement loadData for currentPage and report back through
 * onPageLoaded, onDataLoaded or onError. Those callbacks decide whether to replace or append rows,
 * whether to advance the page, and whether to end a refresh or a load-more on the view. reload
 * resets the page to firstPage before loading, and every callback reads that shared page index.
 */
package unnamed;

import com.syvetor.business.net.NetTask;
import com.syvetor.vipgift.StringDecoder;

import java.util.ArrayList;
import java.util.List;

/**
 * MVP列表VP基类
 */
public abstract class BaseListPresenter<IView extends RefreshView<Data>, Data> implements BasePresenter {
    /** 列表界面 */
    protected IView view;
    /** 请求首页页码 */
    protected int firstPage = 1;
    /** 当前页码 */
    protected int currentPage;
    /** 正在发起的接口请求 */
    protected List<NetTask> requestTasks = new ArrayList<>();

    public BaseListPresenter(IView view) {
        this.view = view;
    }

    /**
     * 取消请求
     */
    @Override
    public void cancelRequests() {
        for (NetTask task : requestTasks) {
            NetTask.cancel(task);
        }
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    /**
     * 加载数据
     */
    public abstract void loadData();

    /**
     * 重新从首页载入数据
     */
    public void reload() {
        // currentPage starts at 0, so it must be set to firstPage here before loadData for the
        // first page to take the setData branch.
        currentPage = firstPage;
        loadData();
    }

    /**
     * 列表数据加载完成
     * @param totalPage 总页数
     * @param datas 本页列表数据
     */
    protected void onPageLoaded(int totalPage, List<Data> datas) {
        if (datas == null) {
            datas = new ArrayList<>();
        }

        // Example with firstPage 1 and totalPage 3: a full page 1 replaces the data and moves
        // currentPage to 2. Page 3 appends, calls showNoMoreData and leaves currentPage at 3.
        if (currentPage == firstPage) {
            view.setData(datas);
            view.finishRefresh();
        } else {
            view.addData(datas);
            view.finishLoadMore();
        }

        if (datas.isEmpty()) {
            view.showNoMoreData();
        } else if (currentPage < totalPage) {
            ++currentPage;
        } else {
            view.showNoMoreData();
        }
    }

    /**
     * 处理整个列表数据加载完成的情形
     * @param datas 全部列表数据
     */
    protected void onDataLoaded(List<Data> datas) {
        try {
            // With Integer.MAX_VALUE as the page count, a non-empty list only advances
            // currentPage, and only an empty list triggers showNoMoreData.
            onPageLoaded(Integer.MAX_VALUE, datas);
        } catch (Exception e) {
            e.printStackTrace();
            onError(StringDecoder.decode(new byte[]{
            }, new byte[]{
            }));
        }
    }

    /**
     * 网络请求失败
     * @param message 失败提示
     */
    protected void onError(String message) {
        if (currentPage == firstPage) {
            view.finishRefresh();
            view.showErrorPage(message);
        } else {
            view.finishLoadMore();
            view.showLoadMoreError(message);
        }
    }

    /**
     * 异步回调失败消息处理
     * @param message 失败提示
     */
    private void handleError(String message) {
        onError(message);
    }

    /**
     * 异步处理失败消息
     * @param message 失败提示
     */
    protected void postError(String message) {
        MainThread.post(() -> handleError(message));
    }
}
