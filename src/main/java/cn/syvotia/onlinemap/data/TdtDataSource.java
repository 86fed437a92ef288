/*
 * Lazily built, process-wide holder of a single TdtAPIService. getInstance uses double-checked
 * locking on a volatile field. The private constructor builds the OkHttp client, the Retrofit
 * instance and the service only once, so every caller shares one client and one service.
 */
package cn.syvotia.onlinemap.data;

import cn.syvotia.onlinemap.utils.AppUtils;
import cn.zenbeno.citypicker.api.OkHttpLoggingInterceptor;

import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class TdtDataSource {
    /**
     * Being volatile, this field guarantees that a thread seeing a non-null instance also sees the
     * apiService assigned during construction.
     */
    private static volatile TdtDataSource instance;

    public static TdtDataSource getInstance() {
        // The first check skips locking once the instance exists, and the second check inside the
        // lock stops two racing threads from each building a client.
        if (instance == null) {
            synchronized (TdtDataSource.class) {
                if (instance == null) {
                    instance = new TdtDataSource();
                }
            }
        }
        return instance;
    }

    private TdtDataSource() {
        buildService();
    }

    private TdtAPIService apiService;

    private void buildService() {
        // 请求对象
        OkHttpLoggingInterceptor logInterceptor = new OkHttpLoggingInterceptor();
        logInterceptor.setLevel(OkHttpLoggingInterceptor.Level.BODY);

        OkHttpClient httpClient = new OkHttpClient.Builder()
                .addInterceptor(logInterceptor)
                .build();

        // 设置 Retrofit
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(AppUtils.serverUrl("https://sso.onlinemap.example/yntdt/"))
                .client(httpClient)
                .build();
        // create returns a proxy built from the interface annotations, using the Gson converter
        // and the RxJava2 adapter configured above. Retrofit rejects at setup any base URL whose
        // path does not end in a slash, so whatever serverUrl returns must keep that slash.
        apiService = retrofit.create(TdtAPIService.class);
    }

    /**
     * Not null after construction, because buildService runs in the constructor.
     */
    public TdtAPIService getService() {
        return apiService;
    }
}
