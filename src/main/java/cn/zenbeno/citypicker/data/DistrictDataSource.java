/*
 * Fetches the child administrative districts of a parent code from the server and returns them as
 * an RxJava stream. The constructor builds the API service once: an OkHttp client with the logging
 * interceptor at its BODY level, Gson conversion, an RxJava2 call adapter, and a base URL resolved
 * through AppUtils.serverUrl. getDistricts sends the request on the io scheduler and wraps the
 * response as a Success or Error result. It delivers that result on the Android main thread.
 */
package cn.zenbeno.citypicker.data;

import cn.syvotia.onlinemap.utils.AppUtils;
import cn.zenbeno.citypicker.api.DistrictAPIService;
import cn.zenbeno.citypicker.api.OkHttpLoggingInterceptor;
import cn.zenbeno.citypicker.bean.District;

import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.List;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 描述：行政区划数据源
 */
public class DistrictDataSource {

    private static final String TAG = "DistrictDataSource";

    private DistrictAPIService apiService;
    private Retrofit retrofit;

    public DistrictDataSource() {
        buildService();
    }

    private void buildService() {
        OkHttpLoggingInterceptor interceptor = new OkHttpLoggingInterceptor();
        interceptor.setLevel(OkHttpLoggingInterceptor.Level.BODY);

        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(interceptor)
                .build();

        retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(AppUtils.serverUrl("https://maps.example/tdt/adCode/mz/"))
                .client(client)
                .build();

        // The constructor runs buildService, so apiService is set before getDistricts can be
        // called.
        apiService = retrofit.create(DistrictAPIService.class);
    }

    public Observable<Result<List<District>>> getDistricts(String parentCode) {
        return apiService.queryDistricts(parentCode, false)
                .subscribeOn(Schedulers.io()) //在io线程发出请求
                .<Result<List<District>>>flatMap(rs -> {  // flatMap 变换事件类型, 也就是对事件流的操作
                    // A response whose data is null is emitted as an Error carrying an IOException
                    // rather than as a stream error, so subscribers see both outcomes in onNext.
                    // Failures raised by queryDistricts itself, such as network or parse errors,
                    // still arrive through onError.
                    if (rs.getData() != null) {
                        return Observable.just(new Result.Success<>(rs.getData()));
                    } else {
                        return Observable.just(new Result.Error(new IOException("获取行政区划失败")));
                    }
                })
                .observeOn(AndroidSchedulers.mainThread()); //在主线程响应请求
    }


}
