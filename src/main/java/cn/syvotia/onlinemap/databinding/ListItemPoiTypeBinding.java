/*
 * Binds one list_item_poi_type layout, giving callers direct fields for its ivExpand image view
 * and tvPoiType text view. Both inflate overloads pass the new root to bind, which needs both
 * children present under a ConstraintLayout root and otherwise throws.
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

public final class ListItemPoiTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivExpand;

  @NonNull
  public final TextView tvPoiType;

  private ListItemPoiTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivExpand, @NonNull TextView tvPoiType) {
    this.rootView = rootView;
    this.ivExpand = ivExpand;
    this.tvPoiType = tvPoiType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemPoiTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes produce no LayoutParams until a container
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemPoiTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_poi_type, parent, false);
    // parent may be null only while attachToParent is false; otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemPoiTypeBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id left in "id".
    int id;
    // ivExpand is checked before tvPoiType, so a layout missing both fails with ivExpand named.
    missingId: {
      id = R.id.ivExpand;
      AppCompatImageView ivExpand = ViewBindings.findChildViewById(rootView, id);
      if (ivExpand == null) {
        break missingId;
      }

      id = R.id.tvPoiType;
      TextView tvPoiType = ViewBindings.findChildViewById(rootView, id);
      if (tvPoiType == null) {
        break missingId;
      }

      // The cast runs only after both lookups and throws ClassCastException for any root type
      // other than ConstraintLayout.
      return new ListItemPoiTypeBinding((ConstraintLayout) rootView, ivExpand, tvPoiType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
