/*
 * Shows one line of text from the inflated about-list item layout, and callers set it through
 * setText. All four constructors end in the four-argument one, which inflates the layout into this
 * view and calls initView. Since text is still null at that point, the row starts with empty text
 * until setText runs.
 */
package cn.syvotia.onlinemap.widget.toolbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.syvotia.onlinemap.databinding.ListItemAboutBinding;

public class AboutList extends LinearLayout {

    protected Context context;
    protected String text;
    protected ListItemAboutBinding binding;

    public AboutList( @NonNull Context context) {
        this(context, null);
        this.context = context;
    }

    public AboutList( @NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        this.context = context;
    }

    public AboutList( @NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
        this.context = context;
    }

    public AboutList( @NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        // attachToRoot is true, so the inflated row becomes this view's child, and binding must
        // exist before initView reads it.
        binding = ListItemAboutBinding.inflate(LayoutInflater.from(context), this, true);
        initView();
    }

    private void initView() {
        binding.tvListText.setText(text);
    }

    public void setText(String text) {
        this.text = text;
        binding.tvListText.setText(this.text);
    }

}
