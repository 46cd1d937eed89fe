package biz.i20.alridor.template.factory;

import biz.i20.alridor.navigation2.RegionScreenBuilder;
import biz.i20.alridor.navigation2.ScreenBuilder;
import biz.i20.data.database.wrapper.ScreenModel;

/**
 * Starts the screens and components that the app builds in code: a component of a type, filled
 * through put, and a screen on a named template, filled region by region.
 */
public final class TemplateFactory {

    public final ScreenBuilder.TopbarBuilder createTypeSpec(String type) {
        return new ScreenBuilder.TopbarBuilder(ScreenBuilder.createComponent(type));
    }

    public final RegionScreenBuilder createTemplate(String templateName) {
        return new RegionScreenBuilder(new ScreenModel(templateName));
    }
}
