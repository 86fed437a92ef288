/*
 * Runs POI searches and POI type lookups through TdtDataSource's service and publishes the results
 * as LiveData. Every search entry point builds an Observable and hands it to search. search keeps
 * one search at a time by disposing the previous subscription, runs the request on the io
 * scheduler and delivers on the main thread. Each search ends in poiResult as a POIListResult
 * tagged with its keyword, and an error gives an empty list. Type lookups collect in
 * typeDisposables and post to poiTypes, and onCleared disposes both kinds of subscription.
 */
package cn.syvotia.onlinemap.search

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import cn.syvotia.onlinemap.data.DataListRs
import cn.syvotia.onlinemap.data.TdtDataSource
import cn.syvotia.onlinemap.search.data.POIListResult
import cn.syvotia.onlinemap.search.data.POISearchRs
import cn.syvotia.onlinemap.search.data.POIType
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class SearchViewModel : ViewModel() {
    companion object {
        private const val TAG = "SearchViewModel"
    }

    val poiTypes = MutableLiveData<List<POIType>>()
    val poiResult = MutableLiveData<POIListResult>()

    /**
     * Holds the latest search subscription, which search replaces on each call and onCleared
     * disposes.
     */
    var disposable: Disposable? = null

    /**
     * The POI type requests, disposed with the search when the view model is cleared.
     */
    private val typeDisposables = CompositeDisposable()

    fun searchNearby(center: DoubleArray, radius: Double, typeCode: String, typeName: String) {
        // center must hold at least two values, passed in order as center[0] then center[1]; a
        // shorter array throws before any request is made.
        val observable = TdtDataSource.getInstance().service.searchNearby(typeCode, center[0], center[1], radius)
        this.search(observable, typeName)
    }

    fun searchBounds(bounds: DoubleArray, typeCode: String, typeName: String) {
        // bounds must hold at least four values, passed to the service in index order 0 to 3.
        val observable = TdtDataSource.getInstance().service.searchBounds(typeCode, bounds[0], bounds[1], bounds[2], bounds[3])
        this.search(observable, typeName)
    }

    fun doSearch(keyword: String?, adCode: String?, pageNo: Int, pageSize: Int) {
        this.doSearchByType(keyword, null, adCode, pageNo, pageSize)
    }
    fun doSearchByType(keyword: String?, typeCode: String?, adCode: String?, pageNo: Int, pageSize: Int) {
        // pageNo counts from 1 here but is sent counting from 0, so page 1 goes out as 0. A
        // pageSize below 1 falls back to 10, for example 0 becomes 10.
        val observable = TdtDataSource.getInstance().service.searchPoi(keyword, typeCode, adCode, pageNo - 1, if (pageSize < 1) 10 else pageSize)
        this.search(observable, keyword)
    }

    private fun search(observable: Observable<POISearchRs>, keyword: String?) {
        // Disposing the previous request stops an older, slower response from overwriting
        // poiResult after a newer search was started.
        if (disposable != null) {
            if (!disposable!!.isDisposed) disposable!!.dispose()
        }
        disposable = observable
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    val result = POIListResult()
                    result.keyword = keyword

                    // With no data or an empty result list, an empty result is still posted, so
                    // observers always learn that the search finished.
                    if (it.data != null && !it.data!!.searchResults.isNullOrEmpty()) {
                        it.data!!.searchResults!!.forEach { searchRsContent ->
                            if (searchRsContent?.content == null) return@forEach
                            result.list.add(searchRsContent.content!!)
                        }
                    }

                    poiResult.value = result
                },
                {
                    Log.e(TAG, "doSearch: ", it)
                    val result = POIListResult()
                    result.keyword = keyword
                    // On error the observer gets the same shape as a search with no hits: the
                    // keyword and an empty list.
                    poiResult.value = result
                }
            )
    }

    /**
     * A single id is wrapped in a one-element array and goes through the same merged request path.
     */
    fun queryPoiTypes(id: Long) {
        this.queryPoiTypeByParentIds(longArrayOf(id))
    }

    fun queryPoiTypeByParentIds(ids: LongArray) {
        val requests = mutableListOf<Observable<DataListRs<POIType>>>()
        ids.forEach {
            requests.add(TdtDataSource.getInstance().service.getPoiTypes(it))
        }
        // mergeDelayError emits each parent id's response on its own, so poiTypes is set once per
        // response and ends with the last one to arrive. A failing request does not cancel the
        // others. Its error is delivered after they finish, and then poiTypes is set to an empty
        // list.
        typeDisposables.add(Observable.mergeDelayError(requests)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // A response without data posts an empty list instead of null.
                    if (it.data != null) poiTypes.value = it.data
                    else poiTypes.value = mutableListOf()
                },
                {
                    Log.e(TAG, "queryPoiTypes: ", it)
                    poiTypes.value = mutableListOf()
                }
            ))
    }

    override fun onCleared() {
        disposable?.dispose()
        typeDisposables.dispose()
    }
}
