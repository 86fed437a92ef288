/*
 * Runs at launch: it shows the version and a see-through status bar, then opens MainActivity. On a
 * first start, recorded by an MMKV flag, a privacy dialog comes first and must be accepted.
 * Otherwise MainActivity opens after 1500 ms.
 */
package cn.syvotia.onlinemap.ui

import android.content.Intent
import android.os.Bundle
import android.view.Window
import cn.syvotia.onlinemap.databinding.ActivitySplashBinding
import cn.syvotia.onlinemap.utils.StatusBarUtil
import cn.syvotia.onlinemap.widget.dialog.PrivacyDialog
import com.tencent.mmkv.MMKV
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class SplashActivity : BaseActivity<ActivitySplashBinding>() {
    companion object{
        private const val TAG = "SplashActivity"
    }
    private var disposable: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        // Launched from the launcher while it is not the task root, meaning the app's task already
        // holds other activities, the splash closes so the existing screens resume.
        if (!isTaskRoot
            && intent.hasCategory(Intent.CATEGORY_LAUNCHER)
            && intent.action != null
            && intent.action.equals(Intent.ACTION_MAIN)
        ) {
            finish()
            return
        }
        binding!!.tvVersion.text = "V2.0.0"
        initStatusBar()
        // The default true makes a missing flag count as a first start.
        if (MMKV.defaultMMKV().getBoolean("firstStart_2.0.0",true)){
            showPrivacy()
        }else{
            go2Main(1500)
        }
    }

    private fun showPrivacy(){
        PrivacyDialog(this,object : PrivacyDialog.OnPrivacyListener{
            override fun onAgreement() {
                // The flag is stored before leaving, so later starts skip the dialog and take the
                // 1500 ms path.
                MMKV.defaultMMKV().putBoolean("firstStart_2.0.0",false)
                go2Main(0)
            }
            override fun onDisagree() {
                finish()
            }

            // Opens the linked page on top, and the dialog stays open underneath.
            override fun onOpen(title: String?, url: String?) {
                startActivity(Intent(this@SplashActivity,WebViewActivity::class.java).apply {
                    putExtra("title",title)
                    putExtra("url",url)
                })
            }
        }).apply {
            // The back key and outside touches don't close the dialog, leaving agree or disagree
            // as its choices.
            setCancelable(false)
            setCanceledOnTouchOutside(false)
        }.show()
    }


    /**
     * 沉浸式状态栏
     */
    private fun initStatusBar() {
        StatusBarUtil.setRootViewFitsSystemWindows(this, false)
        StatusBarUtil.setTranslucentStatus(this)
    }

    /**
     * 页面跳转
     */
    private fun go2Main(time : Int) {
        // A positive delay runs a timer off the main thread and switches back to it before
        // starting the activity. The subscription is kept so onDestroy can cancel it. Zero opens
        // MainActivity at once.
        if(time >0){
            disposable = Observable.just(1).delay(time.toLong(), TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    startActivity(Intent(this, MainActivity::class.java))
                    finish()
                }
        }else{
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        }
    }

    override fun onDestroy() {
        // A splash closed during the delay opens nothing.
        disposable?.dispose()
        super.onDestroy()
    }
}
