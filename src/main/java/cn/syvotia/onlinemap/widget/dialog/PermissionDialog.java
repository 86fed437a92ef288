/*
 * A full-screen dialog lets the user choose the location and storage permissions and shows an
 * explanation page from the app assets in a WebView. The chosen permission names go to the
 * listener when the user agrees. Location is selected when the dialog is built. Each tap on a row
 * toggles that permission in the list and swaps its checkbox icon. Agree with nothing selected
 * shows a toast and keeps the dialog open. Every other listened click dismisses the dialog and
 * reports disagree.
 */
package cn.syvotia.onlinemap.widget.dialog;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;

import cn.syvotia.onlinemap.R;
import cn.syvotia.onlinemap.databinding.DialogPermissionAuthorizeBinding;

import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class PermissionDialog extends Dialog implements View.OnClickListener {

    //vb
    private DialogPermissionAuthorizeBinding binding;

    //已选权限
    private List<String> permissions = new ArrayList<>();

    //监听器
    private OnPermissionAuthListener listener;

    public PermissionDialog(@NonNull Context context, OnPermissionAuthListener listener) {
        super(context);
        this.listener = listener;
        // Location starts in the list, so agreeing straight away returns it alone.
        this.permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setBackgroundDrawable(null);
            // The decor view takes the main_bg colour, so the full-screen window has a solid
            // background.
            window.getDecorView().setBackgroundColor(getContext().getResources().getColor(R.color.main_bg));
        }
        binding = DialogPermissionAuthorizeBinding.inflate(LayoutInflater.from(getContext()));
        setContentView(binding.getRoot());
        // Match-parent in both directions makes the dialog cover the whole screen, even though
        // gravity is set to bottom.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        initView();
    }

    private void initView() {
        //init
        binding.vLocation.setOnClickListener(this);
        binding.vStore.setOnClickListener(this);
        binding.btnDegree.setOnClickListener(this);
        binding.btnAgree.setOnClickListener(this);
        //权限说明页面
        WebView webView = binding.wVHighway;
        webView.setWebViewClient(new WebViewClient() {
            //设置在webView点击打开的新网页在当前界面显示,而不跳转到新的浏览器中
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL in the same view and returning true keeps every link inside this
                // WebView.
                view.loadUrl(url);  //当打开新链接时，使用当前的 WebView，不会跳转到系统自带的浏览器或第三方浏览器
                return true;
            }
        });
        webView.loadUrl("file:///android_asset/web/permission_privacy.html");
        webView.goBack(); // 返回前一个页面
        // Back steps through WebView history, and back with no history left ends the whole process;
        // any other key is left to the dialog.
        webView.setOnKeyListener((view, keyCode, keyEvent) -> {
            if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
                    webView.goBack();
                    return true;
                } else if (keyCode == KeyEvent.KEYCODE_BACK) {
                    System.exit(0);// 退出程序
                }
            }
            return false;
        });
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == binding.vLocation.getId()) {
            // indexOf != -1 is a membership test. Entries are added only when absent, so the list
            // never holds duplicates, and remove(Object) removes the single entry.
            if (permissions.indexOf(Manifest.permission.ACCESS_FINE_LOCATION) != -1) {
                permissions.remove(Manifest.permission.ACCESS_FINE_LOCATION);
                binding.cbLocation.setImageResource(R.mipmap.ic_cb_normal);
            } else {
                permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
                binding.cbLocation.setImageResource(R.mipmap.ic_cb_checked);
            }
        } else if (view.getId() == binding.vStore.getId()) {
            // The storage row uses the same toggle, but it starts unselected because the
            // constructor adds only location.
            if (permissions.indexOf(Manifest.permission.WRITE_EXTERNAL_STORAGE) != -1) {
                permissions.remove(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                binding.cbStore.setImageResource(R.mipmap.ic_cb_normal);
            } else {
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                binding.cbStore.setImageResource(R.mipmap.ic_cb_checked);
            }
        } else if (view.getId() == binding.btnAgree.getId()) {
            // Agree with an empty list does nothing but show a toast; the dialog stays open and
            // the listener is not called.
            if (permissions.isEmpty()) {
                ToastUtils.show(R.string.no_check_any_permission);
                return;
            }
            // The dialog is dismissed before the callback runs. The callback receives this field's
            // own list, not a copy.
            dismiss();
            if (listener != null) {
                listener.onAgree(permissions);
            }
        } else {
            // This branch takes btnDegree and any other view that routes clicks here, so each of
            // them counts as a refusal.
            dismiss();
            if (listener != null) {
                listener.onDisagree();
            }
        }
    }

    /**
     * 权限监听器
     */
    public interface OnPermissionAuthListener {

        /**
         * 同意
         *
         * @param permissions
         */
        void onAgree(List<String> permissions);

        /**
         * 拒绝
         */
        void onDisagree();
    }
}
