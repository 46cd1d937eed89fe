/*
 * Pager adapter over a list of guide slides that builds one GuideSlideFragment per page from the
 * slide stored at that position.
 */
package biz.i20.alridor.guide;

import androidx.fragment.app.FragmentManager;

import biz.i20.alridor.guide2.GuideSlide;
import biz.i20.alridor.componentdsl.ListPagerAdapter;

public final class GuidePagerAdapter extends ListPagerAdapter<GuideSlide> {
    public GuidePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public GuideSlideFragment getItem(int i) {
        GuideSlideFragment.Companion companion = GuideSlideFragment.Companion;
        return companion.newInstance(getItemAt(i));
    }
}
