/*
 * Wraps one inflated list_item_poi_hor layout and exposes its fifteen named child views as final
 * fields, so callers reach them without repeated lookups. Both inflate overloads hand the new view
 * tree to bind, which is the only caller of the private constructor. bind searches the root for
 * each id in a fixed order, then either builds the object with all of them or throws on the first
 * one absent. The root must be a ConstraintLayout because bind casts it, and an instance keeps the
 * same references for its whole life.
 */
package cn.syvotia.onlinemap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvotia.onlinemap.R;

public final class ListItemPoiHorBinding implements ViewBinding {
  /**
   * Kept private and handed out only by getRoot; it is the same object bind received, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnPoiNavigate;

  @NonNull
  public final ConstraintLayout clPoiTool;

  @NonNull
  public final AppCompatImageView ivCallPhone;

  @NonNull
  public final AppCompatImageView ivPoiCollect;

  @NonNull
  public final AppCompatImageView ivPoiCorrect;

  @NonNull
  public final AppCompatImageView ivPoiShare;

  @NonNull
  public final TextView tvPoiCollect;

  @NonNull
  public final TextView tvPoiCorrect;

  @NonNull
  public final TextView tvPoiDes;

  @NonNull
  public final TextView tvPoiName;

  @NonNull
  public final TextView tvPoiShare;

  /**
   * Declared as plain View, so a caller needs its own cast to use any subclass method.
   */
  @NonNull
  public final View vHolder;

  @NonNull
  public final View vPoiCollect;

  @NonNull
  public final View vPoiCorrect;

  @NonNull
  public final View vPoiShare;

  /**
   * Private, so every instance comes through bind, which passes each argument only after checking
   * it is non-null.
   */
  private ListItemPoiHorBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnPoiNavigate, @NonNull ConstraintLayout clPoiTool,
      @NonNull AppCompatImageView ivCallPhone, @NonNull AppCompatImageView ivPoiCollect,
      @NonNull AppCompatImageView ivPoiCorrect, @NonNull AppCompatImageView ivPoiShare,
      @NonNull TextView tvPoiCollect, @NonNull TextView tvPoiCorrect, @NonNull TextView tvPoiDes,
      @NonNull TextView tvPoiName, @NonNull TextView tvPoiShare, @NonNull View vHolder,
      @NonNull View vPoiCollect, @NonNull View vPoiCorrect, @NonNull View vPoiShare) {
    this.rootView = rootView;
    this.btnPoiNavigate = btnPoiNavigate;
    this.clPoiTool = clPoiTool;
    this.ivCallPhone = ivCallPhone;
    this.ivPoiCollect = ivPoiCollect;
    this.ivPoiCorrect = ivPoiCorrect;
    this.ivPoiShare = ivPoiShare;
    this.tvPoiCollect = tvPoiCollect;
    this.tvPoiCorrect = tvPoiCorrect;
    this.tvPoiDes = tvPoiDes;
    this.tvPoiName = tvPoiName;
    this.tvPoiShare = tvPoiShare;
    this.vHolder = vHolder;
    this.vPoiCollect = vPoiCollect;
    this.vPoiCorrect = vPoiCorrect;
    this.vPoiShare = vPoiShare;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemPoiHorBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater builds no LayoutParams from the root's layout_ attributes,
    // so the container that later adds the root supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemPoiHorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false lets parent turn the root's layout_ attributes
    // into LayoutParams, and attaching is then done by hand. If attachToParent is true, parent
    // must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.list_item_poi_hor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a failed bind still leaves the root added to parent.
    return bind(root);
  }

  @NonNull
  public static ListItemPoiHorBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id left in "id".
    int id;
    // Lookups follow field order, so the exception names the first missing id; with tvPoiDes and
    // vHolder both absent, the block stops at tvPoiDes and the message names it.
    missingId: {
      id = R.id.btnPoiNavigate;
      AppCompatButton btnPoiNavigate = ViewBindings.findChildViewById(rootView, id);
      if (btnPoiNavigate == null) {
        break missingId;
      }

      id = R.id.clPoiTool;
      ConstraintLayout clPoiTool = ViewBindings.findChildViewById(rootView, id);
      if (clPoiTool == null) {
        break missingId;
      }

      id = R.id.ivCallPhone;
      AppCompatImageView ivCallPhone = ViewBindings.findChildViewById(rootView, id);
      if (ivCallPhone == null) {
        break missingId;
      }

      id = R.id.ivPoiCollect;
      AppCompatImageView ivPoiCollect = ViewBindings.findChildViewById(rootView, id);
      if (ivPoiCollect == null) {
        break missingId;
      }

      id = R.id.ivPoiCorrect;
      AppCompatImageView ivPoiCorrect = ViewBindings.findChildViewById(rootView, id);
      if (ivPoiCorrect == null) {
        break missingId;
      }

      id = R.id.ivPoiShare;
      AppCompatImageView ivPoiShare = ViewBindings.findChildViewById(rootView, id);
      if (ivPoiShare == null) {
        break missingId;
      }

      id = R.id.tvPoiCollect;
      TextView tvPoiCollect = ViewBindings.findChildViewById(rootView, id);
      if (tvPoiCollect == null) {
        break missingId;
      }

      id = R.id.tvPoiCorrect;
      TextView tvPoiCorrect = ViewBindings.findChildViewById(rootView, id);
      if (tvPoiCorrect == null) {
        break missingId;
      }

      id = R.id.tvPoiDes;
      TextView tvPoiDes = ViewBindings.findChildViewById(rootView, id);
      if (tvPoiDes == null) {
        break missingId;
      }

      id = R.id.tvPoiName;
      TextView tvPoiName = ViewBindings.findChildViewById(rootView, id);
      if (tvPoiName == null) {
        break missingId;
      }

      id = R.id.tvPoiShare;
      TextView tvPoiShare = ViewBindings.findChildViewById(rootView, id);
      if (tvPoiShare == null) {
        break missingId;
      }

      id = R.id.vHolder;
      View vHolder = ViewBindings.findChildViewById(rootView, id);
      if (vHolder == null) {
        break missingId;
      }

      id = R.id.vPoiCollect;
      View vPoiCollect = ViewBindings.findChildViewById(rootView, id);
      if (vPoiCollect == null) {
        break missingId;
      }

      id = R.id.vPoiCorrect;
      View vPoiCorrect = ViewBindings.findChildViewById(rootView, id);
      if (vPoiCorrect == null) {
        break missingId;
      }

      id = R.id.vPoiShare;
      View vPoiShare = ViewBindings.findChildViewById(rootView, id);
      if (vPoiShare == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeed; the cast comes after them and throws
      // ClassCastException for a root that is not a ConstraintLayout.
      return new ListItemPoiHorBinding((ConstraintLayout) rootView, btnPoiNavigate, clPoiTool,
          ivCallPhone, ivPoiCollect, ivPoiCorrect, ivPoiShare, tvPoiCollect, tvPoiCorrect, tvPoiDes,
          tvPoiName, tvPoiShare, vHolder, vPoiCollect, vPoiCorrect, vPoiShare);
    }
    // getResourceName gives the full "package:type/entry" form of the id, so the message shows a
    // resource name, not a raw integer. No partial binding is ever returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
