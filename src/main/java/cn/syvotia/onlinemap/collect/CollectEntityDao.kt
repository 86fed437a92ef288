/*
 * Suspending Room queries for saved favourites: fetch one or many by id, insert a batch, and
 * delete a batch, all called from coroutines.
 */
package cn.syvotia.onlinemap.collect

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface CollectEntityDao {
    @Query("SELECT * FROM collect_entity_table WHERE id = :id")
    suspend fun queryCollectEntityById(id:String): CollectEntity?

    @Query("SELECT * FROM collect_entity_table WHERE id in (:ids)")
    suspend fun queryCollectEntitiesByIds(ids:List<String>): List<CollectEntity>

    /**
     * A row that conflicts on a key with an existing one replaces it, so inserting an entity again
     * updates it.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertEntities(list:List<CollectEntity>)

    @Delete
    suspend fun deleteEntities(list:List<CollectEntity>)
}
