/*
 * Builds the slide for one page model inside a pager component. The slide class is chosen first by
 * the pager's concrete type and, for photo sliders, by the model's media type.
 */
package biz.i20.alridor.component.factory;

import biz.i20.alridor.company.carousel.CompanyCardComponent;
import biz.i20.alridor.company.carousel.CompanyCarouselComponent;
import biz.i20.alridor.slider2.PagerComponent;
import biz.i20.alridor.photoslider.PhotoSlide;
import biz.i20.alridor.photoslider.PhotoSliderFragment;
import biz.i20.alridor.photoslider.VideoSlide;
import biz.i20.alridor.poll.result.PollResultSection;
import biz.i20.alridor.poll.result.PollResultSlide;
import biz.i20.alridor.slider.base.BaseSlide;
import biz.i20.alridor.slider.base.ExhibitSliderItem;
import biz.i20.data.database.wrapper.PageViewModel;

public final class MediaComponentFactory {
    public static final MediaComponentFactory INSTANCE = new MediaComponentFactory();

    private MediaComponentFactory() {
    }

    /**
     * The instanceof checks run in order, so a pager that matches more than one class takes the
     * first branch listed.
     */
    public final BaseSlide create(PageViewModel<?, ?> pageViewModel, PagerComponent pagerComponent) {
        if (pagerComponent instanceof PhotoSliderFragment) {
            return createMedia(pageViewModel, (PhotoSliderFragment) pagerComponent);
        }
        if (pagerComponent instanceof CompanyCarouselComponent) {
            return new CompanyCardComponent(pageViewModel, pagerComponent);
        }
        if (pagerComponent instanceof PollResultSection) {
            return new PollResultSlide(pageViewModel, pagerComponent);
        }
        // Any remaining pager gets an ExhibitSliderItem whatever the model's type; getType must
        // still be non-null because hashCode is called on it first.
        String type = pageViewModel.getType();
        if (type.hashCode() != -1316638823 || !type.equals("exhibit")) {
            return new ExhibitSliderItem(pageViewModel, pagerComponent);
        }
        return new ExhibitSliderItem(pageViewModel, pagerComponent);
    }

    /**
     * Also callable directly: video and assetVideo give a VideoSlide, while image, assetImage and
     * any unrecognised type give a PhotoSlide. A null type throws NullPointerException, as a
     * switch on a String does.
     */
    public final BaseSlide createMedia(PageViewModel<?, ?> pageViewModel, PhotoSliderFragment photoSliderFragment) {
        String type = pageViewModel.getType();
        switch (type) {
            case "video":
            case "assetVideo":
                return new VideoSlide(pageViewModel, photoSliderFragment);
            case "image":
            case "assetImage":
            default:
                return new PhotoSlide(pageViewModel, photoSliderFragment);
        }
    }
}
