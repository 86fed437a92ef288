/*
 * Binds a ConstraintLayout root holding an ImageView, a TextView and a plain View, each in a
 * public final field. The inflate methods build the tree and delegate to bind. Bind checks all
 * three ids in turn before constructing the binding, and otherwise throws naming the first id
 * absent.
 */
package cn.syvotia.onlinemap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvotia.onlinemap.R;

public final class WidgetToolbarItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivToolbarIcon;

  @NonNull
  public final TextView tvToolbarText;

  /**
   * Typed as plain View, so any view class under this id is accepted.
   */
  @NonNull
  public final View vToolbarLine;

  private WidgetToolbarItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivToolbarIcon, @NonNull TextView tvToolbarText,
      @NonNull View vToolbarLine) {
    this.rootView = rootView;
    this.ivToolbarIcon = ivToolbarIcon;
    this.tvToolbarText = tvToolbarText;
    this.vToolbarLine = vToolbarLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetToolbarItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not applied. Layout params must be
    // supplied when adding getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetToolbarItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is passed false so it returns the layout root. addView performs any attaching
    // and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.widget_toolbar_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetToolbarItemBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ivToolbarIcon;
      // ivToolbarIcon is checked before tvToolbarText and vToolbarLine, so it is the one named
      // when several are absent.
      ImageView ivToolbarIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivToolbarIcon == null) {
        break missingId;
      }

      id = R.id.tvToolbarText;
      TextView tvToolbarText = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarText == null) {
        break missingId;
      }

      id = R.id.vToolbarLine;
      View vToolbarLine = ViewBindings.findChildViewById(rootView, id);
      if (vToolbarLine == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout, even when
      // all three children exist.
      return new WidgetToolbarItemBinding((ConstraintLayout) rootView, ivToolbarIcon, tvToolbarText,
          vToolbarLine);
    }
    // id holds the failed lookup's value, which getResourceName converts into the resource name
    // shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
