package com.telmeno.core.adcore.core;

import org.json.JSONObject;

/** Supplier of the host app's device/request parameters (given to the SDK params builder). */
public interface DeviceInfoProvider {

    JSONObject getDeviceInfo();
}
