/*
 * Base data binding that pairs a WebView with a ProgressBar and takes a PaymentWebItem through
 * setModel.
 */
package biz.i20.alridor.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

import biz.i20.alridor.component.PaymentWebItem;

public abstract class WebViewBinding extends ViewDataBinding {

  public final ProgressBar progressBar;

  public final WebView webView;
  /**
   * WebViewBindingImpl writes this field in setModel and reads it in executeBindings to decide the
   * progress bar's visibility.
   */
  protected PaymentWebItem model;

  protected WebViewBinding(
      Object _bindingComponent,
      View _root,
      int _localFieldCount,
      ProgressBar progressBar,
      WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.webView = webView;
  }

  public abstract void setModel(PaymentWebItem model);
}
