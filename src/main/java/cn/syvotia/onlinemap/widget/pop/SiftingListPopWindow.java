/*
 * A drop-down popup that lists SiftingItems through SiftingAdapter and reports the chosen one.
 * Showing it first adds a translucent dark mask as a separate panel window on the anchor's window
 * token, then shows the popup. Choosing an item dismisses the popup and removes the mask, then
 * forwards the item to the caller's listener. The mask is removed in dismiss, so every path that
 * dismisses the popup also clears it.
 */
package cn.syvotia.onlinemap.widget.pop;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.os.IBinder;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import cn.syvotia.onlinemap.databinding.CommonListBinding;
import cn.syvotia.onlinemap.utils.SizeUtils;
import cn.syvotia.onlinemap.widget.sifting.SiftingItem;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

import java.util.List;

public class SiftingListPopWindow extends PopupWindow implements SiftingAdapter.SiftingItemCheckedListener {

    private Context context;
    private CommonListBinding binding;
    private WindowManager windowManager;

    private List<SiftingItem> items;
    private SiftingAdapter.SiftingItemCheckedListener listener;

    private View maskView;

    public SiftingListPopWindow(Context context, List<SiftingItem> items, SiftingAdapter.SiftingItemCheckedListener listener) {
        super(context);

        this.context = context;
        this.items = items;
        this.listener = listener;
        // Used only to add and remove the mask window.
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        initView(context);
    }

    private void initView(Context context) {
        binding = CommonListBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // Being focusable lets a touch outside the popup or the back key dismiss it through
        // dismiss(), which also removes the mask.
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable());

        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(context);
        binding.rvList.setLayoutManager(virtualLayoutManager);
        DelegateAdapter adapter = new DelegateAdapter(virtualLayoutManager);
        binding.rvList.setAdapter(adapter);

        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper(1);
        // The adapter reports clicks to this popup rather than to the outer listener, so that
        // dismissal happens before the item is forwarded.
        SiftingAdapter siftingAdapter = new SiftingAdapter(linearLayoutHelper, items, this);
        adapter.addAdapter(siftingAdapter);
        adapter.notifyDataSetChanged();
        binding.rvList.setAdapter(adapter);

    }

    @Override
    public void showAsDropDown(View anchor) {
        addMask(anchor.getWindowToken());
        super.showAsDropDown(anchor);

        // The height depends on the item count. With fewer than 5 items the list wraps its
        // content, for example 3 items. From 5 items on, it is fixed at 220dp and the list
        // scrolls, for example with 8 items.
        binding.getRoot().getLayoutParams().height = items.size() < 5 ? ViewGroup.LayoutParams.WRAP_CONTENT : SizeUtils.dp2px(220.0F);
    }

    /**
     * 增加一个mask
     */
    private void addMask(IBinder token) {
        // The mask is an application panel tied to the anchor's window token, translucent and full
        // width.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.format = PixelFormat.TRANSLUCENT;
        layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;
        layoutParams.token = token;
        maskView = new View(context);
        // An ARGB color with alpha 0x7F, which is 127 of 255: black at roughly half opacity.
        int color = 0x7F000000;
        maskView.setBackgroundColor(color);
        maskView.setFitsSystemWindows(false);

        // The back key on the mask removes only the mask. Dismissing the popup is left to the
        // popup's own handling.
        maskView.setOnKeyListener((view, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                removeMask();
                return true;
            }
            return false;
        });

        windowManager.addView(maskView, layoutParams);
    }

    private void removeMask() {
        // The null check and reset make removal safe to repeat, since dismiss can run more than
        // once. removeViewImmediate takes the mask off synchronously.
        if (maskView != null) {
            windowManager.removeViewImmediate(maskView);
            maskView = null;
        }
    }

    @Override
    public void dismiss() {
        // The mask is removed before the popup closes, so the dark overlay never outlives the
        // list.
        removeMask();
        super.dismiss();
    }

    @Override
    public void onSiftingChecked(SiftingItem item) {
        // Dismissing first means the popup and mask are already gone when the outer listener runs.
        dismiss();
        if (listener != null) {
            listener.onSiftingChecked(item);
        }
    }

}
