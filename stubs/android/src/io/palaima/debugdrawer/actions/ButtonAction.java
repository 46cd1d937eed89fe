// Stand-in for debugdrawer-actions 0.8.0 (not served by Maven): written from this app's callers.
package io.palaima.debugdrawer.actions;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

/** A button with a name that calls its listener when tapped. */
public class ButtonAction implements Action {
    public interface Listener {
        void onClick();
    }

    private final String name;
    private final Listener listener;

    public ButtonAction(String name, Listener listener) {
        this.name = name;
        this.listener = listener;
    }

    @Override
    public View getView(LinearLayout parent) {
        Button button = new Button(parent.getContext());
        button.setText(name);
        button.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        button.setOnClickListener(v -> listener.onClick());
        return button;
    }

    @Override public void onOpened() { }

    @Override public void onClosed() { }

    @Override public void onResume() { }

    @Override public void onPause() { }

    @Override public void onStart() { }

    @Override public void onStop() { }
}
