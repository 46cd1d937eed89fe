/*
 * Base view component for a guide screen. It takes its GuideManager from the current zalvero
 * instance. When its view is created, it marks the guide as shown, fills a tabbed pager with one
 * page per slide and loads the app background image behind it. The companion builds the
 * full-screen screen model that hosts a guide of a given type in the content region.
 */
package biz.i20.alridor.guide.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import biz.alridor.ids.LayoutIds;
import biz.alridor.ids.ViewIds;
import biz.i20.alridor.navigation2.RegionScreenBuilder;
import biz.i20.alridor.template.factory.TemplateFactory;
import biz.i20.alridor.component.Component;
import biz.i20.alridor.component.ViewComponentBase;
import biz.i20.alridor.guide.GuideManager;
import biz.i20.alridor.guide.GuideManagerFactory;
import biz.i20.alridor.guide.GuidePagerAdapter;
import biz.i20.alridor.guide.GuideType;
import biz.i20.alridor.ui.widget.TopCropImageView;
import biz.i20.alridor.util.ZalveroImageLoader;
import biz.i20.alridor.util.ImageType;
import biz.i20.data.database.wrapper.PageViewModel;
import biz.i20.data.database.wrapper.ScreenModel;
import biz.i20.data.database.wrapper.ViewComponentObject;
import biz.lorronia.database.attachment.Attachment;

import com.google.android.material.tabs.TabLayout;

import kotlin.NoWhenBranchMatchedException;

public abstract class GuideFragment extends ViewComponentBase {
    public static final Companion Companion = new Companion();
    private final GuideManager guideManager;

    public GuideFragment(GuideType guideType, PageViewModel<?, ?> pageViewModel, Component component) {
        super(pageViewModel, component);

        // The manager comes from the cache for the current zalvero instance at construction time.
        guideManager = GuideManagerFactory.instance.getManager(guideType);

    }

    @Override
    public View createView(Context context, ViewGroup viewGroup) {
        // Marked before anything is inflated, so shouldShowGuide returns false afterwards even if
        // building the view fails.
        guideManager.markShownOnce();
        View root = LayoutInflater.from(context).inflate(LayoutIds.component_guide, viewGroup, false);
        TabLayout tabLayout = (TabLayout) root.findViewById(ViewIds.tabs);
        // Tabs are bound before the adapter is set; TabLayout follows the pager's adapter change
        // and builds its tabs once the adapter is attached.
        tabLayout.setupWithViewPager((ViewPager) root.findViewById(ViewIds.pager));
        FragmentActivity currentActivity2 = getCurrentActivity();
        ViewPager viewPager = (ViewPager) root.findViewById(ViewIds.pager);
        // Requires a current activity; its fragment manager hosts the slide fragments.
        FragmentManager fragmentManager = currentActivity2.getSupportFragmentManager();
        GuidePagerAdapter guidePagerAdapter = new GuidePagerAdapter(fragmentManager);
        // Runs a fresh slide scan, so the pages reflect the resources and files present at this
        // moment.
        guidePagerAdapter.setItems(guideManager.getSlides());
        viewPager.setAdapter(guidePagerAdapter);
        ZalveroImageLoader zalveroImageLoader = ZalveroImageLoader.INSTANCE;
        TopCropImageView topCropImageView = (TopCropImageView) root.findViewById(ViewIds.bg_image);
        zalveroImageLoader.loadImageInto(topCropImageView, new Attachment(zalveroImageLoader.toImageModel(ImageType.BACKGROUND_APP)));
        return root;
    }

    public static final class Companion {
        private Companion() {
        }

        public final ScreenModel buildContent(GuideType guideType) {
            ViewComponentObject viewComponent;
            // A null type fails in the switch, and any value other than the three listed throws
            // NoWhenBranchMatchedException; each type picks its own template type spec, for
            // example fireguide for FIRE.
            switch (guideType) {
                case ZALVERO:
                    viewComponent = new TemplateFactory().createTypeSpec("guide").build();
                    break;
                case FIRE:
                    viewComponent = new TemplateFactory().createTypeSpec("fireguide").build();
                    break;
                case QUESTION:
                    viewComponent = new TemplateFactory().createTypeSpec("questionguide").build();
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            // The guide component goes into the template's content region, giving a full-screen
            // page that holds only the guide.
            RegionScreenBuilder template = new TemplateFactory().createTemplate("content_fullscreen");
            template.addComponent(viewComponent, "content");
            return template.build();
        }
    }
}
