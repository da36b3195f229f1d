package com.telmeno.core.statistics.cache.repository;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * 缓存中的一条统计事件
 */
@Entity(tableName = "stat")
public class Stat {

    @PrimaryKey(autoGenerate = true)
    public long id;

    public String eventName;

    public String sessionId;

    public String content;

    public long statCacheTime;

    /** 已取出上传, 等待服务器回应 */
    public boolean uploadEnable;

    public boolean uploadSuccess;

    @Override
    public String toString() {
        return "Stat{" + id + ", " + eventName + ", " + sessionId + "}";
    }
}
