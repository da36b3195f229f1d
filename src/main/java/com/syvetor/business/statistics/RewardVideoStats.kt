/*
 * Counts reward-video ad shows and clicks per day and reports them as analytics events. onShow and
 * onClick increment counters kept in the companion, so every instance shares them, and persist
 * them to an MMKV store. loadShowCount and loadClickCount restore those counters only while they
 * are zero, keeping saved values when the stored date equals today and otherwise writing today's
 * date and zeroing both saved counts. reportClick sends an event at once, while reportDelayedShow
 * sends one 45 seconds later on a background thread, each with both counts, eCPM, position and ad
 * source. Every public method ignores ads whose source type is not reward video.
 */
package com.syvetor.business.statistics

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.TimeUtils
import com.syvetor.base.utils.DateUtils
import com.syvetor.business.utils.LogUtils
import com.syvetor.business.utils.SensorsHelper
import com.syvetor.vipgift.StringDecoder
import com.telmeno.core.adcore.core.AdWorker
import com.telmeno.core.adcore.global.AdSourceType
import com.tencent.mmkv.MMKV
import org.json.JSONException
import org.json.JSONObject
import unnamed.MainThread

class RewardVideoStats private constructor() {
    companion object Companion {
        /**
         * One shared instance, created on first access under a lock.
         */
        val instance by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            RewardVideoStats()
        }

        @JvmField
        val LOG_TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        private val KEY_EVENT = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        private val KEY_DEVICE_ID = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        private val KEY_CLICK_COUNT = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        private val KEY_SHOW_COUNT = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        
        /**
         * Zero means not yet loaded from MMKV, so a count that really is zero is looked up again
         * on the next use.
         */
        private var showCount = 0
        private var clickCount = 0
    }

    fun onShow(item: AdWorker?) {
        if (isRewardVideo(item).not()) {
            return
        }
        // Restoring first makes the increment continue today's saved value, e.g. a saved 3 becomes
        // 4 rather than 1.
        if (showCount == 0) {
            loadShowCount()
        }
        showCount++
        MMKV.mmkvWithID(StringDecoder.decode(byteArrayOf(), byteArrayOf()))?.encode(KEY_SHOW_COUNT, showCount)
        LogUtils.log(LOG_TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + showCount)
    }

    fun onClick(item: AdWorker?) {
        if (isRewardVideo(item).not()) {
            return
        }
        if (clickCount == 0) {
            loadClickCount()
        }
        clickCount++
        MMKV.mmkvWithID(StringDecoder.decode(byteArrayOf(), byteArrayOf()))?.encode(KEY_CLICK_COUNT, clickCount)
        LogUtils.log(LOG_TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + clickCount)
    }

    fun reportDelayedShow(item: AdWorker?, position: String) {
        if (isRewardVideo(item).not()) {
            return
        }
        TimeUtils.getNowString()?.let {
            LogUtils.log(LOG_TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + it)
        }
        // The payload is built inside the delayed task, so the counts and the page name are read
        // 45 seconds after this call, not at the moment of the show.
        MainThread.postToBackgroundDelayed({
            TimeUtils.getNowString()?.let {
                LogUtils.log(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()) + it)
            }
            // A non-numeric position, such as an empty string, is sent as 0.
            val positionIndex = try { position.toInt() } catch (ignore: Exception) {0}
            val data = item?.adInfo
            // Missing ad info gives price 0.0 and an empty source instead of skipping the event.
            val price = data?.ecpm ?: 0.00
            val adSource = data?.sourceType ?: ""
            val json = buildPayload(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 2)
            try {
                val countClickDay = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val countShowDay = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val ecpm = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val positionField = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val ecpmFrom = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val pageFrom = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                json.put(countClickDay, loadClickCount())
                json.put(countShowDay, loadShowCount())
                json.put(ecpm, price)
                json.put(positionField, positionIndex)
                json.put(ecpmFrom, adSource)
                json.put(pageFrom, getPageName())
            } catch (ignore : Exception){

            }
            // Tracked even if a put threw, carrying whatever fields were added before that.
            SensorsHelper.trackEvent(StringDecoder.decode(byteArrayOf(), byteArrayOf()), json)
        }, 45 * 1000L)
    }

    /**
     * Sends the event immediately and does not change the counters; onClick must be called for the
     * click to be counted.
     */
    fun reportClick(item: AdWorker?, position: String) {
        if (isRewardVideo(item).not()) {
            return
        }
        val positionIndex = try { position.toInt() } catch (ignore: Exception) {0}
        var price = 0.00
        var adSource = ""
        if (item != null) {
            val data = item.adInfo
            if (data != null) {
                price = data.ecpm
                adSource = data.sourceType
            }
        }
        sendReport(price, positionIndex, adSource)
    }

    /**
     * Uses payload type 1 where the delayed show report uses 2; the two load calls may also reset
     * the saved day when the date has changed.
     */
    private fun sendReport(price: Double, position: Int, adSource: String) {
        val json = buildPayload(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 1)
        try {
            val countClickDay = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val countShowDay = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val ecpm = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val positionField = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val ecpmFrom = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            json.put(countClickDay, loadClickCount())
            json.put(countShowDay, loadShowCount())
            json.put(ecpm, price)
            json.put(positionField, position)
            json.put(ecpmFrom, adSource)
        } catch (e : Exception){

        }
        SensorsHelper.trackEvent(KEY_EVENT, json)
    }

    /**
     * Returns the decoded default name unless the app is in the foreground with a top activity;
     * then one of two decoded names is picked by whether the activity's local class name contains
     * a decoded marker, compared case-sensitively.
     */
    private fun getPageName(): String {
        var pageName = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        if (AppUtils.isAppForeground()) {
            val topActivity = ActivityUtils.getTopActivity()
            if (topActivity != null) {
                val main = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val sub = topActivity.localClassName
                if(sub.contains(main, ignoreCase = false)) {
                    pageName = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                } else {
                    pageName = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                }
            }
        }
        return pageName
    }

    /**
     * The value under KEY_DEVICE_ID holds the saved date; when it differs from today, or is absent
     * and read as an empty string, today's date is written, both saved counts are zeroed and
     * showCount stays 0.
     */
    private fun loadShowCount(): Int {
        if (showCount == 0) {
            val mm = MMKV.mmkvWithID(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            mm?.let {
                // 同一天才恢复已保存的计数，否则记下新的日期并清零两项计数
                if (it.decodeString(KEY_DEVICE_ID, "") == DateUtils.getNowText()) {
                    showCount = it.decodeInt(KEY_SHOW_COUNT, 0)
                } else {
                    it.encode(KEY_DEVICE_ID, DateUtils.getNowText())
                    it.encode(KEY_CLICK_COUNT, 0)
                    it.encode(KEY_SHOW_COUNT, 0)
                }
            }
        }
        return showCount
    }

    /**
     * Same rule as loadShowCount applied to clicks, and also logs the restored count with the
     * previously stored date.
     */
    private fun loadClickCount(): Int {
        if (clickCount == 0) {
            val mm = MMKV.mmkvWithID(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            mm?.let {
                val previousCountDate = it.decodeString(KEY_DEVICE_ID, "")
                // 同一天才恢复已保存的计数，否则记下新的日期并清零两项计数
                if (previousCountDate == DateUtils.getNowText()) {
                    clickCount = it.decodeInt(KEY_CLICK_COUNT, 0)
                } else {
                    it.encode(KEY_DEVICE_ID, DateUtils.getNowText())
                    it.encode(KEY_CLICK_COUNT, 0)
                    it.encode(KEY_SHOW_COUNT, 0)
                }
                LogUtils.log(LOG_TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + clickCount + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + previousCountDate)
            }
        }
        return clickCount
    }

    /**
     * A null ad, ad info or source type gives false, so the caller returns without doing anything.
     */
    private fun isRewardVideo(item: AdWorker?): Boolean {
        return item?.adInfo?.adSourceType?.type == AdSourceType.REWARD_VIDEO.type
    }

    /**
     * A JSONException leaves the object partly filled, but it is still returned and reported.
     */
    private fun buildPayload(data: String, type: Int): JSONObject {
        val json = JSONObject()
        try {
            val field1 = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val field2 = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            json.put(field1, data)
            json.put(field2, type)
        } catch (e : JSONException){
            e.printStackTrace()
        }
        return json
    }

}
