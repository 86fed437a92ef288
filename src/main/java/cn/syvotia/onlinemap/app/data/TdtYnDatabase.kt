package cn.syvotia.onlinemap.app.data

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import cn.syvotia.onlinemap.collect.CollectEntity
import cn.syvotia.onlinemap.collect.CollectEntityDao
import cn.syvotia.onlinemap.search.data.POIType
import cn.syvotia.onlinemap.search.data.POITypeDao
import cn.syvotia.onlinemap.search.data.SearchHistoryDao
import cn.syvotia.onlinemap.search.data.SearchHistory

/**
 * Room database for favourites, search history and POI types. It is at schema version 1 and
 * exports no schema file.
 */
@Database(
    entities = [CollectEntity::class, SearchHistory::class, POIType::class],
    version = 1,
    exportSchema = false
)
abstract class TdtYnDatabase : RoomDatabase() {
    abstract fun collectEntityData(): CollectEntityDao
    abstract fun searchHistoryData(): SearchHistoryDao
    abstract fun poiTypeData(): POITypeDao

    companion object {
        @Volatile
        private var INSTANCE: TdtYnDatabase? = null

        @JvmStatic
        fun getDatabase(context: Context): TdtYnDatabase {
            // Returns the cached instance when one is set. Otherwise it builds one under the
            // companion lock, unless another thread stored one meanwhile, and stores it. The
            // application context keeps the database from holding on to an Activity.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: Room.databaseBuilder(
                    context.applicationContext,
                    TdtYnDatabase::class.java,
                    "tdtyn_db"
                ).build().also { INSTANCE = it }
            }
        }
    }
}
