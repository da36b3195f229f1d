package com.telmeno.core.base.common.ad;

/**
 * 广告请求的来源: 场景 + 步骤
 */
public class SceneAdPath {

    private final String sceneCode;
    private final String stepCode;

    public SceneAdPath(String sceneCode, String stepCode) {
        this.sceneCode = sceneCode;
        this.stepCode = stepCode;
    }

    public String getSceneCode() {
        return sceneCode;
    }

    public String getStepCode() {
        return stepCode;
    }
}
