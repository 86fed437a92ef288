/*
 * Runs the message-report network calls on the IO scheduler and publishes their results on the
 * main thread through three LiveData fields. commonViewState is set after every submit or load,
 * whether it succeeds or fails. messageReports changes only when a list response has code 200.
 * submitViewState reports whether a submit succeeded.
 */
package cn.syvotia.onlinemap.messagereport

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import cn.syvotia.onlinemap.BuildConfig
import cn.syvotia.onlinemap.data.CommonListRs
import cn.syvotia.onlinemap.data.TdtDataSource
import cn.syvotia.onlinemap.messagereport.data.MessageReport
import cn.syvotia.onlinemap.messagereport.data.MessageReportRqBody
import cn.syvotia.onlinemap.ui.view.CommonViewState
import cn.syvotia.onlinemap.ui.view.LoadingViewState
import cn.syvotia.onlinemap.ui.view.TipViewState
import cn.syvotia.onlinemap.utils.JsonUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType
import okhttp3.RequestBody

class MessageReportViewModel : ViewModel() {
    val commonViewState: MutableLiveData<CommonViewState> = MutableLiveData()

    val submitViewState: MutableLiveData<Boolean> = MutableLiveData()

    val messageReports: MutableLiveData<CommonListRs<MessageReport>> = MutableLiveData()

    fun submitMessage(
        name: String,
        phone: String,
        email: String,
        title: String,
        content: String
    ) {
        val rqBody = MessageReportRqBody(name, phone, email, title, content)
        // The report is serialized to JSON and sent with a UTF-8 JSON content type.
        val body: RequestBody = RequestBody.create(
            MediaType.parse("application/json; charset=utf-8"),
            JsonUtils.getInstance().toJson(rqBody)
        )
        TdtDataSource.getInstance()
            .getService()
            .submitMessageReport(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                if (response.code == 200) {
                    requestResult("留言成功，请等待回复!")
                } else {
                    requestResult("数据提交失败!")
                }
                // This is set after the toast state, so observers see the tip before any refresh
                // that a true value triggers.
                submitViewState.value = response.code == 200
            }, {
                requestResult("数据提交失败!")
                submitViewState.value = false
            })
    }

    /**
     * The page size comes from the build config. A network error and a non-200 code produce the
     * same message and leave messageReports unchanged.
     */
    fun loadMessageReports(pageNo: Int) {
        TdtDataSource.getInstance()
            .getService()
            .getMessageReports(pageNo, BuildConfig.BASE_PAGE_SIZE)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                if (response.code == 200) {
                    // This is set before requestResult, so list observers update the rows before
                    // the view-state observer stops the spinners.
                    messageReports.value = response
                    requestResult(null)
                } else {
                    requestResult("请求数据失败!")
                }
            }, { requestResult("请求数据失败!") })
    }

    /**
     * This always clears the loading indicator. A non-null msg adds a toast tip, and null means a
     * quiet success.
     */
    private fun requestResult(msg: String?) {
        if (msg != null) {
            commonViewState.value = CommonViewState(
                LoadingViewState(false, ""),
                TipViewState(TipViewState.TipType.TOAST, msg)
            )
        } else {
            commonViewState.value = CommonViewState(
                LoadingViewState(false, "")
            )
        }
    }
}
