/*
 * A workshop button action that leaves the workshop without saving: clicking it opens the
 * favorites view from a default component and completes at once. It draws a dim blue button
 * background and overrides the default text colour with a dark primary selector.
 */
package biz.i20.alridor.eventworkshop.ui;

import android.content.Context;
import android.content.res.ColorStateList;

import androidx.core.content.ContextCompat;

import biz.alridor.ids.R;
import biz.i20.alridor.componentdsl.ComponentBuildersKt;
import biz.i20.alridor.event.workshop.ui.WorkshopEventComponent;
import biz.i20.alridor.stream.FavoritesKt;

import io.reactivex.Completable;

import kotlin.jvm.internal.Intrinsics;

public final class CancelAction extends WorkshopAction {
    @Override
    public Completable createAction() {
        // Navigation happens while createAction builds the Completable, not when the Completable
        // is subscribed. WorkshopAction subscribes straight after, so only the timing differs.
        FavoritesKt.showFavoritesFromComponent(ComponentBuildersKt.createDefaultComponent(), getWorkshop());
        Completable complete = Completable.complete();
        Intrinsics.checkNotNullExpressionValue(complete, "Completable.complete()");
        return complete;
    }

    @Override
    public ColorStateList buildColorStateList(Context ctx) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        ColorStateList e = ContextCompat.getColorStateList(ctx, R.color.button_saas_blue_dim_bg);
        // getColorStateList can return null for a missing resource; checkNotNull turns that into
        // an immediate exception.
        Intrinsics.checkNotNull(e);
        return e;
    }

    @Override
    public String buildLabel(Context ctx) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        String string = ctx.getString(R.string.cancel);
        Intrinsics.checkNotNullExpressionValue(string, "ctx.getString(R.string.cancel)");
        return string;
    }

    @Override
    public ColorStateList defaultColorStateList(Context ctx) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        ColorStateList e = ContextCompat.getColorStateList(ctx, R.color.text_dark_primary_selector);
        Intrinsics.checkNotNull(e);
        return e;
    }

    public CancelAction(WorkshopEventComponent workshop) {
        super(workshop);
        Intrinsics.checkNotNullParameter(workshop, "workshop");
    }
}
