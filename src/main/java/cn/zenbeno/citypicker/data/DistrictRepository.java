/*
 * Forwards child-district requests to a DistrictDataSource through one shared instance, which
 * callers reach by getInstance.
 */
package cn.zenbeno.citypicker.data;

import cn.zenbeno.citypicker.bean.District;

import io.reactivex.Observable;

import java.util.List;

public class DistrictRepository {


    private static volatile DistrictRepository instance;

    private DistrictDataSource dataSource;

    // private constructor : singleton access
    private DistrictRepository(DistrictDataSource dataSource) {
        this.dataSource = dataSource;
    }

    public static DistrictRepository getInstance(DistrictDataSource dataSource) {
        // Only the first call's dataSource is kept; later calls ignore their argument and return
        // the existing instance.
        if (instance == null) {
            instance = new DistrictRepository(dataSource);
        }
        return instance;
    }

    /**
     * 获取地区树的子级
     */
    public Observable<Result<List<District>>> getDistrictChildren(String parentId) {
        return dataSource.getDistricts(parentId);
    }

}
