/*
 * Screen component for a section's information page. It inflates its layout and, once the view
 * exists, attaches a resource text part, a media preview part and a user list part to the inner
 * content container, in that order. Each attach reports whether that part attached; if none did,
 * the gap view is made visible instead. Factory builds the component object for a schedule entry,
 * tagged SECTION_INFORMATION, which SectionTabsAdapter uses for its information tab.
 */
package biz.i20.alridor.section.entity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import biz.alridor.ids.R;
import biz.i20.alridor.component.Component;
import biz.i20.alridor.component.EntityScreen;
import biz.i20.alridor.component.part.AbstractPart;
import biz.i20.alridor.list.section.asset.MediaPreviewBuilder;
import biz.i20.alridor.ui.text.ResourceTextComponent;
import biz.i20.alridor.ui.speakers.UserListSection;
import biz.i20.data.database.wrapper.PageViewModel;
import biz.i20.data.database.wrapper.ViewComponentObject;
import biz.i20.data.database.catalog.Schedule;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

import app.ui.text.ViewExtensionsKt;

public final class SectionInfoComponent extends EntityScreen {
    public static final Factory factory = new Factory(null);

    public SectionInfoComponent(PageViewModel<?, ?> obj, Component component) {
        super(obj, component);
    }

    @Override
    public void onViewCreated(View v) {
        super.onViewCreated(v);
        AbstractPart[] parts = new AbstractPart[3];
        ResourceTextComponent textPart = new ResourceTextComponent(this, "info", null, 4, null);
        boolean anyAttached = false;
        parts[0] = textPart;
        parts[1] = new MediaPreviewBuilder(this);
        parts[2] = new UserListSection(this);
        Iterable partList = CollectionsKt.listOf(parts);
        ArrayList<Boolean> results = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(partList, 10));
        // Every part is attached before any result is checked, so a part that returns false never
        // stops the ones after it; the container is looked up again on each pass.
        for (AbstractPart part : (Iterable<AbstractPart>) partList) {
            LinearLayout container = (LinearLayout) v.findViewById(R.id.inner_content);
            results.add(part.attach(container));
        }

        // Example: results [false, true, false] set anyAttached at the second entry and stop the
        // scan; [false, false, false] leave it false, so the gap view shows.
        if (!results.isEmpty()) {
            Iterator<Boolean> iterator = results.iterator();
            while (iterator.hasNext()) {
                if (iterator.next()) {
                    anyAttached = true;
                    break;
                }
            }
        }

        // the gap is shown only when none of the parts was attached
        TextView gap = (TextView) v.findViewById(R.id.gap);
        ViewExtensionsKt.setVisibleOrGone(gap, !anyAttached);
    }

    @Override
    public View createView(Context ctx, ViewGroup parent) {
        return LayoutInflater.from(ctx).inflate(R.layout.component_section_info, parent, false);
    }

    public static final class Factory {
        private Factory() {}

        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Wraps the schedule in a ViewComponentObject of type SECTION_INFORMATION;
         * SectionTabsAdapter puts the result into the information tab's ScreenFragment.
         */
        public final ViewComponentObject createInfoSection(Schedule section) {
            ViewComponentObject obj = new ViewComponentObject(section);
            obj.setType("SECTION_INFORMATION");
            return obj;
        }
    }
}
