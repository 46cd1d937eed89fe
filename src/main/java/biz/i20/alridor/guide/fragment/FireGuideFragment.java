/*
 * Guide component fixed to the FIRE guide type; all view building and slide handling come from
 * GuideFragment.
 */
package biz.i20.alridor.guide.fragment;

import biz.i20.alridor.component.Component;
import biz.i20.alridor.guide.GuideType;
import biz.i20.data.database.wrapper.PageViewModel;

public final class FireGuideFragment extends GuideFragment {
    public FireGuideFragment(PageViewModel<?, ?> pageViewModel, Component component) {
        super(GuideType.FIRE, pageViewModel, component);
    }
}
