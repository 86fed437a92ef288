/*
 * Shows a bottom sheet of share targets and sends a ShareContent through the Umeng share SDK or
 * copies it to the clipboard. onCreate styles the window and fills a horizontal list from parallel
 * icon and name arrays, and SharePlatformsAdapter reports the tapped position back through
 * onShare. onShare maps that position to a platform and wraps content, title and description in a
 * media object chosen by the share type. It then starts the share with a listener that only shows
 * toasts and closes the dialog.
 */
package cn.syvotia.onlinemap.widget.dialog

import android.app.Activity
import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import androidx.recyclerview.widget.LinearLayoutManager
import cn.syvotia.onlinemap.R
import cn.syvotia.onlinemap.databinding.DialogShareBinding
import com.hjq.toast.ToastUtils
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMVideo
import com.umeng.socialize.media.UMWeb

class ShareDialog(private val activity: Activity, private val share: ShareContent) :
    Dialog(activity, R.style.AnimBottom),
    SharePlatformsAdapter.OnPlatformListener {
    private var binding: DialogShareBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Gravity, background and animation are set on the window first; after the content is set,
        // the window is widened to full width, with its height fitting the list.
        val window = window
        if (window != null) {
            window.run {
                setGravity(Gravity.BOTTOM)
                setBackgroundDrawableResource(R.drawable.shape_dialog_share)
                setWindowAnimations(R.style.AnimBottom)
            }
        }
        binding = DialogShareBinding.inflate(LayoutInflater.from(context))
        setContentView(binding!!.root)
        window!!.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        initView()
    }

    /**
     * Each share callback only reports the outcome with a toast; nothing is passed back to the
     * dialog's owner.
     */
    private val shareListener = object : UMShareListener {
        override fun onStart(platform: SHARE_MEDIA) {
            ToastUtils.show("开始分享")
        }

        override fun onResult(platform: SHARE_MEDIA) {
            ToastUtils.show("分享成功！")
        }

        override fun onError(platform: SHARE_MEDIA, t: Throwable) {
            ToastUtils.show("分享失败！")
        }

        override fun onCancel(platform: SHARE_MEDIA) {
            ToastUtils.show("您已取消分享！")
        }
    }


    private fun initView() {
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        binding!!.run {
            rvSharePlatforms.layoutManager = layoutManager
            // Icons and names are parallel arrays whose index is the position onShare receives, so
            // reordering either array requires changing the position mapping there.
            val platformIcons =
                intArrayOf(
                    R.mipmap.share_btn_wx,
                    R.mipmap.share_qq_friend,
                    R.mipmap.share_btn_dingding,
                    R.mipmap.share_btn_wx_circle,
                    R.mipmap.share_btn_link
                )

            val platformNames = arrayOf("微信", "QQ", "钉钉", "朋友圈", "复制链接")
            val platformsAdapter = SharePlatformsAdapter(platformIcons, platformNames, this@ShareDialog)
            rvSharePlatforms.adapter = platformsAdapter
            platformsAdapter.notifyDataSetChanged()
            ivClose.setOnClickListener {
                dismiss()
            }
        }

    }

    override fun onShare(position: Int) {
        // The last entry copies the content to the clipboard instead of sharing
        if (position == 4) {
            val clipboard =
                context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText("Label", share.content)
            clipboard.setPrimaryClip(clip)
            ToastUtils.show("链接已复制到剪贴板")
        } else {
            // Positions 0 to 3 pick a platform in the same order as the arrays; e.g. position 3,
            // the fourth icon, sets WEIXIN_CIRCLE.
            val shareAction = ShareAction(activity).setCallback(shareListener)
            when (position) {
                0 -> shareAction.setPlatform(SHARE_MEDIA.WEIXIN)
                1 -> shareAction.setPlatform(SHARE_MEDIA.QQ)
                2 -> shareAction.setPlatform(SHARE_MEDIA.DINGTALK)
                3 -> shareAction.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
            }

            // share.content is the payload for every type: it is the text itself, or the source
            // handed to the image, web or video object, which also carries the title and
            // description.
            when (share.shareType) {
                ShareType.TEXT -> shareAction.withText(share.content)
                ShareType.IMAGE -> {
                    val umImage = UMImage(context, share.content)
                    umImage.title = share.title
                    umImage.description = share.description
                    shareAction.withMedia(umImage)
                }

                ShareType.WEB_LINK -> {
                    val web = UMWeb(share.content)
                    web.title = share.title
                    web.description = share.description
                    shareAction.withMedia(web)
                }

                ShareType.VIDEO -> {
                    val video = UMVideo(share.content)
                    video.title = share.title
                    video.description = share.description
                    shareAction.withMedia(video)
                }

                else -> {
                }
            }
            // share runs after the platform and media are set; for a type outside the four
            // handled, no content is attached.
            shareAction.share()
        }

        // Both the clipboard path and the share path close the dialog once the action has been
        // started.
        dismiss()
    }


}
