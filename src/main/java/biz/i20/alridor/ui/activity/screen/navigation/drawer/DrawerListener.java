/*
 * Reacts to DrawerLayout callbacks for the drawer menu. On close it hides the keyboard and pauses
 * the menu component; on open it unlocks the drawer, resumes the component and dispatches a
 * menu-mode event. While the drawer slides it shifts the content frame with it. DrawerController
 * creates this listener and passes itself in so the listener can check isDrawerOpen.
 */
package biz.i20.alridor.ui.activity.screen.navigation.drawer;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import app.ui.util.AttributeDimensionReader;

import biz.i20.alridor.event.factory.EventFactory;
import biz.i20.alridor.component.Component;
import biz.i20.alridor.eventlist.DrawerContentListener;
import biz.i20.alridor.session.ActivityNavigator;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;

public final class DrawerListener extends DrawerContentListener {

    private final Component menuComponent;
    private final DrawerController controller;
    private final View contentFrame;
    private final DrawerLayout drawer;
    private final ScreenActivity screen;

    public DrawerListener(Component menuComponent, DrawerController controller, View contentFrame, DrawerLayout drawer, ScreenActivity screen) {
        // The content frame goes to the parent listener as well and is also kept here for the
        // slide translation.
        super(contentFrame);
        this.menuComponent = menuComponent;
        this.controller = controller;
        this.contentFrame = contentFrame;
        this.drawer = drawer;
        this.screen = screen;
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        // The keyboard is hidden before the menu component pauses.
        AttributeDimensionReader.INSTANCE.hideKeyboard(screen);
        menuComponent.onPause();
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        menuComponent.onResume();
        ActivityNavigator.INSTANCE.dispatchEvent(EventFactory.instance.saasMenuMode());
    }

    @Override
    public void onDrawerStateChanged(int newState) {
        // When the drawer still counts as open and begins settling, it is locked closed; only
        // onDrawerOpened unlocks it again.
        if (controller.isDrawerOpen() && newState == DrawerLayout.STATE_SETTLING) {
            drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }
    }

    /**
     * Example: an offset of 0.5 with a 600 px drawer shifts the content 300 px, and an offset of 1
     * moves it the full drawer width.
     */
    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
        // Moves the content along with the sliding drawer.
        contentFrame.setTranslationX(slideOffset * drawerView.getWidth());
    }
}
