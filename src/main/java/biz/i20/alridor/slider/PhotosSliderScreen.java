/*
 * Screen that skips the base class's content attachment and builds its own layout in the
 * constructor through SliderContentBuilder. That builder copies the slider component's entities
 * and position from the screen model.
 */
package biz.i20.alridor.slider;

import androidx.annotation.NonNull;

import biz.i20.alridor.componentdsl.ComponentBuildersKt;
import biz.i20.alridor.a0.c.b.topbar.ContentComponent;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.data.database.wrapper.ScreenModel;

public final class PhotosSliderScreen extends ContentComponent {
    @Override
    protected boolean shouldAttachContent() {
        return false;
    }

    public PhotosSliderScreen(@NonNull final ScreenModel obj, @NonNull final ScreenActivity screen) {
        super(obj, screen);
        ComponentBuildersKt.screenComponent(this, new SliderContentBuilder(obj));
    }
}
