/*
 * Shows one map product's image full screen with its title, and offers to save or share it.
 * onCreate builds one image URL by passing the server base through AppUtils.serverUrl and
 * appending product.jpgUrl. Glide loads that URL into the image view. The download button passes
 * the URL to download, and the share button wraps it in an image ShareContent that carries the
 * product's title and abstract.
 */
package cn.syvotia.onlinemap.map

import android.app.Activity
import android.app.Dialog
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import cn.syvotia.onlinemap.data.TdtRepository
import cn.syvotia.onlinemap.databinding.ViewVpImageBinding
import cn.syvotia.onlinemap.map.data.MapProducts
import cn.syvotia.onlinemap.utils.AppUtils
import cn.syvotia.onlinemap.widget.dialog.ShareContent
import cn.syvotia.onlinemap.widget.dialog.ShareDialog
import cn.syvotia.onlinemap.widget.dialog.ShareType
import com.bumptech.glide.Glide
import com.hjq.toast.ToastUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import java.io.File

/**
 * 地图产品大图：可缩放拖动，可下载到本机或分享
 */
class MapImageDialog(private val activity: Activity, private val product: MapProducts) :
    Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ViewVpImageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The same URL drives the displayed image, the saved copy and the shared content, so all
        // three refer to the same file.
        val url = AppUtils.serverUrl("https://sso.mapportal.example/staticSource/") + product.jpgUrl
        binding.tvTitle.text = product.mapTitle
        Glide.with(activity).load(url).into(binding.ivImg)
        binding.ivDownload.setOnClickListener { download(url) }
        binding.ivShare.setOnClickListener {
            val content = ShareContent(url)
            content.shareType = ShareType.IMAGE
            content.title = product.mapTitle
            content.description = product.mapAbstract
            ShareDialog(activity, content).show()
        }
    }

    /**
     * 存到应用的图片目录，提示保存位置
     */
    private fun download(url: String) {
        // The file goes into the app's external pictures folder and is named after the URL's last
        // path segment. The toast runs on the main thread and shows the path carried by the
        // download's result.
        val path = File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), Uri.parse(url).lastPathSegment!!).path
        TdtRepository().downloadFile(url, path)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ ToastUtils.show("已保存到：" + it.path) }, { ToastUtils.show("下载失败") })
    }
}
