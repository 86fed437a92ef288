/*
 * Binds a description row: a TextView for text and a separate View, vTopLine, both inside a
 * ConstraintLayout root. bind checks tvDescription before vTopLine and throws naming the first one
 * missing. inflate is the usual entry point and always goes through bind.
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

public final class ListItemImageryDesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final View vTopLine;

  private ListItemImageryDesBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvDescription, @NonNull View vTopLine) {
    this.rootView = rootView;
    this.tvDescription = tvDescription;
    this.vTopLine = vTopLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemImageryDesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemImageryDesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout params at this point; it is not attached until the check
    // below.
    View root = inflater.inflate(R.layout.list_item_imagery_des, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemImageryDesBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: a break exits it with id holding the id whose lookup returned null.
    missingId: {
      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.vTopLine;
      View vTopLine = ViewBindings.findChildViewById(rootView, id);
      if (vTopLine == null) {
        break missingId;
      }

      return new ListItemImageryDesBinding((ConstraintLayout) rootView, tvDescription, vTopLine);
    }
    // Reached only through a break; getResourceName gives a readable name, and the missing view is
    // reported through a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
