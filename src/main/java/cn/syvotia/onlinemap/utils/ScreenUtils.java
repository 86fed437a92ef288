package cn.syvotia.onlinemap.utils;

import android.content.Context;

/**
 * Screen size and dp conversion for a given context.
 */
public class ScreenUtils {

    /**
     * Holds static helpers only and is never instantiated.
     */
    private ScreenUtils() {
    }

    /**
     * Width in pixels of the display the context is shown on.
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Rounds to the nearest pixel. For example, 10dp at density 2.75 is 27.5, plus 0.5 gives 28.0,
     * truncated to 28.
     */
    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
