package cn.syvotia.onlinemap.ui.main

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cn.syvotia.onlinemap.databinding.FragmentAboutBinding
import cn.syvotia.onlinemap.ui.BaseFragment
import cn.syvotia.onlinemap.ui.FragmentListener
import cn.syvotia.onlinemap.ui.WebViewActivity
import cn.syvotia.onlinemap.utils.AppUtils
import cn.syvotia.onlinemap.widget.toolbar.TdtToolbar

class AboutFragment : BaseFragment<FragmentAboutBinding>(), View.OnClickListener {
    private var listener: FragmentListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (listener == null) listener = context as? FragmentListener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Runs first because the bound views that initView and initListener use are reached
        // through binding, which this call is expected to have filled.
        val view: View? = super.onCreateView(inflater, container, savedInstanceState)
        initView()
        initListener()
        return view
    }

    private fun initView() {
        binding?.toolbar?.setTitle("关于我们")
        binding!!.tvVersion.setText("V2.0.0")
        binding!!.aLNewVersions.setText("更新版本")
        binding!!.aLFunctions.setText("功能介绍")
        binding!!.aLwebsite.setText("官网")
        binding!!.aLAgreement.setText("服务协议")
        binding!!.aLPrivacy.setText("隐私政策")
    }

    private fun initListener() {
        binding?.aLNewVersions?.setOnClickListener(this)
        binding?.aLFunctions?.setOnClickListener(this)
        binding?.aLwebsite?.setOnClickListener(this)
        binding?.aLAgreement?.setOnClickListener(this)
        binding?.aLPrivacy?.setOnClickListener(this)
        binding?.toolbar?.setListener(object : TdtToolbar.ToolbarListener {
            override fun onLeftClick(v: View?) {
                listener?.openMain();
            }

            override fun onTitleClick(v: View?) {

            }

            override fun onRightClick(v: View?) {

            }

            override fun onRightTvClick(v: View?) {

            }
        })
    }

    /**
     * Matches the clicked view by equality against the bound rows; only the version row, or a view
     * that is not one of these five, leaves url empty and ends in the update check. The website row
     * sets no title, so the web page gets an empty title.
     */
    override fun onClick(v: View?) {
        var url: String = ""
        var title: String = "";
         when (v) {
             binding!!.aLNewVersions->{

             }
            binding!!.aLFunctions -> {
                title = "功能介绍"
                url = "file:///android_asset/web/function_introduction.html"
            }
            binding!!.aLwebsite -> {
                url = "https://www.mapvendor.example/";
            }
            binding!!.aLAgreement -> {
                title = "服务协议"
                url = "https://sso.mapvendor.example/staticSource/onlineMap/agreement/service_agreement.html"
            }
            binding!!.aLPrivacy -> {
                title = "隐私政策"
                url = "https://sso.mapvendor.example/staticSource/onlineMap/agreement/privacy_policy.html"
            }
        }
        // Entries without a URL fall back to the update check
        if (!TextUtils.isEmpty(url)){
            val intent: Intent = Intent(getContext(), WebViewActivity::class.java).also {
                it.putExtra("title", title)
                it.putExtra("url", url)
            }
            startActivity(intent);

        }else {
            // The true flag is passed on every fallback, which the version row reaches.
            AppUtils.checkNewVersion(requireContext(), true)
        }
    }

    companion object{
        /**
         * listener is set here. A fragment created any other way, such as by the no-argument
         * constructor when the system re-creates it, takes its host activity in onAttach.
         */
        fun newInstance(listener: FragmentListener): AboutFragment {
            val fragment = AboutFragment()
            fragment.listener = listener
            return fragment
        }
    }
}
