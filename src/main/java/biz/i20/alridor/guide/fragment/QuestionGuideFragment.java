/*
 * Guide component fixed to the QUESTION guide type; all view building and slide handling come from
 * GuideFragment.
 */
package biz.i20.alridor.guide.fragment;

import biz.i20.alridor.component.Component;
import biz.i20.alridor.guide.GuideType;
import biz.i20.data.database.wrapper.PageViewModel;

public final class QuestionGuideFragment extends GuideFragment {
    public QuestionGuideFragment(PageViewModel<?, ?> pageViewModel, Component component) {
        super(GuideType.QUESTION, pageViewModel, component);
    }
}
