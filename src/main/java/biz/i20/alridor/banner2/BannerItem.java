package biz.i20.alridor.banner2;

import biz.i20.alridor.observable.ObservableString;

/**
 * Model of the banner window (view_banner_window): its title and subtitle, and what its button
 * does.
 */
public abstract class BannerItem {
    private final ObservableString title = new ObservableString();
    private final ObservableString subtitle = new ObservableString();

    public ObservableString getTitle() {
        return title;
    }

    public ObservableString getSubtitle() {
        return subtitle;
    }

    public abstract void onBannerClick();
}
