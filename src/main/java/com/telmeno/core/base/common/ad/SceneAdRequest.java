package com.telmeno.core.base.common.ad;

/**
 * 一个广告位的广告请求
 */
public class SceneAdRequest {

    private final String positionId;
    private SceneAdPath sceneAdPath;
    private String module;

    public SceneAdRequest(String positionId) {
        this.positionId = positionId;
    }

    /** 来源场景 */
    public String getSceneCode() {
        return sceneAdPath == null ? null : sceneAdPath.getSceneCode();
    }

    /** 来源步骤 */
    public String getStepCode() {
        return sceneAdPath == null ? null : sceneAdPath.getStepCode();
    }

    /** 广告位 id */
    public String getPositionId() {
        return positionId;
    }

    /** 统计模块 */
    public String getModule() {
        return module;
    }
}
