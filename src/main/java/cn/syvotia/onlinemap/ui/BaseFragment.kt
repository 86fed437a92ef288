/*
 * Base fragment that inflates its view binding by reflection in onCreateView and repeats the
 * activity helpers: login check, loading dialog, toast tips and tag-based fragment switching, plus
 * removal by tag. The binding class is read from the subclass's direct generic superclass, so
 * subclasses must extend this class with a concrete binding type.
 */
package cn.syvotia.onlinemap.ui

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding

import cn.syvotia.onlinemap.ui.view.TipViewState
import cn.syvotia.onlinemap.user.data.User
import cn.syvotia.onlinemap.widget.dialog.LoadingDialog

import com.hjq.toast.ToastUtils

import java.lang.reflect.InvocationTargetException
import java.lang.reflect.ParameterizedType

open class BaseFragment<T: ViewBinding>: Fragment() {
    protected var binding: T? = null
    protected var user: User? = null
    private var loadingDialog: LoadingDialog? = null


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // 通过泛型参数反射调用 ViewBinding 的 inflate 方法
        val superClass = javaClass.genericSuperclass
        val bindingClass = (superClass as ParameterizedType?)!!.actualTypeArguments[0] as Class<T>
        try {
            // Uses the three-argument inflate with attachToParent false, because the fragment
            // framework adds the returned root to the container itself.
            val method = bindingClass.getDeclaredMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
            binding = method.invoke(null, inflater, container, false) as T?
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        } catch (e: InvocationTargetException) {
            e.printStackTrace()
        }
        // If inflation failed, binding is still null here, so this throws instead of returning a
        // view.
        return binding!!.root
    }

    /**
     * 是否登陆
     */
    protected val isLogin: Boolean
        get() = user != null && !TextUtils.isEmpty(user!!.phone)

    protected fun showLoading(tipMsg: String?) {
        showLoading(tipMsg, true)
    }

    protected fun showLoading(tipMsg: String?, cancelable: Boolean) {
        if (loadingDialog == null) {
            // requireContext throws if the fragment is not attached, so loading can only be shown
            // while attached; after that the dialog is reused.
            loadingDialog = LoadingDialog(requireContext())
        }
        loadingDialog!!.setCancelable(cancelable)
        loadingDialog!!.setCanceledOnTouchOutside(cancelable)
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

    fun showFragment(fragmentManager: FragmentManager, viewId: Int, tag: String, fragment: Fragment) {
        // Hides every fragment in the given manager first. It then shows the existing fragment
        // with this tag, or adds the passed one under that tag. The passed fragment is ignored
        // when the tag already exists.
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
            fm.beginTransaction().hide(fragment).commit()
        }
    }

    fun removeFragment(fm: FragmentManager, vararg tags: String) {
        for (fragment in fm.fragments) {
            // Fragments without a tag never match; each match is removed in its own committed
            // transaction.
            if (tags.contains(fragment.tag)) {
                fm.beginTransaction().remove(fragment).commit()
            }
        }
    }

}
