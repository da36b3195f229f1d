/*
 * Converts cached Stat records into one upload JSON object and reads a per-event field back out of
 * such an object. toUploadJson wraps each record as an object holding its name, its parsed content
 * with session and time fields added, its age and its cached session id, all collected in one
 * array. extractStrings walks that array and returns one string per element. createStat builds the
 * records, stamping them with the current session and cache time that toUploadJson later reads.
 * createHandler starts a dedicated HandlerThread for each handler it returns.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.utils.SessionUtils;
import com.telmeno.core.base.utils.TimeUtils;
import com.telmeno.core.statistics.cache.repository.Stat;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 一些固定的操作方法提取
 */
public final class StatUtils {

    /** 生成上传用数据 */
    public static JSONObject toUploadJson(List<Stat> stats, long curTime) {
        long startTime = System.currentTimeMillis();

        JSONObject jsonObject = new JSONObject();
        JSONArray statsArray = new JSONArray();
        try {
            // Read once, so every record's age is measured against the same instant; the caller's
            // curTime is written separately into each content.
            long cacheCurTime = TimeUtils.currentTime();

            // The current session, written into every record's content next to that record's own
            // cached sessionId.
            String session = SessionUtils.getSessionId();
            for (Stat stat : stats) {
                JSONObject statObject = new JSONObject();
                statObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), stat.eventName);

                JSONObject jsonContent;
                // Null or empty content yields a fresh object; non-empty content must parse as
                // JSON, or the JSONException ends the whole batch.
                if(TextUtils.isEmpty(stat.content)) {
                    jsonContent = new JSONObject();
                }else {
                    jsonContent = new JSONObject(stat.content);
                }
                // Content gains three fields: the current session id, the caller's curTime and the
                // record's cached session id.
                jsonContent.put(StringDecoder.decode(new byte[] {}, new byte[] {}), session);
                jsonContent.put(StringDecoder.decode(new byte[] {}, new byte[] {}), curTime);
                jsonContent.put(StringDecoder.decode(new byte[] {}, new byte[] {}), stat.sessionId);
                statObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), jsonContent);

                // Age of the record at build time: cached at 1000 and built at 4000 gives 3000, in
                // the unit TimeUtils.currentTime uses.
                long offsetTime = cacheCurTime - stat.statCacheTime;
                statObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), offsetTime);
                // 会话 id 最后放入: 字段名相同时留下的正是上传后删除缓存所用的会话 id
                statObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), stat.sessionId);

                statsArray.put(statObject);
            }

            jsonObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), statsArray);
        } catch (JSONException e) {
            logMessage(StringDecoder.decode(new byte[] {}, new byte[] {}) + e);
        }
        // A JSONException anywhere leaves the array unstored, so the result is null rather than a
        // partial payload; an empty stats list still stores an empty array and returns an object.
        boolean hasData = jsonObject.has(StringDecoder.decode(new byte[] {}, new byte[] {}));
        if(hasData) {
            long endTime = System.currentTimeMillis();
            if(endTime - startTime > 1679569561265L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return jsonObject;
        }
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1679569561265L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return null;
    }

    /** 从 上传用数据中 提取 每条事件的字段 */
    public static List<String> extractStrings(JSONObject jsonObject) {
        long startTime = System.currentTimeMillis();

        if(jsonObject == null) {
            long endTime = System.currentTimeMillis();
            if(endTime - startTime > 1679569561265L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return null;
        }

        JSONArray statsArray = jsonObject.optJSONArray(StringDecoder.decode(new byte[] {}, new byte[] {}));
        // A null input, a missing array and an empty array all give null, not an empty list.
        if(statsArray == null || statsArray.length() == 0) {
            long endTime = System.currentTimeMillis();
            if(endTime - startTime > 1679569561265L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return null;
        }

        List<String> stringList = new ArrayList<>(statsArray.length());
        for(int i=0; i<statsArray.length(); i++) {
            JSONObject statObject = statsArray.optJSONObject(i);
            // optString falls back to its default when the field is absent, so the list keeps
            // exactly one entry per array element, in array order.
            String eventName = statObject.optString(StringDecoder.decode(new byte[] {}, new byte[] {}));
            stringList.add(eventName);
        }

        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1679569561265L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return stringList;
    }

    /** 生成一个 handler */
    public static Handler createHandler(String threadName) {
        long startTime = System.currentTimeMillis();
        // No Handler.Callback is set, so posted Runnables such as the reporter's delayed run are
        // simply executed on the new thread.
        Handler ret = createHandlerWithCallback(threadName, null);
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1679569561265L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return ret;
    }

    public static Handler createHandlerWithCallback(String threadName, Handler.Callback callback) {
        long startTime = System.currentTimeMillis();
        // Each call starts a new HandlerThread; start must come before getLooper, which blocks
        // until that thread's looper exists.
        HandlerThread thread = new HandlerThread(threadName);
        thread.start();
        Handler handler = new Handler(thread.getLooper(), callback);
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1679569561265L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return handler;
    }

    public static Stat createStat(String eventName, JSONObject content) {
        long startTime = System.currentTimeMillis();
        Stat s = new Stat();
        // Stamps the record with the session and time at creation; toUploadJson later measures its
        // age from statCacheTime.
        s.sessionId = SessionUtils.getSessionId();
        s.eventName = eventName;
        // Null content is stored as an empty string, which toUploadJson turns back into an empty
        // object.
        s.content = content == null ? "" : content.toString();
        s.statCacheTime = TimeUtils.currentTime();
        s.uploadEnable = false;
        s.uploadSuccess = false;
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1679569561265L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return s;
    }

    public static void logMessage(String message) {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        if(endTime - startTime > 1679569561265L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }
}
