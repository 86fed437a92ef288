/*
 * Turns the dialog_layers layout into a typed holder: inflate expands the layout without attaching
 * it, optionally adds it to a parent, and hands the root to bind. bind resolves eleven child views
 * by resource id and only then calls the private constructor, so an instance exists only when
 * every child was found. The root must be a ConstraintLayout, and every reference is final, so a
 * holder never changes which views it points at.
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

/**
 * Keeps the root ConstraintLayout private and exposes each bound child as a public final field
 * that callers read directly.
 */
public final class DialogLayersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivHistoryImg;

  @NonNull
  public final AppCompatImageView ivMapProducts;

  @NonNull
  public final AppCompatImageView ivRedTouristMap;

  @NonNull
  public final AppCompatImageView ivRedTouristMapArrow;

  @NonNull
  public final TextView tvHistoryImg;

  @NonNull
  public final TextView tvMap;

  @NonNull
  public final TextView tvMapProducts;

  @NonNull
  public final TextView tvRedTouristMap;

  @NonNull
  public final TextView tvThematic;

  @NonNull
  public final View vMap;

  @NonNull
  public final View vRedTouristMap;

  /**
   * Private, so instances come only from bind, which passes the views in this order after checking
   * each one is non-null.
   */
  private DialogLayersBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivHistoryImg, @NonNull AppCompatImageView ivMapProducts,
      @NonNull AppCompatImageView ivRedTouristMap,
      @NonNull AppCompatImageView ivRedTouristMapArrow, @NonNull TextView tvHistoryImg,
      @NonNull TextView tvMap, @NonNull TextView tvMapProducts, @NonNull TextView tvRedTouristMap,
      @NonNull TextView tvThematic, @NonNull View vMap, @NonNull View vRedTouristMap) {
    this.rootView = rootView;
    this.ivHistoryImg = ivHistoryImg;
    this.ivMapProducts = ivMapProducts;
    this.ivRedTouristMap = ivRedTouristMap;
    this.ivRedTouristMapArrow = ivRedTouristMapArrow;
    this.tvHistoryImg = tvHistoryImg;
    this.tvMap = tvMap;
    this.tvMapProducts = tvMapProducts;
    this.tvRedTouristMap = tvRedTouristMap;
    this.tvThematic = tvThematic;
    this.vMap = vMap;
    this.vRedTouristMap = vRedTouristMap;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for the three-argument form with no parent and no attaching, so the root's layout
   * attributes have no container to build layout params from.
   */
  @NonNull
  public static DialogLayersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLayersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so LayoutInflater can build layout params for the root, but
    // attachToRoot stays false so the call returns the inflated root itself rather than the
    // parent, which is what bind needs.
    View root = inflater.inflate(R.layout.dialog_layers, parent, false);
    // When attachToParent is true the parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLayersBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by resource name.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id that
    // failed; for example, if ivHistoryImg is found but ivMapProducts is not, id equals
    // R.id.ivMapProducts when control reaches the throw below.
    missingId: {
      id = R.id.ivHistoryImg;
      AppCompatImageView ivHistoryImg = ViewBindings.findChildViewById(rootView, id);
      if (ivHistoryImg == null) {
        break missingId;
      }

      id = R.id.ivMapProducts;
      AppCompatImageView ivMapProducts = ViewBindings.findChildViewById(rootView, id);
      if (ivMapProducts == null) {
        break missingId;
      }

      id = R.id.ivRedTouristMap;
      AppCompatImageView ivRedTouristMap = ViewBindings.findChildViewById(rootView, id);
      if (ivRedTouristMap == null) {
        break missingId;
      }

      id = R.id.ivRedTouristMapArrow;
      AppCompatImageView ivRedTouristMapArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivRedTouristMapArrow == null) {
        break missingId;
      }

      id = R.id.tvHistoryImg;
      TextView tvHistoryImg = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryImg == null) {
        break missingId;
      }

      id = R.id.tvMap;
      TextView tvMap = ViewBindings.findChildViewById(rootView, id);
      if (tvMap == null) {
        break missingId;
      }

      id = R.id.tvMapProducts;
      TextView tvMapProducts = ViewBindings.findChildViewById(rootView, id);
      if (tvMapProducts == null) {
        break missingId;
      }

      id = R.id.tvRedTouristMap;
      TextView tvRedTouristMap = ViewBindings.findChildViewById(rootView, id);
      if (tvRedTouristMap == null) {
        break missingId;
      }

      id = R.id.tvThematic;
      TextView tvThematic = ViewBindings.findChildViewById(rootView, id);
      if (tvThematic == null) {
        break missingId;
      }

      id = R.id.vMap;
      View vMap = ViewBindings.findChildViewById(rootView, id);
      if (vMap == null) {
        break missingId;
      }

      id = R.id.vRedTouristMap;
      View vRedTouristMap = ViewBindings.findChildViewById(rootView, id);
      if (vRedTouristMap == null) {
        break missingId;
      }

      // Reached only once all eleven lookups succeeded; the cast throws ClassCastException if the
      // root view is not a ConstraintLayout.
      return new DialogLayersBinding((ConstraintLayout) rootView, ivHistoryImg, ivMapProducts,
          ivRedTouristMap, ivRedTouristMapArrow, tvHistoryImg, tvMap, tvMapProducts,
          tvRedTouristMap, tvThematic, vMap, vRedTouristMap);
    }
    // getResourceName gives the package-qualified name in the form package:id/entry, so the
    // message points at the layout entry rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
