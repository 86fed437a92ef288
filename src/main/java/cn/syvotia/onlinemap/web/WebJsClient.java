/*
 * Binds the Tencent SDK WebView to the app in both directions. Construction configures the view,
 * registers the native bridge and loads the bundled index page; page load callbacks drive
 * loadingState through START, then ERROR or COMPLETE. The page calls native.invoke with JSON,
 * which is parsed into a JSInstruction and posted on the main thread to jsInstruction, while
 * callWeb runs web.invokeWeb in the page. Observers of the two LiveData fields are how the rest of
 * the app reacts.
 */
package cn.syvotia.onlinemap.web;

import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;

import androidx.lifecycle.MutableLiveData;

import cn.syvotia.onlinemap.bean.LocatingParams;
import cn.syvotia.onlinemap.bean.MapTipParams;
import cn.syvotia.onlinemap.bean.RedTouristBean;
import cn.syvotia.onlinemap.imageryCompare.ImageryTime;
import cn.syvotia.onlinemap.utils.JsonUtils;

import com.google.gson.reflect.TypeToken;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.MimeTypeMap;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用于与网页js交互
 */
public class WebJsClient {

    private static final String TAG = "WebJsClient";
    /**
     * Created only in initWebView when a WebView is given, so it stays null otherwise; it is set
     * from the WebViewClient callbacks.
     */
    private MutableLiveData<LoadingState> loadingState;
    /**
     * Receives each parsed instruction; setValue is reached only through the main-thread scheduler
     * because the bridge runs on another thread.
     */
    private MutableLiveData<JSInstruction> jsInstruction = new MutableLiveData<>();
    private WebView webView;
    /**
     * Set by a main-frame load error and cleared when a page starts, so onPageFinished does not
     * replace ERROR with COMPLETE.
     */
    private boolean error = false;

    public WebJsClient(WebView webView) {
        this.webView = webView;
        initWebView();
    }

    private void initWebView() {
        if (webView != null) {
            loadingState = new MutableLiveData<>(LoadingState.START);
            // setRendererPriorityPolicy exists only from API 26, hence the version guard.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                webView.setRendererPriorityPolicy(android.webkit.WebView.RENDERER_PRIORITY_IMPORTANT, false); //渲染进程优先级: important
            WebSettings webSettings = webView.getSettings();
            webSettings.setJavaScriptEnabled(true); //可用JS

            // The page is loaded from a file URL, so these settings let it request other origins
            // and read files and content URIs.
            webSettings.setAllowUniversalAccessFromFileURLs(true);
            webSettings.setAllowFileAccess(true);
            webSettings.setAllowContentAccess(true);

            webView.setWebViewClient(new WebViewClient(){
                /**
                 * 用于拦截网页请求(包含网页,图片等)
                 */
                @Override
                public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest request) {
                    return super.shouldInterceptRequest(webView, request);
                }

                /**
                 * 当网络资源发生错误时回调
                 */
                @Override
                public void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError resourceError) {
                    super.onReceivedError(webView, request, resourceError);
                    Log.e(TAG, "onReceivedError code->" + resourceError.getErrorCode() + "  desc->" + resourceError.getDescription().toString() + " url->" + request.getUrl());
                    // Only main-frame failures mark the page as failed; a failing subresource such
                    // as one image is logged but leaves the state unchanged.
                    if (request.isForMainFrame()) {
                        error = true;
                        loadingState.setValue(LoadingState.ERROR);
                    }
                }

                /**
                 * 当网络资源发生错误时回调--Android 23后不在使用
                 */
                @Override
                public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                    super.onReceivedError(webView, errorCode, description, failingUrl);
                    // From API 23 the request-based overload above reports errors, so returning
                    // here avoids handling the same failure twice.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                        return;
                    error = true;
                    Log.e(TAG, "onReceivedError: " + description + "  failingUrl--->" + failingUrl);
                    loadingState.setValue(LoadingState.ERROR);
                }

                /**
                 * 页面开始加载
                 */
                @Override
                public void onPageStarted(WebView webView, String url, Bitmap favicon) {
                    super.onPageStarted(webView, url, favicon);
                    Log.i(TAG, "onPageStarted: ");
                    // Each new load starts clean, so an earlier failure does not suppress COMPLETE
                    // after a successful reload.
                    error = false;
                    loadingState.setValue(LoadingState.START);
                }

                /**
                 * 页面加载完成
                 */
                @Override
                public void onPageFinished(WebView webView, String url) {
                    super.onPageFinished(webView, url);
                    Log.i(TAG, "onPageFinished: ");
                    // Example: a main-frame error at startup sets ERROR; the later finish callback
                    // sees error true and leaves ERROR in place.
                    if (!error)
                        loadingState.setValue(LoadingState.COMPLETE);
                }
            });
        }
        // Registered before reLoad because an added interface becomes visible to JavaScript only
        // on the next page load; the page reaches it as native.invoke(json).
        webView.addJavascriptInterface(new AndroidNative(), "native"); //对JS声明该接口,JS通过此接口传递数据过来
        reLoad();
    }

    /**
     * 获取数据的MIMEType
     */
    private String getMimeType(String file) {
        // Example: tiles/a.png gives extension png and its MIME type from MimeTypeMap; a name with
        // no dot, or only a leading dot, gives null.
        String extension = null;
        String result = null;
        int i = file.lastIndexOf('.');
        if (i > 0) {
            extension = file.substring(i + 1);
        }
        if (extension != null) {
            result = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        }
        return result;
    }

    /**
     * 重新加载网页
     */
    public void reLoad() {
        // Also resets state through onPageStarted, so a reload after ERROR goes back to START.
        webView.loadUrl("file:///android_asset/web/index.html");
    }


    /**
     * 调用网页JS函数
     */
    public void callWeb(String message){
        // message is inserted as raw JavaScript, so strings must arrive already quoted; for
        // example [1,2] yields javascript:web.invokeWeb([1,2]) and null yields web.invokeWeb().
        Observable.just(message == null ? "javascript:web." + JSMethod.METHOD_INVOKE_WEB.value() + "()" : "javascript:web." + JSMethod.METHOD_INVOKE_WEB.value() + "(" + message + ")")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap((script)->{
                    // evaluateJavascript must run on the UI thread, which the observeOn above
                    // guarantees, so callWeb may be called from any thread; the script's return
                    // value is discarded.
                    webView.evaluateJavascript(script, value -> {
                    });
                    return Observable.just("");
                }).subscribe((ignored) -> {
                    //ignore
                }, ex -> Log.e(TAG, "callWeb: " , ex));
    }

    public MutableLiveData<LoadingState> getLoadingState() {
        return loadingState;
    }


    public MutableLiveData<JSInstruction> getJsInstruction() {
        return jsInstruction;
    }

    /**
     * 网页js调用Java的接口
     */
    public class AndroidNative{

        /**
         * Runs on a WebView bridge thread, not the main thread; JSON without a string method field
         * throws JSONException, which is logged.
         */
        @JavascriptInterface
        public void invoke(String json){
            // Holds the matched instruction; methods with no branch below, such as
            // showRedTouristEntity or showSearchEntity, leave it null and nothing is posted.
            JSInstruction jsInstruction = null;
            try {
                JSONObject jsonObject = new JSONObject(json);
                String method = jsonObject.getString("method");
                if (TextUtils.equals(JSMethod.METHOD_MAP_INIT_COMPLETE.value(), method)){
                    // Each branch parses with the generic type its payload needs, then sets method
                    // explicitly so the instruction holds the enum constant whatever the JSON
                    // string mapped to.
                    jsInstruction = JsonUtils.getInstance().fromJson(json, new TypeToken<JSInstruction<String>>(){}.getType());
                    jsInstruction.setMethod(JSMethod.METHOD_MAP_INIT_COMPLETE);
                } else if (TextUtils.equals(JSMethod.METHOD_LOCATION.value(), method) ){
                    JSInstruction<LocatingParams> instruction = JsonUtils.getInstance().fromJson(json, new TypeToken<JSInstruction<LocatingParams>>(){}.getType());
                    instruction.setMethod(JSMethod.METHOD_LOCATION);
                    jsInstruction = instruction;
                } else if (TextUtils.equals(JSMethod.METHOD_SHOW_TOAST.value(), method) ){
                    jsInstruction = JsonUtils.getInstance().fromJson(json, new TypeToken<JSInstruction<String>>(){}.getType());
                    jsInstruction.setMethod(JSMethod.METHOD_SHOW_TOAST);
                } else if (TextUtils.equals(JSMethod.METHOD_SHOW_MAP_TIP.value(), method) ){
                    JSInstruction<MapTipParams> instruction = JsonUtils.getInstance().fromJson(json, new TypeToken<JSInstruction<MapTipParams>>(){}.getType());
                    instruction.setMethod(JSMethod.METHOD_SHOW_MAP_TIP);
                    jsInstruction = instruction;
                } else if (TextUtils.equals(JSMethod.METHOD_GET_MAP_CONFIG.value(), method)){
                    // getMapConfig carries no payload, so the JSON is not parsed further.
                    jsInstruction = new JSInstruction<String>(JSMethod.METHOD_GET_MAP_CONFIG);
                } else if (TextUtils.equals(JSMethod.METHOD_SHOW_TIME_LINE.value(), method)){
                    JSInstruction<ArrayList<ImageryTime>> imageryTimeJSInstruction = JsonUtils.getInstance().fromJson(json, new TypeToken<JSInstruction<ArrayList<ImageryTime>>>() {
                    }.getType());
                    imageryTimeJSInstruction.setMethod(JSMethod.METHOD_SHOW_TIME_LINE);
                    jsInstruction = imageryTimeJSInstruction;
                } else if (TextUtils.equals(JSMethod.METHOD_SHOW_RED_TOURIST_LIST.value(), method)){
                    JSInstruction<ArrayList<RedTouristBean>> redTouristListInstruction = JsonUtils.getInstance().fromJson(json, new TypeToken<JSInstruction<ArrayList<RedTouristBean>>>() {
                    }.getType());
                    redTouristListInstruction.setMethod(JSMethod.METHOD_SHOW_RED_TOURIST_LIST);
                    jsInstruction = redTouristListInstruction;
                } else if (TextUtils.equals(JSMethod.METHOD_CHECKED_POI.value(), method)){
                    jsInstruction = JsonUtils.getInstance().fromJson(json, new TypeToken<JSInstruction<String>>(){}.getType());
                    jsInstruction.setMethod(JSMethod.METHOD_CHECKED_POI);
                }
                if (jsInstruction != null){
                    // LiveData.setValue must run on the main thread, so the instruction is handed
                    // over through the main-thread scheduler.
                    Observable.just(jsInstruction).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(instruction -> WebJsClient.this.jsInstruction.setValue(instruction),
                                    ex -> Log.e(TAG, "invoke: ", ex));
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Log.e(TAG, "invoke: ", e);
            }
        }
    }
}
