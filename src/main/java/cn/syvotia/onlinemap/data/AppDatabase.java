package cn.syvotia.onlinemap.data;

import androidx.room.RoomDatabase;

import cn.syvotia.onlinemap.search.data.SearchHistoryDao;

/**
 * Room database base class exposing the search history DAO.
 */
public abstract class AppDatabase extends RoomDatabase {
    public abstract SearchHistoryDao searchHistoryDao();
}
