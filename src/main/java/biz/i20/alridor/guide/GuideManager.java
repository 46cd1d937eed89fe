/*
 * Tracks the slides of one guide type and whether that guide was already shown. The flag is stored
 * in a preferences file named after the type's slide prefix within the given zalvero instance.
 * Slides are found by probing from index 0 upward for a drawable resource or a downloaded file
 * named prefix plus index. shouldShowGuide combines the stored flag, the slide scan and the
 * current settings, and markShownOnce sets the flag so that later checks return false.
 */
package biz.i20.alridor.guide;

import android.content.Context;

import app.prefs.PreferenceAccessor;
import app.prefs.PreferenceStore;
import biz.i20.alridor.util.ResourceUtils;

import biz.i20.alridor.guide2.GuideSlide;
import biz.i20.alridor.session.ImageDownloader;
import biz.i20.alridor.settings.SettingsManager;
import biz.i20.alridor.saas.DefaultSaasInstance;
import biz.i20.alridor.util.AppUtils;
import biz.i20.alridor.componentdsl.ZalveroViewsKt;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class GuideManager extends PreferenceStore {

    private static final String PREFS_IS_SHOWN_ONCE = "PREFS_IS_SHOWN_ONCE";
    private final GuideType type;

    public GuideManager(DefaultSaasInstance zalveroInstance, GuideType guideType) {
        super(AppUtils.INSTANCE.getSharedPreferences("GuideManager_" + guideType.getSlidePrefix(), zalveroInstance));
        this.type = guideType;
    }

    private final boolean isShownOnce() {
        return PreferenceAccessor.PreferenceAccessorDefaults.getBool(this, PREFS_IS_SHOWN_ONCE, false, 2, null);
    }

    public final boolean hasSlides() {
        return !getSlides().isEmpty();
    }

    /**
     * Stops at the first index with neither a positive resource id nor an existing file, so a gap
     * ends the list: if 0 and 1 exist but 2 does not, only two slides are returned even when 3
     * exists.
     */
    public final List<GuideSlide> getSlides() {
        List<GuideSlide> slides = new ArrayList<>();
        boolean hasMore = true;
        int i = 0;
        while (hasMore) {
            int savedProgress = getSavedProgress(ZalveroViewsKt.getAppContext(), i);
            File slideFile = getSlideFile(i);
            if (savedProgress > 0 || (slideFile != null && slideFile.exists())) {
                slides.add(new GuideSlide(this.type, i));
                i++;
            } else {
                hasMore = false;
            }
        }
        return slides;
    }

    private final String getSlideKey(int i) {
        return this.type.getSlidePrefix() + i;
    }

    public final int getSavedProgress(Context ctx, int i) {
        return ResourceUtils.INSTANCE.getDrawableResourceId(ctx, getSlideKey(i));
    }

    /**
     * Both the slide scan and the settings lookup run on every call, even when the guide was
     * already shown.
     */
    public final boolean shouldShowGuide() {
        boolean hasSlides = hasSlides();
        boolean showGuide = SettingsManager.Companion.getCurrent().isShowGuide();
        return !isShownOnce() && hasSlides && showGuide;
    }

    // Uses the application context when bit 0 of the mask is set.
    public static int getSavedProgressDefault(GuideManager manager, Context ctx, int i, int mask, Object unused) {
        if ((mask & 1) != 0) {
            ctx = ZalveroViewsKt.getAppContext();
        }

        return manager.getSavedProgress(ctx, i);
    }


    public final void markShownOnce() {
        put(PREFS_IS_SHOWN_ONCE, Boolean.TRUE);
    }

    public final File getSlideFile(int i) {
        return ImageDownloader.Companion.getInstance().getFile(getSlideKey(i));
    }
}
