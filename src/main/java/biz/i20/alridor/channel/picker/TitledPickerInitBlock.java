/*
 * Builds the screen for a custom picker. buildContent gives the action view model a screen named
 * after title, and ScreenBlock adds a content region to it. RegionBlock fills that region with an
 * optional searchBar view component and a list_picker view component. The list_picker component is
 * handed to init, which createCustomPicker sets to a CustomPickerInit, so the caller's setup and
 * the IS_SINGLE_PICK flag are applied there.
 */
package biz.i20.alridor.channel.picker;

import biz.i20.alridor.componentdsl.ComponentBuildersKt;
import biz.i20.data.database.wrapper.ActionViewModel;
import biz.i20.data.database.wrapper.RegionWrapper;
import biz.i20.data.database.wrapper.ScreenModel;
import biz.i20.data.database.wrapper.ViewComponentObject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class TitledPickerInitBlock extends Lambda implements Function1 {
    final String title;
    final boolean hasSearchBar;

    final Function1 init;

    TitledPickerInitBlock(String title, boolean hasSearchBar, Function1 init) {
        super(1);
        this.title = title;
        this.hasSearchBar = hasSearchBar;
        this.init = init;
    }

    /**
     * The blocks are inner classes, so one instance's title, hasSearchBar and init reach the
     * nested builders.
     */
    public final void buildContent(ActionViewModel it) {
        Intrinsics.checkNotNullParameter(it, "it");
        it.setArgs(ComponentBuildersKt.createScreen(
                new ScreenBlock()
        ));
    }

    @Override
    public Object invoke(Object obj) {
        buildContent((ActionViewModel) obj);
        return Unit.INSTANCE;
    }

    final class RegionBlock extends Lambda implements Function1 {


        RegionBlock() {
            super(1);
        }


        public final void configure(RegionWrapper region) {
            Intrinsics.checkNotNullParameter(region, "region");
            // When hasSearchBar is false, the region holds only the list picker.
            if (hasSearchBar) {
                ComponentBuildersKt.viewComponent$default(region, "searchBar", null, 2, null);
            }
            ViewComponentObject listPicker = ComponentBuildersKt.viewComponent$default(region, "list_picker", null, 2, null);
            // Setup runs on the list component after it is created in the region.
            init.invoke(listPicker);
        }

        @Override
        public Object invoke(Object obj) {
            configure((RegionWrapper) obj);
            return Unit.INSTANCE;
        }

    }

    final class ScreenBlock extends Lambda implements Function1 {


        ScreenBlock() {
            super(1);
        }


        public final void configure(ScreenModel screen) {
            Intrinsics.checkNotNullParameter(screen, "screen");
            screen.putValue("name", title);
            ComponentBuildersKt.region(screen, "content", new RegionBlock());
        }

        @Override
        public Object invoke(Object obj) {
            configure((ScreenModel) obj);
            return Unit.INSTANCE;
        }

    }
}
