/*
 * Base for view holders that wrap one root view. Messages and strings go through a
 * ContextResources built from the root's context at construction, and the holder can toggle its
 * root's visibility or the enabled state of the root and its children.
 */
package biz.i20.alridor.ui.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import app.ui.text.ViewExtensionsKt;
import app.ui.util.ViewGroupUtilsKt;

import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public abstract class BaseViewHolder{
    private final ContextResources resources;
    private final View root;

    public BaseViewHolder(View root) {
        super();
        this.root = root;
        // The context is read once here for the resources helper; getContext2 reads it again on
        // each call.
        Context context = root.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "root.context");
        resources = new ContextResources(context);
    }

    /**
     * Each message helper here forwards to ContextResources, which shows it as an AlertManager
     * alert.
     */
    public void showToast(int id) {
        resources.showToast(id);
    }

    public void logError(Throwable e) {
        Intrinsics.checkNotNullParameter(e, "e");
        resources.logError(e);
    }

    public void logWarning(int id) {
        resources.logWarning(id);
    }

    public void logDebug(int id) {
        resources.logDebug(id);
    }

    public void logVerbose(int id) {
        resources.logVerbose(id);
    }

    public final Context getContext2(){
        Context context = root.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "root.context");
        return context;
    }

    public final View getRoot() {
        return root;
    }

    public String getString(int id) {
        return resources.getString(id);
    }

    public String getFormattedString(int id, Object... args) {
        Intrinsics.checkNotNullParameter(args, "args");
        return resources.getFormattedString(id, args);
    }

    public final void setChildrenEnabled(boolean enabled) {
        // A root that is not a ViewGroup has no children to walk, so only the root itself is
        // updated.
        ViewGroup group = root instanceof ViewGroup ? (ViewGroup) root : null;
        List<View> list = group != null ? ViewGroupUtilsKt.getChildViews(group) : null;
        List<View> children = list != null ? list : CollectionsKt.<View>emptyList();
        Iterator<View> iterator = CollectionsKt.plus(children, this.root).iterator();

        while (iterator.hasNext()) {
            View view = iterator.next();
            view.setEnabled(enabled);
            // A view is clickable only when it is enabled and has click listeners, so disabling
            // always clears clickable.
            view.setClickable(enabled && view.hasOnClickListeners());
        }

    }

    public final void setViewVisible(boolean visible) {
        ViewExtensionsKt.setVisibleOrGone(this.root, visible);
    }
}
