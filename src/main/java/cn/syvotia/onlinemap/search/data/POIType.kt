package cn.syvotia.onlinemap.search.data

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * POI category from the server, cached in TbPoiType. Top-level types have parentId 0.
 */
@Entity(tableName = "TbPoiType")
data class POIType(
    @PrimaryKey val id: Long,
    val parentId: Long,
    val code: String?,
    val name: String?
)
