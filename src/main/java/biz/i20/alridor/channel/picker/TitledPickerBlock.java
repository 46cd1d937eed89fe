/*
 * Turns an action view model into a picker screen by nesting builder blocks. buildContent sets the
 * model's args to a screen, and ScreenBlock names that screen with the title and adds a content
 * region. RegionBlock then adds a searchBar view component when hasSearchBar is true, and always
 * adds a list_picker view component. It hands the list_picker component to init for setup such as
 * EntityPickerInit.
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

final class TitledPickerBlock extends Lambda implements Function1 {

    final String title;
    final boolean hasSearchBar;
    final Function1 init;

    TitledPickerBlock(String title, boolean hasSearchBar, Function1 init) {
        super(1);
        this.title = title;
        this.hasSearchBar = hasSearchBar;
        this.init = init;
    }

    /**
     * The inner blocks are non-static, so they read title, hasSearchBar and init from this
     * instance.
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
            if (hasSearchBar) {
                ComponentBuildersKt.viewComponent$default(region, "searchBar", null, 2, null);
            }
            ViewComponentObject listPicker = ComponentBuildersKt.viewComponent$default(region, "list_picker", null, 2, null);
            // init runs on the list component only after it has been added to the region, so its
            // filter, layout and IS_SINGLE_PICK settings land on that component.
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
            // The screen's name value carries the picker title.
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
