/*
 * Pager adapter that gives each position a FullSizeImageFragment built from that position's JSON
 * image source string.
 */
package biz.i20.alridor.imageviewer.fullsize;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import biz.i20.alridor.componentdsl.ListPagerAdapter;

public final class ImagePagerAdapter extends ListPagerAdapter<String> {
    public ImagePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return FullSizeImageFragment.FACTORY.newInstance(getItemAt(position));
    }
}
