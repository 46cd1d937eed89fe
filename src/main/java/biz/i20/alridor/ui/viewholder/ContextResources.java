/*
 * Wraps a Context to resolve string resources and sends every message call to the shared
 * AlertManager. Each log method shows an alert rather than writing to a log: logWarning uses
 * showInfo, logDebug uses showSuccess and logVerbose uses showWarning, while showToast and
 * logError both use showError.
 */
package biz.i20.alridor.ui.viewholder;

import android.content.Context;

import biz.i20.alridor.alert.SubscriptionOwner;
import biz.i20.alridor.alert.ui.AlertManager;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

public final class ContextResources{
    private final Context context;

    public ContextResources(Context context) {
        super();
        Intrinsics.checkNotNullParameter(context, "ctx");
        this.context = context;
    }

    public void showToast(int id) {
        AlertManager.INSTANCE.showError(id);
    }

    public void logError(Throwable e) {
        Intrinsics.checkNotNullParameter(e, "e");
        AlertManager.INSTANCE.showError(e);
    }

    public void logWarning(int id) {
        AlertManager.INSTANCE.showInfo(id);
    }

    public void logDebug(int id) {
        AlertManager.INSTANCE.showSuccess(id);
    }

    public void logVerbose(int id) {
        AlertManager.INSTANCE.showWarning(id);
    }

    public String getString(int id) {
        // An id that is not a string resource makes Context.getString throw
        // Resources.NotFoundException.
        String string = this.context.getString(id);
        Intrinsics.checkNotNullExpressionValue(string, "ctx.getString(resourceId)");
        return string;
    }

    public String getFormattedString(int id, Object... args) {
        Intrinsics.checkNotNullParameter(args, "args");
        // The varargs array is copied and passed on as the format arguments for the string with
        // this id.
        String string = this.context.getString(id, Arrays.copyOf(args, args.length));
        Intrinsics.checkNotNullExpressionValue(string, "ctx.getString(resourceId, *args)");
        return string;
    }
}
