/*
 * Hands child-district requests straight to the repository, so the returned Observable already
 * requests on the io scheduler and emits on the main thread, as set up in DistrictDataSource.
 */
package cn.zenbeno.citypicker.fragment;

import androidx.lifecycle.ViewModel;

import cn.zenbeno.citypicker.bean.District;
import cn.zenbeno.citypicker.data.DistrictRepository;
import cn.zenbeno.citypicker.data.Result;

import io.reactivex.Observable;

import java.util.List;

public class DistrictViewModel extends ViewModel {
    private static final String TAG = "DistrictViewModel";

    private DistrictRepository repository;

    /**
     * With no no-argument constructor, this view model has to be built through
     * DistrictViewModelFactory.
     */
    public DistrictViewModel(DistrictRepository repository) {
        this.repository = repository;
    }

    public Observable<Result<List<District>>> getChildDistricts(String id) {
        return repository.getDistrictChildren(id);
    }
}
