package unnamed;

/**
 * MVP 中 Presenter 的基本操作
 */
public interface BasePresenter {
    void cancelRequests();

    void showLoading();

    void hideLoading();
}
