package cn.syvotia.onlinemap.widget.dropdown;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.syvotia.onlinemap.R;
import cn.syvotia.onlinemap.utils.SizeUtils;
import cn.syvotia.onlinemap.widget.dropdown.adapter.FilterMenuAdapter;

/**
 * Filter drop-down built in code: a strip of tabs titled by the adapter, and below it a
 * container showing the view of the open tab. Tapping a tab opens its menu, tapping it again
 * closes it.
 */
public class DropDownMenu extends LinearLayout {
    private final LinearLayout tabStrip;
    private final FrameLayout container;
    private final Animation showAnimation;
    private final Animation dismissAnimation;
    private OnMenuListener listener;
    /**
     * The open tab, or -1 when closed.
     */
    private int openPosition = -1;
    /**
     * The tab opened last (the first one until any opens); it keeps this index after close.
     */
    private int currentPosition = 0;

    public DropDownMenu(Context context) {
        super(context);
        setOrientation(VERTICAL);
        tabStrip = new LinearLayout(context);
        // The tab strip has a fixed height of 44dp.
        addView(tabStrip, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(44f)));
        container = new FrameLayout(context);
        // The container stays hidden until a tab opens.
        container.setVisibility(GONE);
        addView(container, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        showAnimation = AnimationUtils.loadAnimation(context, R.anim.alpha_to_one);
        dismissAnimation = AnimationUtils.loadAnimation(context, R.anim.alpha_to_zero);
        // The container is hidden only after the fade, so a closing menu stays on screen while it
        // fades out.
        dismissAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // A menu reopened during the fade stays visible.
                if (openPosition == -1) {
                    container.setVisibility(GONE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * Builds one tab and one menu view per adapter position; all menus start closed.
     */
    public void setMenuAdapter(FilterMenuAdapter adapter, OnMenuListener listener) {
        this.listener = listener;
        // Tab i and container child i share an index; open() and close() rely on it.
        tabStrip.removeAllViews();
        container.removeAllViews();
        // currentPosition is not reset here, so it may exceed a smaller new tab count.
        openPosition = -1;
        container.setVisibility(GONE);
        for (int i = 0; i < adapter.getMenuCount(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(14);
            tab.setTextColor(getResources().getColor(R.color.cl_393939));
            tab.setText(adapter.getMenuTitle(i));
            tab.setOnClickListener(v -> {
                // A second tap on the open tab closes it; a tap on another tab switches to it.
                if (openPosition == position) {
                    close();
                } else {
                    open(position);
                }
            });
            // Weight 1 with zero width gives every tab the same width.
            tabStrip.addView(tab, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
            setArrow(tab, false);

            View menu = adapter.getView(i, container);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Each menu can keep its own gap above the container's bottom.
            params.bottomMargin = adapter.getBottomMargin(i);
            menu.setVisibility(GONE);
            container.addView(menu, params);
        }
    }

    private void open(int position) {
        // Only a change from closed to open animates and notifies. Switching tabs while open just
        // swaps the visible menu.
        boolean wasClosed = openPosition == -1;
        openPosition = position;
        currentPosition = position;
        // Loops over the container's children and assumes the strip has the same number of tabs.
        for (int i = 0; i < container.getChildCount(); i++) {
            container.getChildAt(i).setVisibility(i == position ? VISIBLE : GONE);
            setArrow((TextView) tabStrip.getChildAt(i), i == position);
        }
        // This also reverses a fade still running from close(); the fade's end check sees
        // openPosition set and leaves the container visible.
        container.setVisibility(VISIBLE);
        if (wasClosed) {
            container.startAnimation(showAnimation);
            if (listener != null) listener.onOpen();
        }
    }

    /**
     * Fades the open menu out; does nothing when no menu is open.
     */
    public void close() {
        if (openPosition == -1) return;
        // Only the open tab's arrow can be pointing up, so only it is reset.
        setArrow((TextView) tabStrip.getChildAt(openPosition), false);
        openPosition = -1;
        // The listener in the constructor hides the container when this fade ends.
        container.startAnimation(dismissAnimation);
        if (listener != null) listener.onClose();
    }

    /**
     * Sets the title of the open tab, or of the tab opened last when the menu is closed.
     */
    public void setCurrentIndicatorText(String text) {
        // Guards against a stale index after a new adapter with fewer tabs. The index is never
        // negative, because it is set only by open().
        if (currentPosition < tabStrip.getChildCount()) {
            ((TextView) tabStrip.getChildAt(currentPosition)).setText(text);
        }
    }

    private void setArrow(TextView tab, boolean open) {
        // The arrow is drawn at the end side of the text, up while open and down while closed.
        tab.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, open ? R.mipmap.ic_arrow_up_grey : R.mipmap.ic_arrow_down_grey, 0);
    }

    public interface OnMenuListener {
        void onOpen();

        void onClose();
    }
}
