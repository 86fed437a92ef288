/*
 * Creates HomeViewModel instances with the WebView the factory was built with, since the model's
 * constructor needs it.
 */
package cn.syvotia.onlinemap.ui.main;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.tencent.smtt.sdk.WebView;

public class HomeViewModelFactory implements ViewModelProvider.Factory {
  private WebView webView;

  public HomeViewModelFactory(WebView webView) {
    this.webView = webView;
  }

  @NonNull
  @Override
  public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
    // The check passes for HomeViewModel and for its supertypes such as ViewModel. Any other class
    // throws IllegalArgumentException.
    if (modelClass.isAssignableFrom(HomeViewModel.class)) {
      return (T) new HomeViewModel(webView);
    }
    throw new IllegalArgumentException("Unknown ViewModel class");
  }
}
