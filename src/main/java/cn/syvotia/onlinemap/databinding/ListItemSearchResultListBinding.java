/*
 * Binds one list_item_search_result_list layout and exposes its ivPhone image view and its
 * tvAddress and tvName text views. Both inflate overloads route the inflated root into bind. bind
 * finds each child in turn and either constructs the binding over a ConstraintLayout root or
 * throws, naming the first view it could not find.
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

public final class ListItemSearchResultListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivPhone;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvName;

  private ListItemSearchResultListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivPhone, @NonNull TextView tvAddress, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivPhone = ivPhone;
    this.tvAddress = tvAddress;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSearchResultListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent leaves the root without LayoutParams from its XML until a container
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSearchResultListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies LayoutParams here, and attaching happens separately below; attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_search_result_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSearchResultListBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id left in "id".
    int id;
    // The order is ivPhone, tvAddress, tvName; a layout lacking tvAddress and tvName fails naming
    // tvAddress.
    missingId: {
      id = R.id.ivPhone;
      AppCompatImageView ivPhone = ViewBindings.findChildViewById(rootView, id);
      if (ivPhone == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Built only when all three children exist; the cast throws ClassCastException unless the
      // root is a ConstraintLayout.
      return new ListItemSearchResultListBinding((ConstraintLayout) rootView, ivPhone, tvAddress,
          tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
