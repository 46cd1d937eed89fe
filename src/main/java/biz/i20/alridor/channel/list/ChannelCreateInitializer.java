/*
 * Builds the create-channel screen model. Given a ScreenModel, it sets "name" to the localized
 * channel-create title, read from the captured ScreenActivity, and adds a "content" region set up
 * by ChannelCreateEventAction. ChannelCreateNode hands it to ComponentBuildersKt.screenComponent.
 */
package biz.i20.alridor.channel.list;

import biz.alridor.ids.R;
import biz.i20.alridor.componentdsl.ComponentBuildersKt;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.data.database.wrapper.ScreenModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ChannelCreateInitializer extends Lambda implements Function1 {
    /**
     * Activity captured at construction; it is used only to resolve the title string in
     * initialize.
     */
    final ScreenActivity $activity;

    ChannelCreateInitializer(ScreenActivity $activity) {
        super(1);
        this.$activity = $activity;
    }

    public final void initialize(ScreenModel screenModel) {
        screenModel.put("name", this.$activity.getString(R.string.component_channel_create_title));
        ComponentBuildersKt.region(screenModel, "content", ChannelCreateEventAction.INSTANCE);
    }

    @Override
    public Object invoke(Object screenModel) {
        initialize((ScreenModel) screenModel);
        return Unit.INSTANCE;
    }
}
