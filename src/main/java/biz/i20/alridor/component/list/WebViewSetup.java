/*
 * Singleton function object that WebViewComponent receives to set up its WebView. Cache mode 2 is
 * WebSettings.LOAD_NO_CACHE, so content loads from the network, not the cache, and rendering gets
 * high priority.
 */
package biz.i20.alridor.component.list;

import android.webkit.WebSettings;
import android.webkit.WebView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class WebViewSetup extends Lambda implements Function1 {

   public static final WebViewSetup INSTANCE = new WebViewSetup();


   WebViewSetup() {
      super(1);
   }

   public final void apply(WebView wv) {
      WebSettings settings = wv.getSettings();
      settings.setCacheMode(2);
      wv.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
   }

   @Override
   public Object invoke(Object wv) {
      this.apply((WebView)wv);
      return Unit.INSTANCE;
   }
}
