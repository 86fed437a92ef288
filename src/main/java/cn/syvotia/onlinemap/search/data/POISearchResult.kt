package cn.syvotia.onlinemap.search.data

/**
 * One POI search hit, filled by Gson from the content of a search result.
 */
class POISearchResult {
    /**
     * uid keeps "" when the reply omits it; the other fields keep null.
     */
    var uid: String = ""
    var name: String? = null
    var address: String? = null
    var phone: String? = null
    var objectId: String? = null
    var adCode: String? = null
    var lng: Double? = null
    var lat: Double? = null
    var importance: Long? = null

    /**
     * Local favourite state, not part of the server reply; transient keeps Gson from reading it.
     */
    @Transient
    var isCollect = false
}
