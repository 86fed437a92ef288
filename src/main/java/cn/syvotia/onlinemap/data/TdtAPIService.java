/*
 * Retrofit endpoint definitions for the backend: map products, districts, types and years, POI
 * search by keyword, radius and bounding box, app update checks, message reports, POI types and
 * raw file download. Each method returns a cold RxJava Observable, so no request goes out until it
 * is subscribed. The response JSON is mapped onto the declared envelope type. Several paths carry
 * fixed query values inline, and these are sent on every call alongside the @Query arguments.
 */
package cn.syvotia.onlinemap.data;

import cn.zenbeno.update.AppUpdateResult;
import cn.syvotia.onlinemap.map.data.MapDistrict;
import cn.syvotia.onlinemap.map.data.MapProducts;
import cn.syvotia.onlinemap.map.data.MapType;
import cn.syvotia.onlinemap.messagereport.data.MessageReport;
import cn.syvotia.onlinemap.search.data.POISearchRs;
import cn.syvotia.onlinemap.search.data.POIType;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface TdtAPIService {
    @GET("tdtyns/TdtMapResource/list?delFlag=1&siteId=530000000000")
    Observable<CommonListRs<MapProducts>> getMapProducts(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize,
                                                         @Query("coverageArea") String coverageArea,
                                                         @Query("releaseTime") String releaseTime,
                                                         @Query("serviceType") String serviceType,
                                                         @Query("keyword") String keyword);

    /**
     * The district list arrives in CommonRs.data with rows typed as Integer, while getMapTypes
     * reads its list from rows and types data as Integer.
     */
    @GET("tdtyns/SysAdministrativeRegion/list?delFlag=1&siteId=530000000000")
    Observable<CommonRs<List<MapDistrict>, Integer>> getMapDistricts();

    @GET("tdtyns/TdtMapResourceType/list?delFlag=1&siteId=530000000000")
    Observable<CommonRs<Integer, List<MapType>>> getMapTypes();

    @GET("tdtyns/TdtMapResource/getYearList?siteId=530000000000")
    Observable<CommonRs<List<String>, Integer>> getMapYears();

    /**
     * pageNumber and pageSize page the results, and a null type2018 or pac is left out of the
     * query.
     */
    @GET("poi/search/getDocumentPageByWhere")
    Observable<POISearchRs> searchPoi(@Query("searchKeyword") String searchKeyword,
                                      @Query("type2018") String type2018,
                                      @Query("pac") String pac,
                                      @Query("pageNumber") int pageNumber,
                                      @Query("pageSize") int pageSize);

    /**
     * Doubles are sent in their Java string form, so a very small value such as 0.0001 goes out as
     * 1.0E-4.
     */
    @GET("poi/search/getDocumentByRadius")
    Observable<POISearchRs> searchNearby(@Query("type2018") String type2018,
                                         @Query("centreLon") double centreLon,
                                         @Query("centreLat") double centreLat,
                                         @Query("radius") double radius);

    @GET("poi/search/getDocumentByRim")
    Observable<POISearchRs> searchBounds(@Query("type2018") String type2018,
                                         @Query("leftLon") double leftLon,
                                         @Query("bottomLat") double bottomLat,
                                         @Query("rightLon") double rightLon,
                                         @Query("topLat") double topLat);

    /**
     * Each map entry becomes one form-encoded field whose value is converted with toString, and
     * Retrofit rejects a null value in the map with an exception.
     */
    @FormUrlEncoded
    @POST("tdtyns/TdtSoftwareResource/getNewestVersion")
    Observable<AppUpdateResult> getUpdateApp(@FieldMap Map<String, Object> options);

    @GET("tdtyns/gbook/list?state=0&delFlag=1&siteId=530000000000")
    Observable<CommonListRs<MessageReport>> getMessageReports(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * The body is sent unchanged, so the caller builds the RequestBody and chooses its media type.
     */
    @POST("tdtyns/gbook")
    Observable<BaseResponse> submitMessageReport(@Body RequestBody data);


    /**
     * Because of the leading slash, Retrofit resolves this path from the host root instead of
     * under the base URL's path. A null parentId omits that parameter.
     */
    @GET("/yntdt/tdtyns/PoiType/list")
    Observable<DataListRs<POIType>> getPoiTypes(@Query("parentId") Long parentId);

    @GET
    Observable<ResponseBody> downloadFile(@Url String url);
}
