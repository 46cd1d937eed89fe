/*
 * Maps a page view model's type string to the resolver that handles actions for that kind of
 * object. The factory keeps no state, so one shared instance serves all callers. Unrecognised
 * types yield null, and callers must check for it before use.
 */
package biz.i20.alridor.navigation2;

import biz.i20.alridor.component.action.ActFactory;
import biz.i20.alridor.component.action.ComponentActionResolver;
import biz.i20.alridor.component.action.ContentFactory;
import biz.i20.alridor.component.action.PlaceFactory;
import biz.i20.alridor.component.action.ScreenFactory;
import biz.i20.alridor.component.action.UserFactory;
import biz.i20.data.database.wrapper.PageViewModel;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ComponentFactory {

    @Nullable
    public final ComponentActionResolver createComponent(@NotNull PageViewModel<?, ?> obj) {
        Intrinsics.checkNotNullParameter(obj, "obj");
        ComponentActionResolver resolver;
        // A string switch on a null value throws NullPointerException, so a null type never
        // reaches the default branch.
        switch(obj.getType()) {
            case "term":
                resolver = new ContentFactory(obj);
                break;
            case "user":
                resolver = new UserFactory(obj);
                break;
            case "exhibit":
                resolver = new PlaceFactory(obj);
                break;
            // Labels are matched exactly and case-sensitively, so "INSTANCE" matches only that
            // upper-case spelling.
            case "INSTANCE":
                resolver = new ActFactory(obj);
                break;
            case "catalog":
                resolver = new ScreenFactory(obj);
                break;
            // Any other type, including an empty string, gives no resolver.
            default:
                resolver = null;
        }
        return resolver;
    }

    public final static ComponentFactory instance = new ComponentFactory();
    private ComponentFactory() {}
}
