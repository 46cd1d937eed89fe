// Stand-in for debugdrawer-actions 0.8.0 (not served by Maven): written from this app's callers.
package io.palaima.debugdrawer.actions;

import android.view.View;
import android.widget.LinearLayout;

/** One entry of an {@link ActionsModule}: its view and the drawer's lifecycle calls. */
public interface Action {
    View getView(LinearLayout parent);

    void onOpened();

    void onClosed();

    void onResume();

    void onPause();

    void onStart();

    void onStop();
}
