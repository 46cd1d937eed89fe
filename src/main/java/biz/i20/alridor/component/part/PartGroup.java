/*
 * An abstract part that stacks the views of the titled list sections returned by a subclass's
 * createItems in one vertical LinearLayout. The sections are created once, lazily, and createView,
 * shouldShow and onViewCreated all work on those same instances. The group counts as shown when
 * any section does, and onViewCreated refreshes every section after the group's own view setup.
 */
package biz.i20.alridor.component.part;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import biz.i20.alridor.component.ViewComponentBase;
import app.ui.text.ViewExtensionsKt;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public abstract class PartGroup extends AbstractPart {
    /**
     * Holds the result of createItems. It is computed on the first getItems call and then reused,
     * never rebuilt.
     */
    private final Lazy lazyItems;

    public PartGroup(final ViewComponentBase parent) {
        super(parent);
        Intrinsics.checkNotNullParameter(parent, "parent");
        // The items are created on first access.
        final class ItemsInitializer extends Lambda<List<? extends TitledListSection>>
                implements Function0<List<? extends TitledListSection>> {
            ItemsInitializer() {
                super(0);
            }

            @Override
            public final List<TitledListSection> invoke() {
                // Deferring this call keeps createItems out of this constructor, where a
                // subclass's own fields are not yet assigned.
                return PartGroup.this.createItems();
            }
        }
        lazyItems = LazyKt.lazy(new ItemsInitializer());
    }

    private final List<TitledListSection> getItems() {
        return (List) this.lazyItems.getValue();
    }

    public abstract List<TitledListSection> createItems();

    @Override
    public View createView(Context ctx, LayoutInflater inflater, ViewGroup parent) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        LinearLayout layout = new LinearLayout(ctx);
        // The layout takes the parent's full width and only the height its sections need.
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        layout.setOrientation(LinearLayout.VERTICAL);
        setRoot(layout);
        Iterator<TitledListSection> iterator = getItems().iterator();
        while (iterator.hasNext()) {
            // Each section builds its view with this layout as parent, then the view is appended
            // in list order.
            layout.addView(iterator.next().createView(ctx, inflater, layout));
        }
        // A group with no sections is set to GONE, but it is still returned as the root.
        ViewExtensionsKt.setVisibleOrGone(layout, !getItems().isEmpty());
        return layout;
    }

    @Override
    public boolean shouldShow() {
        // An empty list gives false, and so does a list where no section reports shouldShow; one
        // showing section is enough for true.
        if (!getItems().isEmpty()) {
            List<TitledListSection> list = getItems();
            if (!(list instanceof Collection) || !list.isEmpty()) {
                Iterator<TitledListSection> iterator = list.iterator();
                while (true) {
                    if (!iterator.hasNext()) {
                        break;
                    } else if (iterator.next().shouldShow()) {
                        return true;
                    }
                }
            }
            return false;
        }
        return false;
    }

    @Override
    public void onViewCreated(View view) {
        Intrinsics.checkNotNullParameter(view, "v");
        super.onViewCreated(view);
        // Sections are refreshed only after the superclass has handled the created view.
        Iterator<TitledListSection> iterator = getItems().iterator();
        while (iterator.hasNext()) {
            iterator.next().refresh();
        }
    }
}
