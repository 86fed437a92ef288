/*
 * A consent dialog shows the service agreement and privacy text, with links to two asset pages,
 * and reports agree or ignore to its listener. initView parses the HTML and then rebuilds the text
 * so each link becomes an un-underlined, recoloured, larger clickable span. Those spans pass the
 * URL to listener.onOpen instead of following it. The listener must be non-null, because every
 * callback calls it directly.
 */
package cn.syvotia.onlinemap.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;

import cn.syvotia.onlinemap.R;
import cn.syvotia.onlinemap.databinding.DialogPrivacyBinding;
import cn.syvotia.onlinemap.utils.ScreenUtils;
import cn.syvotia.onlinemap.utils.SizeUtils;

/**
 * 隐私协议的dialog
 */
public class PrivacyDialog extends Dialog implements View.OnClickListener {

    //vb
    private DialogPrivacyBinding binding;

    //回调
    private OnPrivacyListener listener;

    public PrivacyDialog(@NonNull Context context, OnPrivacyListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = DialogPrivacyBinding.inflate(LayoutInflater.from(getContext()));
        setContentView(binding.getRoot());
        // The width is the screen width less 32 dp, and the height wraps the content; for example,
        // a 1080 px screen where 32 dp is 96 px gives 984 px.
        getWindow().setLayout(ScreenUtils.getScreenWidth(getContext()) - SizeUtils.dp2px(32F), ViewGroup.LayoutParams.WRAP_CONTENT);
        initView();
    }

    private void initView() {
        binding.tvIgnore.setOnClickListener(this);
        binding.tvAgree.setOnClickListener(this);
        // Html.fromHtml turns each anchor into a URLSpan covering the link text, and the loop
        // below reads those spans.
        binding.tvPrivacy.setText(Html.fromHtml("欢迎使用天地图·云南，使用前请务必充分查阅并同意" +
                "<a href=\"file:///android_asset/web/service_agreement.html\">《天地图·云南用户服务协议》</a>（以下简称“协议”）和" +
                "<a href=\"file:///android_asset/web/privacy_policy.html\">《天地图·云南隐私政策》</a>（以下简称“政策”），" +
                "我们将按照协议与政策内容为您提供服务。为了向您提供实时定位服务，我们会收集您的位置等信息，您有权在系统设置中关闭授权，" +
                "不会影响部分功能的使用。"));
        // LinkMovementMethod is what lets clickable spans in the TextView receive taps.
        binding.tvPrivacy.setMovementMethod(LinkMovementMethod.getInstance());

        CharSequence text = binding.tvPrivacy.getText();
        // The text is rewritten only when the stored text is Spannable; otherwise the default link
        // spans stay in place.
        if (text instanceof Spannable) {
            Spannable sp = (Spannable) binding.tvPrivacy.getText();
            URLSpan[] urls = sp.getSpans(0, text.length(), URLSpan.class);
            // The builder copies the text, and clearSpans then drops every span, including the
            // URLSpans, so their default link handling is gone. The ranges are still read from the
            // original sp.
            SpannableStringBuilder ssb = new SpannableStringBuilder(text);
            ssb.clearSpans();
            for (URLSpan url : urls) {
                int start = sp.getSpanStart(url);
                int end = sp.getSpanEnd(url);
                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        // The title is passed as an empty string, and only the link's URL is
                        // forwarded.
                        listener.onOpen("", url.getURL());
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        // Turning the underline off hides the link underline that ClickableSpan
                        // would otherwise draw.
                        ds.setUnderlineText(false);
                    }
                };
                ssb.setSpan(clickableSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The colour and 16 sp size spans are applied to the same range as the clickable
                // span.
                ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#3385ff")), start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                ssb.setSpan(new AbsoluteSizeSpan(SizeUtils.sp2px(16F)), start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            binding.tvPrivacy.setText(ssb);
        }

    }

    @Override
    public void onClick(View view) {
        // The dialog is dismissed first; tvIgnore reports disagree, and any other click, such as
        // tvAgree, reports agreement.
        dismiss();
        if (view.getId() == R.id.tvIgnore) {
            listener.onDisagree();
        } else {
            listener.onAgreement();
        }
    }

    /**
     * 协议授权回调
     */
    public interface OnPrivacyListener {

        /**
         * 同意
         */
        void onAgreement();

        /**
         * 忽略
         */
        void onDisagree();

        /**
         * 打开链接
         *
         * @param title 标题
         * @param url   链接
         */
        void onOpen(String title, String url);
    }
}
