/*
 * Gives typed access to the views of the fragment_dialog_poi_types layout: the AppCompatImageView
 * ivPoiTypeBack, the RecyclerView rvPoiTypes, the TextView tvPoiTypeBack and the View vTitle.
 * inflate creates the layout and hands its root to bind. bind resolves all four ids in turn and
 * returns a binding only if each is found; otherwise it throws, naming the first missing id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvotia.onlinemap.R;

public final class FragmentDialogPoiTypesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivPoiTypeBack;

  @NonNull
  public final RecyclerView rvPoiTypes;

  @NonNull
  public final TextView tvPoiTypeBack;

  /**
   * Typed only as View, so no widget-specific cast can fail for this lookup.
   */
  @NonNull
  public final View vTitle;

  private FragmentDialogPoiTypesBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivPoiTypeBack, @NonNull RecyclerView rvPoiTypes,
      @NonNull TextView tvPoiTypeBack, @NonNull View vTitle) {
    this.rootView = rootView;
    this.ivPoiTypeBack = ivPoiTypeBack;
    this.rvPoiTypes = rvPoiTypes;
    this.tvPoiTypeBack = tvPoiTypeBack;
    this.vTitle = vTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogPoiTypesBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflate with a null parent and no attaching; the caller must place getRoot in a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogPoiTypesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_dialog_poi_types, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogPoiTypesBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any of the four null checks jump past the constructor to the shared
    // throw. Control never falls off the end of the block, because the block ends in a return.
    missingId: {
      id = R.id.ivPoiTypeBack;
      AppCompatImageView ivPoiTypeBack = ViewBindings.findChildViewById(rootView, id);
      if (ivPoiTypeBack == null) {
        break missingId;
      }

      id = R.id.rvPoiTypes;
      RecyclerView rvPoiTypes = ViewBindings.findChildViewById(rootView, id);
      if (rvPoiTypes == null) {
        break missingId;
      }

      id = R.id.tvPoiTypeBack;
      TextView tvPoiTypeBack = ViewBindings.findChildViewById(rootView, id);
      if (tvPoiTypeBack == null) {
        break missingId;
      }

      id = R.id.vTitle;
      View vTitle = ViewBindings.findChildViewById(rootView, id);
      if (vTitle == null) {
        break missingId;
      }

      return new FragmentDialogPoiTypesBinding((ConstraintLayout) rootView, ivPoiTypeBack,
          rvPoiTypes, tvPoiTypeBack, vTitle);
    }
    // For example, names rvPoiTypes when ivPoiTypeBack was found but rvPoiTypes was not, raised as
    // a NullPointerException before any binding exists.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
