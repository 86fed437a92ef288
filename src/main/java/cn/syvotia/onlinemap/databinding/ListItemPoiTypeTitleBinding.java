/*
 * Binds the list_item_poi_type_title layout, whose one required child is the tvPoiTypeTitle text
 * view. The inflate overloads build the view tree and pass it to bind. bind checks that child and
 * wraps it together with the root. With a single id to check, bind throws directly rather than
 * leaving a labelled block.
 */
package cn.syvotia.onlinemap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvotia.onlinemap.R;

public final class ListItemPoiTypeTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvPoiTypeTitle;

  private ListItemPoiTypeTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvPoiTypeTitle) {
    this.rootView = rootView;
    this.tvPoiTypeTitle = tvPoiTypeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemPoiTypeTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent leaves the root without LayoutParams from its XML until some
    // container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemPoiTypeTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only to build LayoutParams; attaching is the next step, and
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.list_item_poi_type_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming tvPoiTypeTitle when it is absent, and ClassCastException
   * when the root is not a ConstraintLayout.
   */
  @NonNull
  public static ListItemPoiTypeTitleBinding bind(@NonNull View rootView) {
    int id = R.id.tvPoiTypeTitle;
    TextView tvPoiTypeTitle = ViewBindings.findChildViewById(rootView, id);
    if (tvPoiTypeTitle == null) {
      // The message carries the resource's full name from getResourceName rather than the integer
      // id.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ListItemPoiTypeTitleBinding((ConstraintLayout) rootView, tvPoiTypeTitle);
  }
}
