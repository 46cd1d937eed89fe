/*
 * Builds a vertical list part whose container comes from a LayoutFactory and whose rows come from
 * createItems. createView makes the container, stores it in list and sets it as the part's root.
 * onViewCreated then fills it and hides it when there is nothing to show. createView must
 * therefore run before onViewCreated and getList, which otherwise see a null list.
 */
package biz.i20.alridor.listpage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import biz.i20.alridor.component.ViewComponentBase;
import biz.i20.alridor.component.part.AbstractPart;
import biz.i20.alridor.listpage.layout.DefaultDividerLayoutFactory;
import biz.i20.alridor.listpage.layout.LayoutFactory;

import app.ui.text.ViewExtensionsKt;
import app.ui.util.ViewGroupUtilsKt;

import java.util.List;

public class ListPage extends AbstractPart {
  private final LayoutFactory layoutFactory;
  public LinearLayout list;

  public ListPage(@NonNull ViewComponentBase parent,
                  LayoutFactory layoutFactory) {
    super(parent);
    this.layoutFactory = layoutFactory;
  }

  public ListPage(@NonNull ViewComponentBase parent) {
    this(parent, null);
  }

  /** The form subclasses call with the layout factory left out (mask 2). */
  public ListPage(@NonNull ViewComponentBase parent, LayoutFactory layoutFactory, int mask, Object marker) {
    // Only bit value 2 of mask matters. A mask of 2 or 3 drops the given factory, so createView
    // falls back to the default divider layout, while 0 or 1 keeps it. The marker argument is
    // ignored.
    this(parent, (mask & 2) != 0 ? null : layoutFactory);
  }

  @Override
  public View createView(@NonNull Context ctx, @NonNull LayoutInflater inflater,
                            ViewGroup parent) {
    // With no factory supplied, each createView call builds a fresh DefaultDividerLayoutFactory. A
    // given factory is reused for every call.
    LayoutFactory layoutFactory = this.layoutFactory != null ?
        this.layoutFactory : new DefaultDividerLayoutFactory();
    list = layoutFactory.createLayout(ctx, inflater);
    setRoot(list);
    return getRoot();
  }

  @Override
  public void onViewCreated(@NonNull View v) {
    super.onViewCreated(v);
    Context ctx = v.getContext();
    List<View> items = createItems(ctx, list);
    // The item views are appended in the order createItems returns them.
    ViewGroupUtilsKt.addViews(list, items);
    // An empty item list hides the whole root rather than leaving an empty container on screen.
    ViewExtensionsKt.setVisibleOrGone(getRoot(), !items.isEmpty());
  }

  /** Subclasses supply the item views. */
  @NonNull public List<View> createItems(@NonNull Context ctx, @NonNull ViewGroup parent) {
    throw null;
  }

  public final @NonNull LinearLayout getList() {
    return list;
  }

}
