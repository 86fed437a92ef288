package cn.syvotia.onlinemap.data;

import androidx.room.RoomDatabase;

import cn.syvotia.onlinemap.search.data.SearchHistoryDao;

/**
 * Room database base class; the DAO exposed here works on search history, whatever the method name
 * says.
 */
public abstract class AppDatabase extends RoomDatabase {
    public abstract SearchHistoryDao poiResultDao();
}
