/*
 * Gives typed access to the ConstraintLayout root of activity_web_view, its toolbar and its
 * WebView. bind looks up toolbar before webView, so when both are missing the error names toolbar.
 * The constructor is private, so instances come from inflate or bind only.
 */
package cn.syvotia.onlinemap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvotia.onlinemap.R;
import cn.syvotia.onlinemap.widget.toolbar.TdtToolbar;

/**
 * Binding for layout activity_web_view: a title bar above a WebView.
 */
public final class ActivityWebViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TdtToolbar toolbar;

  @NonNull
  public final WebView webView;

  private ActivityWebViewBinding(@NonNull ConstraintLayout rootView, @NonNull TdtToolbar toolbar,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root's layout params be built for that
    // parent, while the returned view stays the layout root that bind expects.
    View root = inflater.inflate(R.layout.activity_web_view, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebViewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      id = R.id.toolbar;
      TdtToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // ClassCastException here if the root is not a ConstraintLayout.
      return new ActivityWebViewBinding((ConstraintLayout) rootView, toolbar, webView);
    }
    // The message carries the full resource name, such as cn.syvotia.onlinemap:id/webView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
