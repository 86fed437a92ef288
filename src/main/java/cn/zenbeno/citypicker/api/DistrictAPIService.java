/*
 * Retrofit declaration that fetches the child districts of a parent id as an RxJava Observable of
 * CommonRs-wrapped lists, passing returnGeom through as a query flag.
 */
package cn.zenbeno.citypicker.api;

import cn.zenbeno.citypicker.bean.District;
import cn.syvotia.onlinemap.data.CommonRs;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface DistrictAPIService {
    // 行政区域查询
    @GET("getListByParentId")
    Observable<CommonRs<List<District>, Object>> queryDistricts(@Query("parentId") String parentId, @Query("returnGeom") boolean returnGeom);
}
