/*
 * Base activity that inflates its view binding by reflection in onCreate and offers shared helpers
 * for login checks, fragment switching, a reusable loading dialog and toast tips. The binding type
 * is the generic argument of the subclass's superclass, so a subclass must extend this class
 * directly with a concrete binding type. Subclasses must set user for isLogin to report true.
 */
package cn.syvotia.onlinemap.ui

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding

import cn.syvotia.onlinemap.ui.view.TipViewState
import cn.syvotia.onlinemap.user.data.User
import cn.syvotia.onlinemap.widget.dialog.LoadingDialog

import com.hjq.toast.ToastUtils

import java.lang.reflect.InvocationTargetException
import java.lang.reflect.ParameterizedType

open class BaseActivity<T: ViewBinding>: AppCompatActivity() {
    protected var user: User? = null
    @JvmField
    protected var binding: T? = null
    private var loadingDialog: LoadingDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 通过泛型参数反射调用 ViewBinding 的 inflate 方法
        val superClass = javaClass.genericSuperclass
        // For a subclass declared as BaseActivity<ActivityMainBinding>() this yields
        // ActivityMainBinding; if the superclass is not parameterized, the cast throws.
        val bindingClass = (superClass as ParameterizedType?)!!.actualTypeArguments[0] as Class<T>
        try {
            val method = bindingClass.getDeclaredMethod("inflate", LayoutInflater::class.java)
            // inflate is static, hence the null receiver; on any caught failure binding stays null
            // and setContentView is skipped.
            binding = method.invoke(null, layoutInflater) as T?
            setContentView(binding!!.root)
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        } catch (e: InvocationTargetException) {
            e.printStackTrace()
        }
    }

    protected fun isLogin(): Boolean {
        return this.user != null && !TextUtils.isEmpty(this.user!!.phone)
    }

    fun showFragment(viewId: Int, tag: String, fragment: Fragment) {
        // Every fragment is hidden first, the target included, so only the one shown or added
        // below ends up visible. If a fragment with this tag already exists, the passed fragment
        // is ignored and the existing one is shown.
        hideAllFragments(supportFragmentManager)
        var cur = supportFragmentManager.findFragmentByTag(tag)
        if (cur == null) {
            supportFragmentManager.beginTransaction().add(viewId, fragment, tag).commit()
        } else {
            supportFragmentManager.beginTransaction().show(cur).commit()
        }
    }

    fun showFragment(fragmentManager: FragmentManager, viewId: Int, tag: String, fragment: Fragment) {
        hideAllFragments(fragmentManager)
        var cur = fragmentManager.findFragmentByTag(tag)
        if (cur == null) {
            fragmentManager.beginTransaction().add(viewId, fragment, tag).commit()
        } else {
            fragmentManager.beginTransaction().show(cur).commit()
        }
    }

    private fun hideAllFragments(fm: FragmentManager) {
        for (fragment in fm.fragments) {
            // Each fragment is hidden in its own committed transaction, queued before the show or
            // add transaction.
            fm.beginTransaction().hide(fragment).commit()
        }
    }

    protected fun showLoading(tipMsg: String?) {
        showLoading(tipMsg, true)
    }

    protected fun showLoading(tipMsg: String?, cancelable: Boolean) {
        if (loadingDialog == null) {
            // Created once and reused; later calls only update cancelability and the text.
            loadingDialog = LoadingDialog(this)
        }
        loadingDialog!!.setCancelable(cancelable)
        loadingDialog!!.setCanceledOnTouchOutside(cancelable)
        // A null or empty tipMsg falls back to the default loading text.
        loadingDialog!!.showLoading(if (TextUtils.isEmpty(tipMsg)) "正在请求数据..." else tipMsg)
    }

    protected fun dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog!!.dismiss()
        }
    }

    protected fun showTipMsg(tipType: TipViewState.TipType, tipMsg: String?) {
        if (tipType == TipViewState.TipType.TOAST) {
            ToastUtils.show(tipMsg)
        }
    }

}
