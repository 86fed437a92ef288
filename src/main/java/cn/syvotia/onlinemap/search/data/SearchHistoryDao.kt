/*
 * Room access to TbSearchHistory: lookup by keyword, an observable list ordered by most recent
 * update, and batch insert, update and delete.
 */
package cn.syvotia.onlinemap.search.data

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface SearchHistoryDao {
    /**
     * Returns null when no row has this keyword; since keyword is the primary key, at most one row
     * matches.
     */
    @Query("select * from TbSearchHistory where keyword = :keyword")
    suspend fun queryHistory(keyword: String?): SearchHistory?

    @Query("select * from TbSearchHistory order by updateTime desc")
    fun queryAllHistories(): LiveData<List<SearchHistory>>

    /**
     * Inserting an existing keyword replaces the old row, including its uuid and timestamps.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertHistories(searchHistories: List<SearchHistory>)

    @Update
    suspend fun updateHistory(searchHistory: SearchHistory)

    @Delete
    suspend fun deleteHistory(searchHistory: SearchHistory) : Int

    @Query("delete from TbSearchHistory")
    suspend fun deleteAllHistories()
}
