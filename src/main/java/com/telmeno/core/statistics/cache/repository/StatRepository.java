/*
 * Caches statistics events in a Room database and moves them between two states using the
 * uploadEnable flag. New rows start as pending. markUploading flags the pending rows of the given
 * sessions, removeSessions deletes only the flagged rows of those sessions, and resetState returns
 * every flagged row to pending. There is one database and one repository per process, and each is
 * created lazily under the class lock.
 */
package com.telmeno.core.statistics.cache.repository;

import androidx.room.Dao;
import androidx.room.Database;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.telmeno.core.adcore.core.AdCoreManager;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * 统计事件缓存 (Room)
 */
public class StatRepository {

    private static final String DB_NAME = "sdk_statistics.db";

    /** 缓存最多保留的事件数, 超出时先删最早的 */
    private static final int MAX_CACHE_COUNT = 2000;

    private static volatile StatRepository instance;
    /**
     * Volatile so that the double-checked locking in getInstance and openDatabase lets another
     * thread see only a fully built object.
     */
    private static volatile StatDatabase database;

    private final StatDao dao;

    private StatRepository(StatDatabase database) {
        this.dao = database.statDao();
    }

    public static StatRepository getInstance() {
        if (instance == null) {
            synchronized (StatRepository.class) {
                if (instance == null) {
                    instance = new StatRepository(openDatabase());
                }
            }
        }
        return instance;
    }

    /**
     * Returns the same shared database the repository uses, and opens it first if it is not open
     * yet.
     */
    public static RoomDatabase getDatabase() {
        return openDatabase();
    }

    private static StatDatabase openDatabase() {
        if (database == null) {
            synchronized (StatRepository.class) {
                if (database == null) {
                    // The database is built without allowing main-thread queries, so Room rejects
                    // calls to these methods made on the main thread.
                    database = Room.databaseBuilder(AdCoreManager.getContext(), StatDatabase.class, DB_NAME).build();
                }
            }
        }
        return database;
    }

    public void insert(Stat stat) {
        dao.insert(stat);
    }

    /** 等待上传的事件数 */
    public int count() {
        return dao.countPending();
    }

    public List<Stat> queryPending() {
        return dao.queryPending();
    }

    public void markUploading(List<String> sessionIds) {
        // Duplicate ids are dropped before the IN list is built. The update touches only pending
        // rows, so rows that are already flagged keep their state.
        dao.markUploading(distinct(sessionIds));
    }

    /** 服务器已收到的事件, 从缓存删除 */
    public void removeSessions(List<String> sessionIds) {
        // Only flagged rows are deleted. An event of the same session cached after markUploading
        // therefore stays pending and goes in the next batch.
        dao.deleteUploading(distinct(sessionIds));
    }

    /** 上次进程中未得到回应的事件, 重新等待上传 */
    public void resetState() {
        dao.resetUploading();
    }

    public void trimCache() {
        // Keeps the 2000 rows with the highest ids, whether pending or flagged. With ids 1 to 2005
        // it deletes ids 1 to 5.
        dao.keepNewest(MAX_CACHE_COUNT);
    }

    private static List<String> distinct(List<String> ids) {
        // LinkedHashSet drops repeats but keeps the order in which ids were first seen, so [a, b,
        // a] becomes [a, b].
        return new ArrayList<>(new LinkedHashSet<>(ids));
    }

    @Database(entities = {Stat.class}, version = 1, exportSchema = false)
    public abstract static class StatDatabase extends RoomDatabase {
        public abstract StatDao statDao();
    }

    @Dao
    public interface StatDao {

        @Insert
        void insert(Stat stat);

        @Query("SELECT COUNT(*) FROM stat WHERE uploadEnable = 0")
        int countPending();

        @Query("SELECT * FROM stat WHERE uploadEnable = 0 ORDER BY id")
        List<Stat> queryPending();

        @Query("UPDATE stat SET uploadEnable = 1 WHERE uploadEnable = 0 AND sessionId IN (:sessionIds)")
        void markUploading(List<String> sessionIds);

        @Query("DELETE FROM stat WHERE uploadEnable = 1 AND sessionId IN (:sessionIds)")
        void deleteUploading(List<String> sessionIds);

        @Query("UPDATE stat SET uploadEnable = 0 WHERE uploadEnable = 1")
        void resetUploading();

        @Query("DELETE FROM stat WHERE id NOT IN (SELECT id FROM stat ORDER BY id DESC LIMIT :keepCount)")
        void keepNewest(int keepCount);
    }
}
