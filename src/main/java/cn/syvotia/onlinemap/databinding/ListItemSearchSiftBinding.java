/*
 * Binds one list_item_search_sift layout, exposing its ivTick image view and tvLabel text view as
 * final fields. The inflate overloads inflate that layout and call bind. bind requires both
 * children under a ConstraintLayout root and throws if it cannot find either one.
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

public final class ListItemSearchSiftBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivTick;

  @NonNull
  public final TextView tvLabel;

  private ListItemSearchSiftBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivTick, @NonNull TextView tvLabel) {
    this.rootView = rootView;
    this.ivTick = ivTick;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSearchSiftBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root's layout_ attributes produce no LayoutParams at this point.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSearchSiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives the root its LayoutParams, and attaching follows only when asked; a null parent
    // is valid only with attachToParent false.
    View root = inflater.inflate(R.layout.list_item_search_sift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSearchSiftBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id left in "id".
    int id;
    // ivTick is checked before tvLabel, so if both are missing the error reports ivTick.
    missingId: {
      id = R.id.ivTick;
      AppCompatImageView ivTick = ViewBindings.findChildViewById(rootView, id);
      if (ivTick == null) {
        break missingId;
      }

      id = R.id.tvLabel;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      // The final cast throws ClassCastException for any root that is not a ConstraintLayout.
      return new ListItemSearchSiftBinding((ConstraintLayout) rootView, ivTick, tvLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
