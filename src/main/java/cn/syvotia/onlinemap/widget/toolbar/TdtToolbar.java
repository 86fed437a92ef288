/*
 * Title bar made of a left icon and text, a title, and a right icon and text, inflated from the
 * app toolbar layout. The constructor wires each part's click to a ToolbarListener that may be set
 * at any time. Taps before setListener are dropped by the null checks. The setters change the
 * text, icons and visibility of the individual parts.
 */
package cn.syvotia.onlinemap.widget.toolbar;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import cn.syvotia.onlinemap.databinding.AppToolBarBinding;

public class TdtToolbar extends LinearLayout {

    private ToolbarListener listener;

     private AppToolBarBinding binding;

    public TdtToolbar( Context context) {
        this(context, null);
    }

    public TdtToolbar( Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TdtToolbar( Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        binding = AppToolBarBinding.inflate(LayoutInflater.from(context), this, true);

        initListener();
    }

    private void initListener() {
        binding.tvTitle.setOnClickListener(view -> {
            if (null != listener) {
                listener.onTitleClick(view);
            }
        });
        // The left text and the left icon below share onLeftClick, so the listener can tell them
        // apart only by the view passed in.
        binding.tvLeft.setOnClickListener(view -> {
            if (null != listener) {
                listener.onLeftClick(view);
            }
        });
        binding.ivLeft.setOnClickListener(view -> {
            if (null != listener) {
                listener.onLeftClick(view);
            }
        });
        binding.ivRight.setOnClickListener(view -> {
            if (null != listener) {
                listener.onRightClick(view);
            }
        });
        // The right text has its own callback, separate from the right icon's onRightClick.
        binding.tvRight.setOnClickListener(view -> {
            if (null != listener) {
                listener.onRightTvClick(view);
            }
        });
    }

    public void setListener(ToolbarListener listener) {
        this.listener = listener;
    }

    public void setLeftIcon(int id) {
        binding.ivLeft.setImageResource(id);
    }

    public void setLeftVisible(int visible) {
        binding.ivLeft.setVisibility(visible);
    }

    public void setLeftText(String text) {
        // Null or empty text hides the left text view instead of showing a blank one.
        if (TextUtils.isEmpty(text))
            binding.tvLeft.setVisibility(View.GONE);
        else {
            binding.tvLeft.setText(text);
            binding.tvLeft.setVisibility(View.VISIBLE);
        }
    }

    public void setLeftTvVisible(int visible) {
        binding.tvLeft.setVisibility(visible);
    }

    public void setRightIcon(int id) {
        binding.ivRight.setImageResource(id);
    }

    public void setRightTitle(String title) {
        // Setting a right title always makes the right text visible first.
        setRightTvVisible(VISIBLE);
        binding.tvRight.setText(title);
    }

    public void setRightVisible(int visible) {
        binding.ivRight.setVisibility(visible);
    }

    public void setRightTvVisible(int visible) {
        binding.tvRight.setVisibility(visible);
    }

    public void setTitle(String title) {
        // Null or empty titles are ignored, leaving the previous title shown.
        if (!TextUtils.isEmpty(title))
            binding.tvTitle.setText(title);
    }

    public void setTitle(int id) {
        binding.tvTitle.setText(id);
    }

    @Override
    public void setBackgroundResource(int resid) {
        // Applies the background to the inflated root child rather than to this container.
        binding.getRoot().setBackgroundResource(resid);
    }

    public interface ToolbarListener {

        void onLeftClick(View view);

        void onRightClick(View view);

        void onRightTvClick(View view);

        void onTitleClick(View view);

    }
}
