/*
 * Shows a footer as a single-row grid of tabs, with one FooterTabComponent per entity. Its
 * PaddedListComponent presenter reports each published item count, which sets the grid's span
 * count, and centers the tabs with side padding. createView sizes the list from the component's
 * height or ratio, and onViewCreated paints the background. Selecting a tab runs that tab's header
 * action.
 */
package biz.i20.alridor.list.footer;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.GridLayoutManager;

import app.ui.util.ViewGroupUtilsKt;

import biz.alridor.ids.LayoutIds;
import biz.i20.alridor.component.Component;
import biz.i20.alridor.a0.c.b.topbar.ScreenComponent;
import biz.i20.alridor.collection.flow.CollectionFlow;
import biz.i20.alridor.collection.flow.EntityCollection;
import biz.i20.alridor.collection.component.data.ComponentListPresenter;
import biz.i20.alridor.currentevents.ui.ListComponent;
import biz.i20.alridor.listitem.BaseListItem;
import biz.i20.alridor.actionmenu.TopBarComponent;
import biz.i20.alridor.registry.ThemeManager;
import biz.i20.data.database.wrapper.ActionViewModel;
import biz.i20.data.database.wrapper.ViewComponentObject;

public final class ListFooterComponent extends ListComponent {
    /**
     * Holds the number of tabs last published; it is 0 until the first publish, which getSpanCount
     * turns into one span.
     */
    private int itemCount;
    @LayoutRes
    private final int footerLayoutRes = LayoutIds.component_list_footer;

    public ListFooterComponent(@NonNull final ViewComponentObject obj, final Component parent) {
        super(obj, parent);
    }

    private Drawable createBackground() {
        final int colorToUse;
        if (getParent() instanceof ScreenComponent) {
            // draw background differently if added as part of a screen
            colorToUse = ThemeManager.Companion.getCurrent().getColor(ThemeManager.ColorType.GRADIENT_END_COLOR);
        } else {
            // transparent once the top bar is initialized, white otherwise
            final TopBarComponent topbar = findPresenter().getTopBar();
            colorToUse = (topbar != null && topbar.getViewOrNull() != null) ? Color.TRANSPARENT : Color.WHITE;
        }

        return new ColorDrawable(colorToUse);
    }

    @Override
    protected EntityCollection createModelFlow() {
        return CollectionFlow.Factory.createDefault(CollectionFlow.INSTANCE, this,
            null, null, null, null, null, 14, null);
    }

    @Override
    protected BaseListItem createComponent(final ViewComponentObject itemObj) {
        return new FooterTabComponent(itemObj, this);
    }

    @Override
    protected int getLayoutResId() {
        return footerLayoutRes;
    }

    @Override
    public int getSpanCount() {
        // Never returns less than 1, since a GridLayoutManager needs at least one span: 0 tabs
        // gives 1 span and 4 tabs give 4 spans.
        return Math.max(itemCount, 1);
    }

    /** The tabs share one row: one span a tab, set as they are published. */
    void setItemCount(final int count) {
        // Reaches into the view holder, so it needs the view to exist; the layout manager cast
        // throws unless the list uses a GridLayoutManager.
        itemCount = count;
        ((GridLayoutManager) getViewHolder().getRecyclerView().getLayoutManager()).setSpanCount(getSpanCount());
    }

    @Override
    public void onViewCreated(@NonNull final View v) {
        super.onViewCreated(v);

        // The background goes on the root view, so it covers the whole footer and not only the
        // list.
        ViewCompat.setBackground(getViewHolder().getRootView(), createBackground());
    }

    @Override
    protected ComponentListPresenter createListViewFlow() {
        // The method reference becomes the presenter's component factory, called with each entity
        // list the presenter receives.
        return new PaddedListComponent(this, this::toViewComponents);
    }

    @Override
    public boolean isItemSelectable(final BaseListItem listItem) {
        // A tab with no header action still counts as selectable, but nothing runs for it.
        final ActionViewModel action = listItem.getEntity().getHeader();
        if(action != null && getParent() instanceof ScreenComponent){
            // The action is marked as coming from a menu before it runs, and only when the
            // footer's direct parent is a screen.
            action.put("from_menu", true);
        }
        if (action != null) {
            executeAction(action);
        }


        // Returns true whether or not an action ran.
        return true;
    }

    @Override
    public View createView(final Context ctx, final ViewGroup group) {
        final View view = super.createView(ctx, group);

        // Either key may be absent; when both are set, LayoutHeightSetter uses height and ignores
        // ratio.
        final Float height = getComponentObject().getFloat("height");
        final Float ratio = getComponentObject().getFloat("ratio");

        // Runs after super.createView, so the view holder and its recycler already exist when the
        // params are edited.
        ViewGroupUtilsKt.editLayoutParams(getViewHolder().getRecyclerView(),
            new LayoutHeightSetter(height, ratio));
        return view;
    }
}
