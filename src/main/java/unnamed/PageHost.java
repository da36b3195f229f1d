package unnamed;

import android.app.Activity;
import android.content.res.Resources;
import android.opengl.GLSurfaceView;

import com.syvetor.business.view.FeedAdContainerView;

/**
 * 为 Page 提供窗口容器方法
 */
public interface PageHost {

    /**
     *
     * @return  FeedAdContainer
     */
    FeedAdContainerView getFeedAdContainer();

    /**
     * 在 UI thread 执行
     * @param runnable
     */
    void runOnUi(Runnable runnable);

    /**
     * 在 Activity onResume 之后执行
     * @param r
     */
    void runWhenResumed(Runnable r);
    /**
     *
     * @return  Activity implements Page
     */
    Activity getActivity();

    /**
     * 获得 Resource
     * @return
     */
    Resources getResources();

    /**
     *     当前界面是否可以支持即时互动
     * @param value
     */
    void setInteractive(boolean value);

    /**
     * 是否在 Activity resume 和 pause 时回调页面
     * @param enable
     */
    void callbackWhenResumAndPause(boolean enable);

    /**
     * 开启打开捕获 【返回】 按钮事件
     *
     * @param enable
     */
    void enableOnBackPressed(boolean enable);

    /**
     * @return  GlSurfaceView
     */
    GLSurfaceView getGlSurfaceView();
}
