/*
 * Callbacks a page host invokes on load success, on failure with an error text, and for page
 * events.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface PageCallback {
    public static final String tag = StringDecoder.decode(new byte[]{},
            new byte[]{});
    /**
     * 页面加载完成
     */
    public void onPageLoaded();

    /**
     * 页面加载失败
     */
    public void onPageFailed(String error);
    
	/**
	 * 页面事件
	 */
	public void onPageEvent(PageEvent event);
}
