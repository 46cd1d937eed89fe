/*
 * Wraps a root view that shows a circular progress indicator; the factory builds it from
 * ViewHelper's progress bar layout. The factory looks up the indicator by its id inside that
 * layout and passes it, together with the root, to the constructor. The controller places the root
 * in a parent while the channel loads.
 */
package biz.i20.alridor.channel.source;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import biz.alridor.ids.ViewIds;
import biz.i20.alridor.util.ViewHelper;

import com.github.rahatarmanahmed.cpv.CircularProgressView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ChannelView {

    public static final Factory factory = new Factory(null);
    private final View root;

    public ChannelView(View root, CircularProgressView pg) {
        Intrinsics.checkNotNullParameter(root, "root");
        Intrinsics.checkNotNullParameter(pg, "pg");

        this.root = root;
    }

    public final View getRoot() {
        return root;
    }

    public static final class Factory {
        private Factory() {
        }

        public /* synthetic */ Factory(DefaultConstructorMarker marker) {
            this();
        }

        public final ChannelView create(Context ctx, ViewGroup parent) {
            Intrinsics.checkNotNullParameter(ctx, "ctx");
            Intrinsics.checkNotNullParameter(parent, "parent");

            View frameLayout = ViewHelper.instance.createProgressBar(parent);
            // The layout returned by createProgressBar must contain a CircularProgressView under
            // ViewIds.pg, or the cast or the null check below fails.
            CircularProgressView progressBar = (CircularProgressView) frameLayout.findViewById(ViewIds.pg);

            Intrinsics.checkNotNullExpressionValue(progressBar, "root.pg");
            return new ChannelView(frameLayout, progressBar);
        }
    }
}
