/*
 * A list page built from a sequence of parts, with one view per part. Its factory drops parts
 * whose shouldShow is false and thins out dividers before building the container. The container
 * itself reports shouldShow only if at least one stored part does. createItems asks each part for
 * its root view and sets that view's visibility from the part's own shouldShow.
 */
package biz.i20.alridor.component.part;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import biz.i20.alridor.component.ViewComponentBase;
import biz.i20.alridor.listpage.ListPage;
import biz.i20.alridor.listpage.layout.LayoutFactory;
import app.ui.text.ViewExtensionsKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class PartContainer extends ListPage {
    public static final PartContainerFactory FACTORY = new PartContainerFactory(null);
    private final List<AbstractPart> parts;

    public PartContainer(ViewComponentBase parent, List<? extends AbstractPart> parts, LayoutFactory layoutFactory) {
        super(parent, layoutFactory);
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(parts, "parts");
        // Stores the given list itself after an unchecked cast, so the container and the caller
        // share the same list object.
        this.parts = (List<AbstractPart>) parts;
    }

    /**
     * Synthetic default-argument constructor: when bit 4 of the mask is set, layoutFactory is
     * replaced by null whatever was passed.
     */
    public PartContainer(ViewComponentBase parent, List parts, LayoutFactory layoutFactory, int mask, DefaultConstructorMarker marker) {
        this(parent, parts, (mask & 4) != 0 ? null : layoutFactory);
    }

    @Override
    public boolean shouldShow() {
        List<AbstractPart> list = this.parts;
        // Returns true at the first part that wants to be shown. An empty list returns false.
        if (!(list instanceof Collection) || !list.isEmpty()) {
            Iterator<AbstractPart> iterator = list.iterator();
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

    @Override
    public List<View> createItems(Context ctx, ViewGroup parent) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        Intrinsics.checkNotNullParameter(parent, "parent");
        Iterable<AbstractPart> allParts = this.parts;
        // The initial capacity is the part count when the list is a Collection, otherwise 10.
        Collection<View> views = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(allParts, 10));
        for (AbstractPart part : allParts) {
            View view = part.createRootView(parent);
            // Visibility is decided once, when the view is built, from the part's shouldShow at
            // that moment.
            ViewExtensionsKt.setVisibleOrGone(view, part.shouldShow());
            views.add(view);
        }
        return (List<View>) views;
    }

    public static final class PartContainerFactory {
        private PartContainerFactory() {
        }

        public PartContainerFactory(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Default-argument helper: mask bit 4 replaces layoutFactory with null, then it delegates
         * to create.
         */
        public static PartContainer createDefault$default(PartContainerFactory partContainerFactory, ViewComponentBase viewComponentBase, List list, LayoutFactory layoutFactory, int mask, Object obj) {
            if ((mask & 4) != 0) {
                layoutFactory = null;
            }
            return partContainerFactory.create(viewComponentBase, list, layoutFactory);
        }

        public final PartContainer create(ViewComponentBase parent, List<? extends AbstractPart> parts, LayoutFactory layoutFactory) {
            Intrinsics.checkNotNullParameter(parent, "parent");
            Intrinsics.checkNotNullParameter(parts, "parts");
            Iterable<? extends AbstractPart> allParts = parts;
            Collection<AbstractPart> visibleParts = new ArrayList<>();
            for (AbstractPart part : allParts) {
                if (part.shouldShow()) {
                    visibleParts.add(part);
                }
            }
            // Dividers are kept only after a non-divider part and never twice in a row.
            Collection<AbstractPart> keptParts = new ArrayList<>();
            // lastWasDivider is null until the first non-divider, TRUE right after a kept divider,
            // and FALSE after any other part. For visible parts [D, A, D, D, B, D], the result is
            // [A, D, B, D]: the leading D has nothing before it, the second D in the run follows a
            // kept D, and a trailing divider is kept.
            Boolean lastWasDivider = null;
            for (AbstractPart part : visibleParts) {
                boolean keep = false;
                if (part instanceof DividerItem) {
                    if (lastWasDivider != null) {
                        Boolean dividerSeen = Boolean.TRUE;
                        if (!Intrinsics.areEqual(lastWasDivider, dividerSeen)) {
                            lastWasDivider = dividerSeen;
                            keep = true;
                        }
                    }
                } else {
                    lastWasDivider = Boolean.FALSE;
                    keep = true;
                }
                if (keep) {
                    keptParts.add(part);
                }
            }
            // The filtered list is the only one the container keeps, so hidden parts never get
            // views from createItems.
            return new PartContainer(parent, (List<AbstractPart>) keptParts, layoutFactory);
        }
    }
}
