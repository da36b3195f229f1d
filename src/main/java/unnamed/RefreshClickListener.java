/*
 * Single no-argument callback that is invoked when a refresh is requested.
 */
package unnamed;

public interface RefreshClickListener {

    void onClickRefresh();

}
