package cn.syvotia.onlinemap.collect

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import cn.syvotia.onlinemap.search.data.POISearchResult

/**
 * A POI saved as a favourite. The id is the POI's uid, so one POI is stored at most once.
 */
@Entity(tableName = "collect_entity_table")
class CollectEntity(
    @PrimaryKey val id: String,
    val name: String?,
    val address: String?,
    val phone: String?,
    val lng: Double?,
    val lat: Double?,
    val adCode: String?,
    val objectId: String?
) {
    @Ignore
    constructor(poi: POISearchResult) :
            this(poi.uid, poi.name, poi.address, poi.phone, poi.lng, poi.lat, poi.adCode, poi.objectId)
}
