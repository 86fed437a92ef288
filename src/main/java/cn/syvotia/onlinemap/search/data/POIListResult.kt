/*
 * Pairs a search keyword with its POI results for list display.
 */
package cn.syvotia.onlinemap.search.data

/**
 * 列表展示数据结果
 */
class POIListResult {
    var keyword: String? = null //关键字
    var list: MutableList<POISearchResult> = ArrayList() //搜索结果
}
