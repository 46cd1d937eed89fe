/*
 * Navigation controller with no drawer or other chrome: createView inflates a plain layout and
 * keeps its root. getContentContainer looks up the content view inside that root, so it needs
 * createView to have run first, because view is null until then. refresh has nothing to update.
 */
package biz.i20.alridor.ui.activity.screen.navigation.none;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import biz.alridor.ids.LayoutIds;
import biz.alridor.ids.ViewIds;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.alridor.ui.activity.screen.navigation.ScreenController;

public final class NoneController extends ScreenController {

    private View view;

    public NoneController(ScreenActivity screen) {
        super(screen);
    }

    @Override
    public View createView(Context ctx, ViewGroup parent) {
        view = LayoutInflater.from(ctx).inflate(LayoutIds.navigation_controller_none, parent, false);
        return view;
    }

    @Override
    public void refresh() {

    }

    @Override
    public ViewGroup getContentContainer() {
        // The cast requires the content view to be a FrameLayout; a view of any other type fails
        // with ClassCastException.
        return (FrameLayout) view.findViewById(ViewIds.content);
    }
}
