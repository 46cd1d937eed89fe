package app.core.ui.util;

import android.view.View;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * View helpers shared by the fire screens.
 */
public final class ViewUtil {
    public static final ViewUtil instance = new ViewUtil();

    private ViewUtil() {
    }

    /** Disables the view for the given seconds; emits the view once it is enabled again. */
    public Observable<View> disableViewFor(View view, int seconds) {
        view.setEnabled(false);
        return Observable.timer(seconds, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .map(tick -> {
                    view.setEnabled(true);
                    return view;
                });
    }
}
