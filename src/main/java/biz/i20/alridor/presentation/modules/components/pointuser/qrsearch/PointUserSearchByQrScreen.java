/*
 * Builds the screen model for QR-based user search. The constructor passes the model to super,
 * then sets the full-screen content template. It then adds a single "content" region holding one
 * view component of type pointUserSearchByQr. All setup happens in the constructor.
 */
package biz.i20.alridor.presentation.modules.components.pointuser.qrsearch;

import biz.i20.alridor.a0.c.b.topbar.ContentComponent;
import biz.i20.alridor.navigation2.ScreenTemplates;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.data.database.wrapper.RegionWrapper;
import biz.i20.data.database.wrapper.ScreenModel;
import biz.i20.data.database.wrapper.ViewComponentObject;

public final class PointUserSearchByQrScreen extends ContentComponent {
    public PointUserSearchByQrScreen(ScreenModel obj, ScreenActivity screen) {
        super(obj, screen);
        obj.setTemplate(ScreenTemplates.templateFor("content_fullscreen"));
        RegionWrapper region = new RegionWrapper("content");
        region.addComponent(this.createContentPage());
        obj.addRegion(region);
    }

    private ViewComponentObject createContentPage() {
        ViewComponentObject component = new ViewComponentObject(null, 1, null);
        component.setType("pointUserSearchByQr");
        return component;
    }
}
