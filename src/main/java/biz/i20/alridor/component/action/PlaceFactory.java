/*
 * Resolver for places: page view models open as EntityDetailsPart screens, view component objects
 * become ExhibitListItem rows, and screen models open as DefaultFireScreen link targets. Its
 * companion builds optional click listeners from an entity. One opens the first place that can
 * appear on an image; the other opens the entity's "link" string. Each builder returns null when
 * nothing qualifies, so callers must accept a missing listener.
 */
package biz.i20.alridor.component.action;

import android.app.Activity;
import android.view.View;

import biz.i20.alridor.component.Component;
import biz.i20.alridor.component.EntityScreen;
import biz.i20.alridor.ui.part.entity.EntityDetailsPart;
import biz.i20.alridor.listitem.BaseListItem;
import biz.i20.alridor.presentation.main.component.list.item.exhibit.ExhibitListItem;
import biz.i20.alridor.fire.content.DefaultFireScreen;
import biz.i20.alridor.a0.c.b.topbar.ContentComponent;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.data.database.wrapper.ParamsViewModel;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.wrapper.PageViewModel;
import biz.i20.data.database.wrapper.ScreenModel;
import biz.i20.data.database.wrapper.ViewComponentObject;

import java.util.Iterator;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class PlaceFactory extends ComponentActionResolver
{
    /**
     * Stateless holder of the listener builders, created once when the class is loaded.
     */
    public static final Companion companion;

    static {
        companion = new Companion(null);
    }

    public PlaceFactory(final PageViewModel<?, ?> pageViewModel) {
        super(pageViewModel);
        Intrinsics.checkNotNullParameter(pageViewModel, "obj");
    }

    @Override
    public EntityScreen createEntityScreen(final PageViewModel<?, ?> pageViewModel, final Component component) {
        Intrinsics.checkNotNullParameter(pageViewModel, "obj");
        return new EntityDetailsPart((PageViewModel) pageViewModel, component);
    }

    @Override
    public BaseListItem createViewComponentAction(final ViewComponentObject viewComponentObject, final Component component) {
        Intrinsics.checkNotNullParameter(viewComponentObject, "obj");
        return new ExhibitListItem(viewComponentObject, component);
    }

    @Override
    public ContentComponent createLinkAction(final ScreenModel screenModel, final ScreenActivity screenActivity) {
        Intrinsics.checkNotNullParameter(screenModel, "obj");
        Intrinsics.checkNotNullParameter(screenActivity, "screen");
        // A new DefaultFireScreen is built per call and bound to the passed activity.
        return new DefaultFireScreen(screenModel, screenActivity);
    }

    public static final class Companion
    {
        private Companion() {
        }

        /**
         * The marker is ignored; this public constructor only lets the static initializer reach
         * the private one.
         */
        public Companion(final DefaultConstructorMarker marker) {
            this();
        }

        // Uses the first place that has its own image or coordinates on an image of its parent.
        public final android.view.View.OnClickListener imageClickListener(final Component component, final EntityWrapper wrapper) {
            Intrinsics.checkNotNullParameter(component, "c");
            Intrinsics.checkNotNullParameter(wrapper, "entity");
            // Only children of type "place" are checked, in the order getItemsOfType returns them.
            final Iterator<EntityWrapper> iterator = wrapper.getItemsOfType("place").iterator();
            EntityWrapper place = null;
            while (iterator.hasNext()) {
                final EntityWrapper entityWrapper = iterator.next();
                final ParamsViewModel parent = entityWrapper.getParent();
                // Coordinates count only together with a parent image: a place that has
                // coordinates, has no image of its own and whose parent lacks "image" is skipped.
                final boolean onParentImage = parent != null && parent.hasParam("image") && entityWrapper.hasParam("coordinates");
                final boolean hasImage = entityWrapper.hasParam("image");
                if (onParentImage || hasImage) {
                    // Stops at the first match, so later qualifying places are never used.
                    place = entityWrapper;
                    break;
                }
            }
            // No "place" children, or none that qualify, gives null instead of a listener.
            return place != null ? new ImageClickListener(place, component) : null;
        }

        /**
         * Returns null when the link string fails the StringsKt.isBlank check, so no listener is set.
         */
        public final android.view.View.OnClickListener linkClickListener(final Activity activity, final EntityWrapper entityWrapper) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            Intrinsics.checkNotNullParameter(entityWrapper, "entity");
            // The listener keeps this exact string, including any surrounding whitespace.
            final String string = entityWrapper.getString("link");
            android.view.View.OnClickListener onClickListener = null;
            // A whitespace-only value such as "   " counts as blank, the same as an empty one.
            if (!StringsKt.isBlank(string)) {
                onClickListener = new LinkClickListener(activity, string);
            }
            return onClickListener;
        }
    }
}
