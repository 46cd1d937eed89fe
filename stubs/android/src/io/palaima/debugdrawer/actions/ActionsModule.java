// Stand-in for debugdrawer-actions 0.8.0 (not served by Maven): written from this app's callers.
package io.palaima.debugdrawer.actions;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import io.palaima.debugdrawer.base.DebugModule;

import java.util.Arrays;
import java.util.List;

/** A drawer module that stacks its actions' views and passes the drawer's lifecycle on to each. */
public class ActionsModule implements DebugModule {
    private final List<Action> actions;

    public ActionsModule(Action... actions) {
        this.actions = Arrays.asList(actions);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent) {
        LinearLayout layout = new LinearLayout(parent.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        for (Action action : actions) {
            layout.addView(action.getView(layout));
        }
        return layout;
    }

    @Override public void onOpened() { for (Action a : actions) a.onOpened(); }

    @Override public void onClosed() { for (Action a : actions) a.onClosed(); }

    @Override public void onResume() { for (Action a : actions) a.onResume(); }

    @Override public void onPause() { for (Action a : actions) a.onPause(); }

    @Override public void onStart() { for (Action a : actions) a.onStart(); }

    @Override public void onStop() { for (Action a : actions) a.onStop(); }
}
