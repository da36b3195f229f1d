/*
 * Fragment that shows the Cocos engine's GLSurfaceView and a feed-ad container, and wires the
 * engine to the script bridge. onCreateView registers a CocosEngine for the view with
 * ServiceRouter, then creates CocosInterfaceImpl and binds it to the view through
 * CocosBridgeHandle. onDestroyView undoes the binding in reverse order. Pause and resume are
 * forwarded to the GL view, and the base-class hooks expose the view, the ad container and a
 * UI-thread runner.
 */
package com.syvetor.main;

import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syvetor.business.cocos.bridge.CocosBridgeHandle;
import com.syvetor.business.cocos.bridge_interface.CocosInterfaceImpl;
import com.syvetor.business.fragment.CocosBaseFragment;
import com.syvetor.business.view.FeedAdContainerView;

import cocos.CocosEngine;
import unnamed.ServiceRouter;

/**
 * Cocos 游戏页：引擎的 GLSurfaceView 和盖在上面的信息流广告容器，JS 桥接到 CocosInterfaceImpl
 */
public class CocosGameFragment extends CocosBaseFragment {

    private GLSurfaceView glSurfaceView;
    private FeedAdContainerView feedAdContainer;
    private CocosInterfaceImpl cocosBridge;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.main_fragment_cocos, container, false);
        glSurfaceView = root.findViewById(R.id.cocos_gl_view);
        feedAdContainer = root.findViewById(R.id.cocos_ad_container);
        // 引擎宿主创建后登记，CocosInterfaceImpl 创建时取用
        ServiceRouter.getInstance().setCocosService(new CocosEngine(glSurfaceView));
        cocosBridge = new CocosInterfaceImpl(this);
        CocosBridgeHandle.bindBridge(cocosBridge, glSurfaceView);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // GLSurfaceView has to be told of resume and pause so that its rendering restarts and
        // stops with the page.
        glSurfaceView.onResume();
    }

    @Override
    public void onPause() {
        // The GL view is paused before super, which mirrors resume, where it runs after super.
        glSurfaceView.onPause();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // The handle is recycled before the bridge is destroyed. This is the reverse of creation,
        // where the bridge exists before it is bound.
        CocosBridgeHandle.recycle();
        cocosBridge.destroy();
        super.onDestroyView();
    }

    @Override
    public FeedAdContainerView getFeedAdContainer() {
        return feedAdContainer;
    }

    @Override
    public void runOnUi(Runnable runnable) {
        // requireActivity throws IllegalStateException when the fragment is not attached, so this
        // only works while the fragment has an activity.
        requireActivity().runOnUiThread(runnable);
    }

    @Override
    public void setInteractive(boolean value) {
    }

    @Override
    public GLSurfaceView getGlSurfaceView() {
        return glSurfaceView;
    }
}
