package com.syvetor.base.orderjson;

import org.json.JSONObject;

/**
 * 按放入顺序输出键的 JSON 对象（org.json 的 JSONObject 保持放入顺序）
 */
public class OrderedJsonObject extends JSONObject {
}
