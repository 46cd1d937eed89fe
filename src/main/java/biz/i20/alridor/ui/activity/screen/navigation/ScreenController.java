/*
 * Holds the owning ScreenActivity and lets subclasses reach it through getScreen. Subclasses must
 * supply createView, refresh and getContentContainer. Every lifecycle and event hook is a no-op
 * here, and onViewShown routes to refresh.
 */
package biz.i20.alridor.ui.activity.screen.navigation;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import biz.i20.alridor.attach.Event;
import biz.i20.alridor.action.message.BaseNotification;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;

/**
 * Base controller that builds a screen's navigation layout and forwards lifecycle calls to it.
 */
public abstract class ScreenController {

    private final ScreenActivity screen;

    public ScreenController(ScreenActivity screen) {
        this.screen = screen;
    }

    protected final ScreenActivity getScreen() {
        return screen;
    }


    public abstract View createView(Context ctx, ViewGroup parent);

    /**
     * The default returns false, so a plain controller never consumes the back press.
     */
    public boolean handleBackPressed() {
        return false;
    }

    /**
     * Returning false by default reports the notification as not handled.
     */
    public boolean handlePush(BaseNotification pushController) {
        return false;
    }

    public void onRestore(Bundle bundle) {

    }

    public abstract void refresh();

    public abstract ViewGroup getContentContainer();

    public void onResume() {

    }

    public void onEvent(Event event) {

    }

    public void onStart() {

    }

    public void onPause() {

    }

    public void onStop() {

    }

    public void onDestroy() {

    }

    public void onLowMemory() {

    }

    /**
     * Each time a view is shown, the subclass's refresh runs; the view argument is not used here.
     */
    public void onViewShown(View view) {
        refresh();
    }
}
