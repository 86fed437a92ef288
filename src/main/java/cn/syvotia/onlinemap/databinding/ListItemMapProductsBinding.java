/*
 * Binds a product list row: a FlowLayout from com.nex3z.flowlayout, an image, a time text and a
 * title text, all under a ConstraintLayout root. inflate builds the row, and bind locates the four
 * views by id in the order flLabels, ivImg, tvTime, tvTitle. It fails on the first absent view,
 * naming it by resource name. Only references are held; adding children to the FlowLayout and
 * setting text are left to callers.
 */
package cn.syvotia.onlinemap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvotia.onlinemap.R;

import com.nex3z.flowlayout.FlowLayout;

public final class ListItemMapProductsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The layout must declare a FlowLayout, or a subclass of it, under this id; otherwise the
   * assignment from findChildViewById in bind fails with ClassCastException.
   */
  @NonNull
  public final FlowLayout flLabels;

  @NonNull
  public final AppCompatImageView ivImg;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  private ListItemMapProductsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FlowLayout flLabels, @NonNull AppCompatImageView ivImg, @NonNull TextView tvTime,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.flLabels = flLabels;
    this.ivImg = ivImg;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemMapProductsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemMapProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the row root, not the parent, is returned and passed to bind.
    View root = inflater.inflate(R.layout.list_item_map_products, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemMapProductsBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so a break leaves it on the missing view. A layout that
    // holds flLabels and ivImg but lacks tvTime reports tvTime.
    missingId: {
      id = R.id.flLabels;
      FlowLayout flLabels = ViewBindings.findChildViewById(rootView, id);
      if (flLabels == null) {
        break missingId;
      }

      id = R.id.ivImg;
      AppCompatImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Runs only after all four lookups have succeeded.
      return new ListItemMapProductsBinding((ConstraintLayout) rootView, flLabels, ivImg, tvTime,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
