/*
 * Binds a ConstraintLayout root that holds an ImageView and a TextView. Inflate creates the tree
 * and then delegates to bind. Bind checks that both children exist before constructing the
 * binding, or throws with the name of the first one absent.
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

public final class WidgetMapTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivMapType;

  @NonNull
  public final TextView tvMapType;

  private WidgetMapTypeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivMapType,
      @NonNull TextView tvMapType) {
    this.rootView = rootView;
    this.ivMapType = ivMapType;
    this.tvMapType = tvMapType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetMapTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not applied, so the caller supplies
    // layout params when adding the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetMapTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always given false, so it returns the layout root. Attaching follows through
    // addView, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.widget_map_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetMapTypeBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ivMapType;
      // The ImageView is looked up before the TextView. When both are absent, the exception names
      // ivMapType.
      ImageView ivMapType = ViewBindings.findChildViewById(rootView, id);
      if (ivMapType == null) {
        break missingId;
      }

      id = R.id.tvMapType;
      TextView tvMapType = ViewBindings.findChildViewById(rootView, id);
      if (tvMapType == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new WidgetMapTypeBinding((ConstraintLayout) rootView, ivMapType, tvMapType);
    }
    // id holds whichever lookup failed last, so the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
