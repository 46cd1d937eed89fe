/*
 * Shared Rx error consumer that shows each failure it receives through AlertManager;
 * BannerInteractor uses its INSTANCE when a user-info request fails.
 */
package biz.i20.alridor.ad.banner;

import biz.i20.alridor.alert.ui.AlertManager;

final class BannerErrorLogger<T> implements io.reactivex.functions.Consumer<Throwable> {
        public static final BannerErrorLogger INSTANCE =
                new BannerErrorLogger();

        BannerErrorLogger() {
        }

        @Override
        public final void accept(Throwable t) {
            AlertManager.INSTANCE.showError(t);
        }
}
