/*
 * Lets ViewModelProvider build DistrictViewModel, which needs a repository in its constructor, by
 * handing it the shared DistrictRepository.
 */
package cn.zenbeno.citypicker.fragment;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import cn.zenbeno.citypicker.data.DistrictDataSource;
import cn.zenbeno.citypicker.data.DistrictRepository;

/**
 * 描述：ViewModel Factory
 */
public class DistrictViewModelFactory implements ViewModelProvider.Factory {


    @NonNull
    @SuppressWarnings("unchecked")
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // isAssignableFrom accepts DistrictViewModel or any of its supertypes, such as ViewModel
        // itself; any other class throws. Each call builds a new DistrictDataSource, but
        // getInstance uses it only on the very first call.
        if (modelClass.isAssignableFrom(DistrictViewModel.class)) {
            return (T) new DistrictViewModel(
                    DistrictRepository.getInstance(new DistrictDataSource()));
        } else {
            throw new IllegalArgumentException("Unknown ViewModel class");
        }
    }
}
