package cn.syvotia.onlinemap.search.data

/**
 * Response of the poi/search endpoints: data.searchResults[].content holds each hit.
 */
class POISearchRs {
    var data: Data? = null

    class Data {
        /**
         * Both the list and each entry's content may be null; check both.
         */
        var searchResults: List<SearchRsContent?>? = null
    }

    class SearchRsContent {
        var content: POISearchResult? = null
    }
}
