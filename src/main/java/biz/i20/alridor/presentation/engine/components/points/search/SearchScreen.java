/*
 * Builds a screen whose model gets the content template and one region named content, which holds
 * a single component of type pointUserSearch. The constructor changes the passed screen model only
 * after the superclass constructor has run, so the superclass sees the model before the template
 * and region are added. The null checks on both arguments likewise run only after that super call.
 */
package biz.i20.alridor.presentation.engine.components.points.search;

import biz.i20.alridor.a0.c.b.topbar.ContentComponent;
import biz.i20.alridor.navigation2.ScreenTemplates;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.data.database.wrapper.RegionWrapper;
import biz.i20.data.database.wrapper.ScreenModel;
import biz.i20.data.database.wrapper.ViewComponentObject;

import kotlin.jvm.internal.Intrinsics;

public final class SearchScreen extends ContentComponent {
    public SearchScreen(ScreenModel screenModel, ScreenActivity screenActivity) {
        super(screenModel, screenActivity);
        Intrinsics.checkNotNullParameter(screenModel, "obj");
        Intrinsics.checkNotNullParameter(screenActivity, "screen");
        screenModel.setTemplate(ScreenTemplates.templateFor("content"));
        RegionWrapper regionWrapper = new RegionWrapper("content");
        regionWrapper.addComponent(buildSearchParams());
        screenModel.addRegion(regionWrapper);
    }

    private final ViewComponentObject buildSearchParams() {
        // A fresh component object whose only setting here is its type string, which selects the
        // point user search component.
        ViewComponentObject viewComponentObject = new ViewComponentObject(null, 1, null);
        viewComponentObject.setType("pointUserSearch");
        return viewComponentObject;
    }
}
