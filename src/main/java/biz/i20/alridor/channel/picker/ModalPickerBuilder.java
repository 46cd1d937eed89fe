/*
 * Fills an action with a screen that holds the channel picker. The screen's name is the given
 * title or, when that is blank, the channels string from app resources. Its content region gets a
 * CHANNEL_PICKER view component. The nested builders run in the order action, screen, region. The
 * setter passed in runs last, on that view component, which is how the single-pick flag reaches
 * it.
 */
package biz.i20.alridor.channel.picker;

import biz.alridor.ids.StringIds;
import biz.i20.alridor.componentdsl.ZalveroViewsKt;
import biz.i20.alridor.componentdsl.ComponentBuildersKt;
import biz.i20.data.database.wrapper.ActionViewModel;
import biz.i20.data.database.wrapper.RegionWrapper;
import biz.i20.data.database.wrapper.ScreenModel;
import biz.i20.data.database.wrapper.ViewComponentObject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

final class ModalPickerBuilder extends Lambda implements Function1 {
    /**
     * Title as passed to createPicker; a blank value means the resource name is used instead.
     */
    final String $title;
    /**
     * Applied to the region's view component; from the picker factory it writes the single-pick
     * flag.
     */
    final Function1 $setter;

    ModalPickerBuilder(String title, Function1 setter) {
        super(1);
        this.$title = title;
        this.$setter = setter;
    }

    public final void invoke(ActionViewModel actionViewModel) {
        Intrinsics.checkNotNullParameter(actionViewModel, "it");
        final class ScreenInit extends Lambda implements Function1 {
            ScreenInit() {
                super(1);
            }

            public final void invoke(ScreenModel screenModel) {
                Intrinsics.checkNotNullParameter(screenModel, "screenModel");
                String str = ModalPickerBuilder.this.$title;
                // A blank title such as "" or "   " becomes null here, so the next step falls back
                // to the resource string.
                if (!(!StringsKt.isBlank(str))) {
                    str = null;
                }
                if (str == null) {
                    str = ZalveroViewsKt.getAppContext().getString(StringIds.channels);
                    Intrinsics.checkNotNullExpressionValue(str, "appContext().getString(R.string.channels)");
                }
                screenModel.putValue("name", str);
                final class ContentRegionInit extends Lambda implements Function1 {
                    ContentRegionInit() {
                        super(1);
                    }

                    public final void invoke(RegionWrapper regionWrapper) {
                        Intrinsics.checkNotNullParameter(regionWrapper, "regionWrapper");
                        ViewComponentObject viewComponent = ComponentBuildersKt.setViewComponent$default(regionWrapper, "CHANNEL_PICKER", null, 2, null);
                        // The setter runs only after the view component exists, so it always has a
                        // target to write to.
                        ModalPickerBuilder.this.$setter.invoke(viewComponent);
                    }

                    @Override
                    public Object invoke(Object obj) {
                        invoke((RegionWrapper) obj);
                        return Unit.INSTANCE;
                    }
                }
                ComponentBuildersKt.region(screenModel, "content", new ContentRegionInit());
            }

            @Override
            public Object invoke(Object obj) {
                invoke((ScreenModel) obj);
                return Unit.INSTANCE;
            }
        }
        // createScreen runs ScreenInit, and the screen it returns becomes the action's arguments.
        actionViewModel.setArgs(ComponentBuildersKt.createScreen(new ScreenInit()));
    }

    @Override
    public Object invoke(Object obj) {
        // Untyped entry point: it casts, delegates and returns Unit; a non-ActionViewModel
        // argument throws ClassCastException.
        invoke((ActionViewModel) obj);
        return Unit.INSTANCE;
    }
}
