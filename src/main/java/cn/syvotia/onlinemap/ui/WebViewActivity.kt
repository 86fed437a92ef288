package cn.syvotia.onlinemap.ui

import android.os.Bundle
import android.view.View
import android.webkit.WebViewClient
import cn.syvotia.onlinemap.databinding.ActivityWebViewBinding
import cn.syvotia.onlinemap.widget.toolbar.TdtToolbar

/**
 * Shows the page given by the "url" extra under a title bar holding the "title" extra. The
 * title bar's back closes the page.
 */
class WebViewActivity : BaseActivity<ActivityWebViewBinding>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing title extra gives null here.
        binding!!.toolbar.setTitle(intent.getStringExtra("title"))
        binding!!.toolbar.setListener(object : TdtToolbar.ToolbarListener {
            override fun onLeftClick(view: View?) {
                finish()
            }

            override fun onRightClick(view: View?) {}

            override fun onRightTvClick(view: View?) {}

            override fun onTitleClick(view: View?) {}
        })
        binding!!.webView.apply {
            // Scripts run only because this is set; the default WebSettings leave them off.
            settings.javaScriptEnabled = true
            // Links open in this view instead of an outside browser.
            webViewClient = WebViewClient()
            // A missing url extra loads an empty string instead of passing null.
            loadUrl(intent.getStringExtra("url").orEmpty())
        }
    }
}
