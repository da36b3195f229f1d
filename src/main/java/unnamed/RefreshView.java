/*
 * Contract for ending refresh and load-more, showing no-more and error states, and replacing,
 * appending or reading list items.
 */
package unnamed;

import java.util.List;

public interface RefreshView<T> {

    void finishRefresh();

    void finishLoadMore();

    void showNoMoreData();

    void setData(List<T> data);

    void addData(List<T>  data);

    List<T> getData();

    void showErrorPage(String message);

    void showLoadMoreError(String msg);
}
