/*
 * Keeps the current snippet model and lazily builds one MapSnippetView. Substrate taps on that
 * view go to the click callback together with the bound model, and phone picks go to the phone
 * callback. bind stores the model in every case, but pushes it to the view only if the view
 * already exists. Because notifyClick reads the stored model, a substrate tap before any bind
 * throws.
 */
package app.map.hours;

import android.content.Context;
import android.view.ViewGroup;

import geomap.model.PhoneNumber;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Lambda;

public final class MapSnippetController {
  private final Function1<MapSnippetInfo, Unit> onClick;
  private final Function1<PhoneNumber, Unit> onPhoneClick;
  private MapSnippetInfo snippetInfo;
  private MapSnippetView snippetView;

  public MapSnippetController(Function1<? super MapSnippetInfo, Unit> onClick, Function1<? super PhoneNumber, Unit> onPhoneClick) {
    this.onClick = (Function1<MapSnippetInfo, Unit>) onClick;
    this.onPhoneClick = (Function1<PhoneNumber, Unit>) onPhoneClick;
  }

  /**
   * Throws a RuntimeException when no model has been bound yet, so the click callback is never
   * invoked with a null model.
   */
  private final void notifyClick() {
    MapSnippetInfo info = snippetInfo;
    if (info == null) {
      throw new RuntimeException("Clicked on snippet without info");
    }
    onClick.invoke(info);
  }

  public final void bind(MapSnippetInfo model) {
    snippetInfo = model;
    MapSnippetView view = snippetView;
    if (view != null) {
      view.bind(model);
    }
  }

  public final Function1<PhoneNumber, Unit> getOnPhoneClick() {
    return onPhoneClick;
  }

  public final MapSnippetView getView() {
    return snippetView;
  }

  /**
   * Creates the view only on the first call and returns the same instance afterwards; ctx and
   * group are ignored once it exists.
   */
  public final MapSnippetView getOrCreateView(Context ctx, ViewGroup group) {
    MapSnippetView view = snippetView;
    if (view == null) {
      view = MapSnippetView.Factory.create(ctx, group);
      // Function reference bound to this controller; invoking it forwards to notifyClick on the
      // receiver controller.
      final class SubstrateClickHandler extends FunctionReferenceImpl implements Function0 {
        SubstrateClickHandler(MapSnippetController controller) {
          super(0, controller, MapSnippetController.class, "onClick", "onClick()V", 0);
        }

        @Override
        public Object invoke() {
          invokeClick();
          return Unit.INSTANCE;
        }

        public final void invokeClick() {
          ((MapSnippetController) receiver).notifyClick();
        }
      }
      view.setOnSubstrateClick(new SubstrateClickHandler(this));
      // Reads the phone callback through the getter on each pick instead of capturing it at
      // creation.
      final class PhoneSelectedHandler extends Lambda implements Function1 {
        PhoneSelectedHandler() {
          super(1);
        }

        public final void invokePhoneClick(PhoneNumber it) {
          getOnPhoneClick().invoke(it);
        }

        @Override
        public Object invoke(Object o) {
          invokePhoneClick((PhoneNumber) o);
          return Unit.INSTANCE;
        }
      }
      view.setOnPhoneSelected(new PhoneSelectedHandler());
      // The view is cached only after both listeners have been attached to it.
      snippetView = view;
    }
    return view;
  }
}
