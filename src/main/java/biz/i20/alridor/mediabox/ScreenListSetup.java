/*
 * A one-argument function applied to a screen model. It stores the localized media box list title
 * under name and declares a content region that ConfigureRequest configures. It keeps the activity
 * only to resolve that string.
 */
package biz.i20.alridor.mediabox;

import kotlin.jvm.internal.Intrinsics;
import biz.alridor.ids.StringIds;
import biz.i20.alridor.componentdsl.ComponentBuildersKt;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.data.database.wrapper.ScreenModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ScreenListSetup extends Lambda implements Function1 {
    final ScreenActivity activity;

    public final void configure(ScreenModel screenModel) {
        Intrinsics.checkNotNullParameter(screenModel, "screenModel");
        // The name is resolved each time the setup runs, using the activity captured at
        // construction.
        screenModel.put("name", activity.getString(StringIds.component_media_box_list));
        ComponentBuildersKt.region(screenModel, "content", ConfigureRequest.INSTANCE);
    }

    ScreenListSetup(ScreenActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object obj) {
        ScreenModel screenModel = (ScreenModel) obj;
        configure(screenModel);
        return Unit.INSTANCE;
    }
}
