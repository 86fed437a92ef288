/*
 * Holds the views of one list_item_popular_type item: ivTypeIcon and tvTypeName under a
 * ConstraintLayout root. Each inflate overload creates the tree and delegates to bind. bind is the
 * only caller of the private constructor, so every instance has both child fields set.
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

public final class ListItemPopularTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivTypeIcon;

  @NonNull
  public final TextView tvTypeName;

  private ListItemPopularTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivTypeIcon, @NonNull TextView tvTypeName) {
    this.rootView = rootView;
    this.ivTypeIcon = ivTypeIcon;
    this.tvTypeName = tvTypeName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemPopularTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes yield no LayoutParams at inflation
    // time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemPopularTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand after inflation; it requires a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_popular_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemPopularTypeBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id left in "id".
    int id;
    // Lookup order fixes the reported id: with both children absent the error names ivTypeIcon.
    missingId: {
      id = R.id.ivTypeIcon;
      AppCompatImageView ivTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTypeIcon == null) {
        break missingId;
      }

      id = R.id.tvTypeName;
      TextView tvTypeName = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeName == null) {
        break missingId;
      }

      // Only after both children are found is the root cast, which throws ClassCastException
      // unless it is a ConstraintLayout.
      return new ListItemPopularTypeBinding((ConstraintLayout) rootView, ivTypeIcon, tvTypeName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
