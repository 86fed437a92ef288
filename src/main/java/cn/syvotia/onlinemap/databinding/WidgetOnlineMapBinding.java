/*
 * Connects the widget_online_map layout to typed references. inflate builds the view tree and
 * hands its root to bind. bind looks up sixteen child views by id and passes them to the private
 * constructor only once every one has been found. Callers then reach the child views through the
 * public final fields and the root through getRoot. The binding holds no state beyond these
 * references and has no setters, so it always points at the tree it was created from. A layout
 * that drops one of these ids fails when bind runs, instead of leaving a null field.
 */
package cn.syvotia.onlinemap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.smtt.sdk.WebView;

import cn.syvotia.onlinemap.R;
import cn.syvotia.onlinemap.widget.map.ListModeView;
import cn.syvotia.onlinemap.widget.map.MapTypeView;
import cn.syvotia.onlinemap.widget.map.PlotOperatorToolbar;
import cn.syvotia.onlinemap.widget.map.PlotToolbar;
import cn.syvotia.onlinemap.widget.map.TdtDirectionView;
import cn.syvotia.onlinemap.widget.search.SearchLayout;
import cn.syvotia.onlinemap.widget.search.SearchResultView;
import cn.syvotia.onlinemap.widget.time.TimeLineLayout;
import cn.syvotia.onlinemap.widget.toolbar.LevelToolbar;
import cn.syvotia.onlinemap.widget.toolbar.MapToolbarLayout;

/**
 * Binds widget_online_map: the map page's WebView and the native widgets laid over it.
 */
public final class WidgetOnlineMapBinding implements ViewBinding {
  /**
   * getRoot returns this view. bind casts the view it is given to ConstraintLayout, so the
   * layout's top element must be a ConstraintLayout or a subclass of it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TdtDirectionView directionView;

  @NonNull
  public final ListModeView listModeView;

  @NonNull
  public final LevelToolbar mapLevelView;

  @NonNull
  public final MapToolbarLayout mapToolView;

  @NonNull
  public final MapTypeView mapTypeView;

  @NonNull
  public final PlotOperatorToolbar plotOperator;

  @NonNull
  public final PlotToolbar plotToolbar;

  @NonNull
  public final RecyclerView rvPoiCards;

  @NonNull
  public final SearchLayout searchLayout;

  @NonNull
  public final SearchResultView searchResultView;

  @NonNull
  public final TimeLineLayout timeLine;

  @NonNull
  public final TextView tvAbout;

  @NonNull
  public final TextView tvDistrict;

  @NonNull
  public final TextView tvLocate;

  @NonNull
  public final TextView tvSceneMode;

  /**
   * This is the WebView class from the imported sdk package, not android.webkit.WebView. Code that
   * uses this field works with that class's API.
   */
  @NonNull
  public final WebView webView;

  /**
   * Only bind calls this constructor, and only after every lookup has returned a view. Each field
   * is set once, to a view inside rootView's tree.
   */
  private WidgetOnlineMapBinding(@NonNull ConstraintLayout rootView, @NonNull TdtDirectionView
      directionView, @NonNull ListModeView listModeView, @NonNull LevelToolbar mapLevelView,
      @NonNull MapToolbarLayout mapToolView, @NonNull MapTypeView mapTypeView, @NonNull
      PlotOperatorToolbar plotOperator, @NonNull PlotToolbar plotToolbar, @NonNull RecyclerView
      rvPoiCards, @NonNull SearchLayout searchLayout, @NonNull SearchResultView searchResultView,
      @NonNull TimeLineLayout timeLine, @NonNull TextView tvAbout, @NonNull TextView tvDistrict,
      @NonNull TextView tvLocate, @NonNull TextView tvSceneMode, @NonNull WebView webView) {
    this.rootView = rootView;
    this.directionView = directionView;
    this.listModeView = listModeView;
    this.mapLevelView = mapLevelView;
    this.mapToolView = mapToolView;
    this.mapTypeView = mapTypeView;
    this.plotOperator = plotOperator;
    this.plotToolbar = plotToolbar;
    this.rvPoiCards = rvPoiCards;
    this.searchLayout = searchLayout;
    this.searchResultView = searchResultView;
    this.timeLine = timeLine;
    this.tvAbout = tvAbout;
    this.tvDistrict = tvDistrict;
    this.tvLocate = tvLocate;
    this.tvSceneMode = tvSceneMode;
    this.webView = webView;
  }

  /**
   * Narrows the return type of ViewBinding.getRoot to ConstraintLayout, so callers can use
   * ConstraintLayout methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Use this when there is no container. The layout is inflated with no parent, so its root gets
   * no layout params from one and is not attached anywhere.
   */
  @NonNull
  public static WidgetOnlineMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetOnlineMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that the root gets layout params generated from it. Attaching
    // is left to the explicit addView below, which keeps the returned view equal to the layout
    // root that bind expects.
    View root = inflater.inflate(R.layout.widget_online_map, parent, false);
    // If attachToParent is true while parent is null, parent.addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches under rootView for each child in field order. The first missing view stops the
   * search, so the exception names only that id even when later ids are missing too.
   */
  @NonNull
  public static WidgetOnlineMapBinding bind(@NonNull View rootView) {
    int id;
    // A break out of this labelled block skips the return, so the code after the block runs only
    // when a lookup failed. At that point id still holds that lookup's resource id.
    missingId: {
      // id is reassigned before every lookup so that a break reports the view that was just
      // searched for.
      id = R.id.directionView;
      TdtDirectionView directionView = ViewBindings.findChildViewById(rootView, id);
      if (directionView == null) {
        break missingId;
      }

      id = R.id.listModeView;
      ListModeView listModeView = ViewBindings.findChildViewById(rootView, id);
      if (listModeView == null) {
        break missingId;
      }

      id = R.id.mapLevelView;
      LevelToolbar mapLevelView = ViewBindings.findChildViewById(rootView, id);
      if (mapLevelView == null) {
        break missingId;
      }

      id = R.id.mapToolView;
      MapToolbarLayout mapToolView = ViewBindings.findChildViewById(rootView, id);
      if (mapToolView == null) {
        break missingId;
      }

      id = R.id.mapTypeView;
      MapTypeView mapTypeView = ViewBindings.findChildViewById(rootView, id);
      if (mapTypeView == null) {
        break missingId;
      }

      id = R.id.plotOperator;
      PlotOperatorToolbar plotOperator = ViewBindings.findChildViewById(rootView, id);
      if (plotOperator == null) {
        break missingId;
      }

      id = R.id.plotToolbar;
      PlotToolbar plotToolbar = ViewBindings.findChildViewById(rootView, id);
      if (plotToolbar == null) {
        break missingId;
      }

      id = R.id.rvPoiCards;
      RecyclerView rvPoiCards = ViewBindings.findChildViewById(rootView, id);
      if (rvPoiCards == null) {
        break missingId;
      }

      id = R.id.searchLayout;
      SearchLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.searchResultView;
      SearchResultView searchResultView = ViewBindings.findChildViewById(rootView, id);
      if (searchResultView == null) {
        break missingId;
      }

      id = R.id.timeLine;
      TimeLineLayout timeLine = ViewBindings.findChildViewById(rootView, id);
      if (timeLine == null) {
        break missingId;
      }

      id = R.id.tvAbout;
      TextView tvAbout = ViewBindings.findChildViewById(rootView, id);
      if (tvAbout == null) {
        break missingId;
      }

      id = R.id.tvDistrict;
      TextView tvDistrict = ViewBindings.findChildViewById(rootView, id);
      if (tvDistrict == null) {
        break missingId;
      }

      // For example, a layout without R.id.tvLocate breaks here with id equal to R.id.tvLocate,
      // and the lookups of tvSceneMode and webView never run.
      id = R.id.tvLocate;
      TextView tvLocate = ViewBindings.findChildViewById(rootView, id);
      if (tvLocate == null) {
        break missingId;
      }

      id = R.id.tvSceneMode;
      TextView tvSceneMode = ViewBindings.findChildViewById(rootView, id);
      if (tvSceneMode == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded. The cast throws a ClassCastException if
      // rootView is not a ConstraintLayout.
      return new WidgetOnlineMapBinding((ConstraintLayout) rootView, directionView, listModeView,
          mapLevelView, mapToolView, mapTypeView, plotOperator, plotToolbar, rvPoiCards,
          searchLayout, searchResultView, timeLine, tvAbout, tvDistrict, tvLocate, tvSceneMode,
          webView);
    }
    // getResourceName turns the numeric id into its package:type/entry name, for example one
    // ending in id/webView, so the message shows which layout element is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
