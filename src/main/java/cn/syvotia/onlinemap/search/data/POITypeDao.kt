/*
 * Room access to the TbPoiType table: reads types, optionally filtered by a set of parent ids,
 * both sorted by code, and writes or deletes them in batches.
 */
package cn.syvotia.onlinemap.search.data

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface POITypeDao {

    @Query("select * from TbPoiType where parentId in (:parentIds) order by code")
    suspend fun queryTypesByParentId(parentIds: LongArray): MutableList<POIType>

    @Query("select * from TbPoiType order by code")
    suspend fun queryTypes(): List<POIType>

    /**
     * Rows whose primary key already exists are replaced rather than rejected.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertPOITypes(types: List<POIType>)

    @Delete
    suspend fun deleteTypes(types: List<POIType>)

}
