/*
 * Each page fragment captures its own ImageContent, looked up by position when the pager asks for
 * the page. The fragment receives only the image URL as an argument.
 */
package biz.i20.alridor.imageslider.fragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import biz.i20.alridor.componentdsl.ListPagerAdapter;
import biz.i20.data.database.content.media.ImageContent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Pager adapter that builds one ImageSliderFragment per ImageContent and forwards slide taps to
 * onAssetClick.
 */
public final class AssetPagerAdapter extends ListPagerAdapter<ImageContent> {
    private final Function1<ImageContent, Unit> onAssetClick;

    public AssetPagerAdapter(FragmentManager fm, Function1<? super ImageContent, Unit> onAssetClick) {
        super(fm);
        // Stored with the narrower type so it can be invoked with an ImageContent; the cast is
        // unchecked.
        this.onAssetClick = (Function1<ImageContent, Unit>) onAssetClick;
    }

    @Override
    public Fragment getItem(int position) {
        // Captured by the local action class, so a tap on this page reports this page's image.
        final ImageContent image = getItemAt(position);
        final class OpenAssetAction extends Lambda implements Function0 {
            OpenAssetAction() {
                super(0);
            }

            public final void doAction() {
                // Reads the callback through the getter at tap time.
                getOnAssetClick().invoke(image);
            }

            @Override
            public Object invoke() {
                doAction();
                return Unit.INSTANCE;
            }
        }
        // The URL goes into the fragment's arguments, while the tap action is handed over as a
        // separate object.
        return ImageSliderFragment.factory.newInstance(image.getImageUrl(), new OpenAssetAction());
    }

    public final Function1<ImageContent, Unit> getOnAssetClick() {
        return onAssetClick;
    }
}
