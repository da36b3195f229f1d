package com.syvetor.business.scenead;

import com.alibaba.fastjson.JSONObject;

/**
 * 场景广告请求：类型与附带数据
 */
public class SceneAdRequest2 {
    public String type;
    public JSONObject data;
}
