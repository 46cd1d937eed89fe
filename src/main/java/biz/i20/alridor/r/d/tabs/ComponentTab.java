/*
 * Describes one pager tab by a title and either a ready fragment or a function that creates one.
 * resolveFragment takes the ready fragment first and otherwise calls the creator, while
 * getFragment exposes only the ready one; equality, hashing and text form cover all three fields.
 */
package biz.i20.alridor.r.d.tabs;

import biz.i20.alridor.ui.activity.screen.ScreenFragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ComponentTab {
    private final String title;
    private final ScreenFragment fragment;
    private final Function0<ScreenFragment> fragmentCreator;

    public ComponentTab() {
        this(null, null, null, 7, null);
    }

    public ComponentTab(String title, ScreenFragment fragment, Function0<ScreenFragment> fragmentCreator) {
        this.title = title;
        this.fragment = fragment;
        this.fragmentCreator = fragmentCreator;
    }

    // Applies the defaults for every argument whose bit is set in the mask
    public ComponentTab(String title, ScreenFragment fragment, Function0 fragmentCreator, int mask, DefaultConstructorMarker marker) {
        // Bit 1 defaults the title to an empty string, and bits 2 and 4 default the fragment and
        // the creator to null; the value 7 used by the no-argument constructor sets all three,
        // giving a tab whose resolveFragment throws.
        this((mask & 1) != 0 ? "" : title, (mask & 2) != 0 ? null : fragment, (mask & 4) != 0 ? null : fragmentCreator);
    }

    /**
     * While no ready fragment is set, the creator is invoked on every call, so each call can
     * return a new instance; nothing is cached.
     */
    public final ScreenFragment resolveFragment() {
        ScreenFragment resolved = null;
        ScreenFragment fragment = this.fragment;
        if (fragment == null) {
            Function0<ScreenFragment> creator = this.fragmentCreator;
            if (creator != null) {
                resolved = creator.invoke();
            }
        } else {
            resolved = fragment;
        }
        if (resolved != null) {
            return resolved;
        }
        // Reached when both fragment and creator are null, or when the creator returned null.
        throw new RuntimeException();
    }

    public final ScreenFragment getFragment() {
        return this.fragment;
    }

    public final String getTitle() {
        return this.title;
    }

    @Override
    public boolean equals(Object o) {
        return this == o || ((o instanceof ComponentTab) && Intrinsics.areEqual(this.title, ((ComponentTab) o).title) && Intrinsics.areEqual(this.fragment, ((ComponentTab) o).fragment) && Intrinsics.areEqual(this.fragmentCreator, ((ComponentTab) o).fragmentCreator));
    }

    @Override
    public int hashCode() {
        String title = this.title;
        // A 31-multiplier fold with 0 for each null field: hash = (h(title) * 31 + h(fragment)) *
        // 31 + h(creator).
        int result = (title != null ? title.hashCode() : 0) * 31;
        ScreenFragment fragment = this.fragment;
        int combined = (result + (fragment != null ? fragment.hashCode() : 0)) * 31;
        Function0<ScreenFragment> creator = this.fragmentCreator;
        return combined + (creator != null ? creator.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "ComponentTab(title=" + this.title + ", fragment=" + this.fragment + ", fragmentCreator=" + this.fragmentCreator + ")";
    }
}
