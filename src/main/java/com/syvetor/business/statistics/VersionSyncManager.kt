/*
 * Keeps the highest app version code for which a version request has succeeded. syncVersion
 * compares the new code with the cached one, read lazily from the default MMKV store, and only for
 * a larger code asks VersionApi to request it. The success listener then stores the code in memory
 * and in MMKV, while the error listener only logs.
 */
package com.syvetor.business.statistics

import com.android.volley.Response
import com.android.volley.VolleyError
import com.syvetor.business.utils.LogUtils
import com.syvetor.vipgift.StringDecoder
import com.tencent.mmkv.MMKV
import org.json.JSONObject

object VersionSyncManager {
    
    @JvmField
    val TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    @JvmField
    val KEY_APP_VERSION = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    
    const val STATUS_UNKNOWN = -1
    const val STATUS_NETWORK_ERROR = -2
    const val STATUS_TIMEOUT = -3
    const val STATUS_CANCELLED = -4
    
    // 缓存的版本号，-5 表示尚未从 MMKV 读取
    private var versionCode = -5
    
    /**
     * 同步应用版本号
     * 如果传入版本号大于已缓存版本号，则发起请求，成功后存储到 MMKV
     * 
     * @param newVersionCode 新的应用版本号
     */
    fun syncVersion(newVersionCode: Int) {
        LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + newVersionCode + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + getCachedVersion())
        
        // Example: cached 12 and new 13 sends a request, while new 12 or lower only logs; with
        // nothing stored the cache is -5, so any code above -5 sends one.
        if (newVersionCode > getCachedVersion()) {
            try {
                val service = VersionApi.instance
                service.requestVersion(
                    newVersionCode,
                    SyncSuccessListener(newVersionCode),
                    SyncErrorListener(newVersionCode)
                )
            } catch (e: java.lang.Exception) {
                e.stackTrace
                LogUtils.logError(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + e)
            }
        } else {
            LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }
    }
    
    /**
     * 获取缓存的版本号
     */
    private fun getCachedVersion(): Int {
        // With no stored value or no default instance the field stays -5, so the store is read
        // again on the next call.
        if (versionCode == -5) {
            val defaultMMKV = MMKV.defaultMMKV()
            versionCode = defaultMMKV?.getInt(KEY_APP_VERSION, -5) ?: -5
        }
        return versionCode
    }
    
    /**
     * 保存版本号到 MMKV
     */
    private fun saveVersion(version: Int) {
        // Setting the field first keeps later syncVersion calls from requesting the same code
        // again without rereading MMKV.
        versionCode = version
        val defaultMMKV = MMKV.defaultMMKV()
        defaultMMKV?.putInt(KEY_APP_VERSION, version)
        LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + version)
    }

    /**
     * A failure leaves the cache unchanged, so the next syncVersion with the same code tries
     * again.
     */
    private class SyncErrorListener(val newVersionCode: Int) : Response.ErrorListener {

        override fun onErrorResponse(error: VolleyError?) {
            LogUtils.e(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()) + newVersionCode)
        }

    }

    private class SyncSuccessListener(val newVersionCode: Int) : Response.Listener<JSONObject> {
        override fun onResponse(response: JSONObject?) {
            onSyncSuccess(response)
        }


        private fun onSyncSuccess(response: JSONObject?) {
            LogUtils.log(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()) + newVersionCode)
            saveVersion(newVersionCode)
        }
    }
}
