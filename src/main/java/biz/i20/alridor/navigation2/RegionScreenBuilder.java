/*
 * Assembles a ScreenModel's regions. The screen's existing regions are copied into a deque,
 * callers add named regions and place components into them, and build writes the deque back to the
 * screen. A region is created the first time a component targets its name. Names stay unique
 * because addRegion skips any name already present. setName writes straight to the screen, while
 * region changes reach it only when build runs.
 */
package biz.i20.alridor.navigation2;

import biz.i20.alridor.componentdsl.ZalveroViewsKt;
import biz.i20.data.database.wrapper.RegionWrapper;
import biz.i20.data.database.wrapper.ScreenModel;
import biz.i20.data.database.wrapper.ViewComponentObject;

import java.util.ArrayDeque;
import java.util.Deque;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RegionScreenBuilder {
    private final ScreenModel screen;
    private final Deque<RegionWrapper> regions;
    public RegionScreenBuilder(@NotNull ScreenModel screen) {
        Intrinsics.checkNotNullParameter(screen, "screen");
        this.screen = screen;
        // ArrayDeque's copy constructor throws NullPointerException on a null list or a null
        // element, so any null there fails at construction.
        regions = new ArrayDeque<>(screen.getRegions());
    }

    @Nullable
    private final RegionWrapper findRegion(@Nullable String name) {
        // A linear scan that returns the first region whose name equals the given one. areEqual
        // lets a null name match a region with a null name.
        for(RegionWrapper region : regions) {
            String regionName = region.getName();
            if(Intrinsics.areEqual(name, regionName)) {
                return region;
            }
        }
        return null;
    }

    @NotNull
    public final RegionScreenBuilder addComponent(@NotNull ViewComponentObject component, @NotNull String regionName) {
        Intrinsics.checkNotNullParameter(component, "component");
        Intrinsics.checkNotNullParameter(regionName, "regionName");

        RegionWrapper region = findRegion(regionName);
        // For a new name, the region is appended and the call repeats. The second pass finds that
        // region, so the recursion goes only one level deep.
        if(region == null) {
            addRegion(regionName);
            addComponent(component, regionName);
        } else {
            region.addComponent(component);
        }
        return this;
    }

    @NotNull
    public final RegionScreenBuilder addRegion(@NotNull String regionName) {
        Intrinsics.checkNotNullParameter(regionName, "regionName");
        // Uses the same areEqual test as findRegion, so addComponent's retry always finds the
        // region added here.
        boolean exists = regions.stream().anyMatch(region -> Intrinsics.areEqual(regionName, region.getName()));
        if(!exists) {
            regions.addLast(new RegionWrapper(regionName));
        }
        return this;
    }

    @NotNull
    public final ScreenModel build() {
        // Regions added by earlier calls reach the screen only here; until build runs, the screen
        // keeps its old list.
        screen.setRegions(regions);
        return screen;
    }

    @NotNull
    public final RegionScreenBuilder setNameFromResource(int resId) {
        // The app context resolves the string, and an unknown resource id throws
        // Resources.NotFoundException.
        return setName(ZalveroViewsKt.getAppContext().getString(resId));
    }

    @NotNull
    public final RegionScreenBuilder setName(@Nullable String name) {
        // A null name is stored as given under the "name" key.
        screen.putValue("name", name);
        return this;
    }


}
