/*
 * Only supplies the type to GuideFragment, which marks the ZALVERO guide as shown and shows its
 * slides when its view is created.
 */
package biz.i20.alridor.guide.fragment;

import biz.i20.alridor.component.Component;
import biz.i20.alridor.guide.GuideType;
import biz.i20.data.database.wrapper.PageViewModel;

/**
 * Guide component fixed to the ZALVERO guide type.
 */
public final class ZalveroGuideFragment extends GuideFragment {
    public ZalveroGuideFragment(PageViewModel<?, ?> pageViewModel, Component component) {
        super(GuideType.ZALVERO, pageViewModel, component);
    }
}
