/*
 * Binds the views of the message report layout: a submit button, five text inputs (title, name,
 * phone, email, content), six tip and count TextViews, and four plain Views. Callers either use
 * inflate, which creates the layout and hands its root to bind, or call bind on a root they
 * already have. bind looks up every view by id and fails on the first one that is absent. The
 * instance holds only final references and does no input handling, so reading or checking what the
 * user typed is left to its callers.
 */
package cn.syvotia.onlinemap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvotia.onlinemap.R;

/**
 * Holds one final reference per bound view, each set once in the private constructor, so instances
 * can only come from bind.
 */
public final class FragmentMessageReportBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the view it is given to ConstraintLayout, so a layout with any
   * other root type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnSubmit;

  @NonNull
  public final AppCompatEditText etContent;

  /**
   * The only input typed as an auto-complete field; the other four inputs are plain
   * AppCompatEditText.
   */
  @NonNull
  public final AppCompatAutoCompleteTextView etEmail;

  @NonNull
  public final AppCompatEditText etName;

  @NonNull
  public final AppCompatEditText etPhone;

  @NonNull
  public final AppCompatEditText etTitle;

  @NonNull
  public final TextView tvContentTip;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvEmailTip;

  @NonNull
  public final TextView tvNameTip;

  @NonNull
  public final TextView tvPhoneTip;

  @NonNull
  public final TextView tvTitleTip;

  /**
   * The four line fields are untyped Views, yet bind still requires all of them, exactly as it
   * requires the inputs.
   */
  @NonNull
  public final View vLine1;

  @NonNull
  public final View vLine2;

  @NonNull
  public final View vLine3;

  @NonNull
  public final View vLine4;

  /**
   * Private so that only bind, after every lookup has succeeded, can build an instance; the
   * arguments map one-to-one onto the fields.
   */
  private FragmentMessageReportBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnSubmit, @NonNull AppCompatEditText etContent,
      @NonNull AppCompatAutoCompleteTextView etEmail, @NonNull AppCompatEditText etName,
      @NonNull AppCompatEditText etPhone, @NonNull AppCompatEditText etTitle,
      @NonNull TextView tvContentTip, @NonNull TextView tvCount, @NonNull TextView tvEmailTip,
      @NonNull TextView tvNameTip, @NonNull TextView tvPhoneTip, @NonNull TextView tvTitleTip,
      @NonNull View vLine1, @NonNull View vLine2, @NonNull View vLine3, @NonNull View vLine4) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etContent = etContent;
    this.etEmail = etEmail;
    this.etName = etName;
    this.etPhone = etPhone;
    this.etTitle = etTitle;
    this.tvContentTip = tvContentTip;
    this.tvCount = tvCount;
    this.tvEmailTip = tvEmailTip;
    this.tvNameTip = tvNameTip;
    this.tvPhoneTip = tvPhoneTip;
    this.tvTitleTip = tvTitleTip;
    this.vLine1 = vLine1;
    this.vLine2 = vLine2;
    this.vLine3 = vLine3;
    this.vLine4 = vLine4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessageReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut that inflates with no parent and does not attach the result anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessageReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach (third argument false), even when attachToParent is
    // true, because attaching would make it return the parent instead of the layout root.
    // Attaching is done by hand below, so bind always receives the inflated root.
    View root = inflater.inflate(R.layout.fragment_message_report, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessageReportBinding bind(@NonNull View rootView) {
    // Each step writes the id before its lookup, so when a lookup breaks out of the labelled block
    // this variable still holds the id of the missing view.
    int id;
    // Labelled block used as a jump target: any break skips the constructor call and falls through
    // to the error path after the block. Lookups run in field order, so only the first missing id
    // is reported; if etName and tvCount are both absent, the message names etName.
    missingId: {
      id = R.id.btnSubmit;
      // findChildViewById returns null when no view with this id is found under rootView, and that
      // null triggers each break below.
      AppCompatButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.etContent;
      AppCompatEditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.etEmail;
      AppCompatAutoCompleteTextView etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.etName;
      AppCompatEditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.etPhone;
      AppCompatEditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.etTitle;
      AppCompatEditText etTitle = ViewBindings.findChildViewById(rootView, id);
      if (etTitle == null) {
        break missingId;
      }

      id = R.id.tvContentTip;
      TextView tvContentTip = ViewBindings.findChildViewById(rootView, id);
      if (tvContentTip == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvEmailTip;
      TextView tvEmailTip = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailTip == null) {
        break missingId;
      }

      id = R.id.tvNameTip;
      TextView tvNameTip = ViewBindings.findChildViewById(rootView, id);
      if (tvNameTip == null) {
        break missingId;
      }

      id = R.id.tvPhoneTip;
      TextView tvPhoneTip = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneTip == null) {
        break missingId;
      }

      id = R.id.tvTitleTip;
      TextView tvTitleTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleTip == null) {
        break missingId;
      }

      id = R.id.vLine1;
      View vLine1 = ViewBindings.findChildViewById(rootView, id);
      if (vLine1 == null) {
        break missingId;
      }

      id = R.id.vLine2;
      View vLine2 = ViewBindings.findChildViewById(rootView, id);
      if (vLine2 == null) {
        break missingId;
      }

      id = R.id.vLine3;
      View vLine3 = ViewBindings.findChildViewById(rootView, id);
      if (vLine3 == null) {
        break missingId;
      }

      id = R.id.vLine4;
      View vLine4 = ViewBindings.findChildViewById(rootView, id);
      if (vLine4 == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned non-null.
      return new FragmentMessageReportBinding((ConstraintLayout) rootView, btnSubmit, etContent,
          etEmail, etName, etPhone, etTitle, tvContentTip, tvCount, tvEmailTip, tvNameTip, tvPhoneTip,
          tvTitleTip, vLine1, vLine2, vLine3, vLine4);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException, so a missing view reaches callers the same way a null
    // reference would.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
