package biz.i20.fire_android.base;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import biz.i20.fire_android.ui.DialogUtils;

import kotlin.jvm.internal.Intrinsics;

/**
 * An implementation of {@link MessageView} that is based on either an {@link Activity} or a
 * {@link Fragment} instance.
 */
public final class ContextMessenger implements MessageView {
    /**
     * The activity.
     */
    private final Activity activity;
    /**
     * The fragment.
     */
    private final Fragment fragment;

    /**
     * Creates a new instance.
     *
     * @param activity The (optional) activity.
     * @param fragment The (optional) fragment.
     */
    public ContextMessenger(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    /**
     * @return The context; fails if neither an activity nor a fragment is available.
     */
    private Context getContext() {
        // The activity passed in wins. The fragment is consulted only when no activity was given.
        Activity activity = this.activity;
        if (activity == null)
            activity = fragment != null ? fragment.requireActivity() : null;

        Intrinsics.checkNotNull(activity);
        return activity;
    }

    @Override
    public void showMessage(CharSequence message) {
        Intrinsics.checkNotNullParameter(message, "message");

        // An empty title is passed, so the dialog shows only the message.
        showMessage("", message);
    }

    @Override
    public void showMessageResource(int resId) {
        showMessage(getString(resId));
    }

    public void showMessage(CharSequence title, CharSequence message) {
        Intrinsics.checkNotNullParameter(message, "message");

        DialogUtils.buildOkDialog(getContext(), title, message).show();
    }

    /**
     * Returns a string by resource id.
     *
     * @param resId The resource id.
     * @return The string, or an empty string if it cannot be resolved.
     */
    public String getString(int resId) {
        // The fragment's context is tried only when the activity gave nothing. With neither, an
        // empty string is returned, so callers never receive null.
        String res = activity != null ? activity.getString(resId) : null;
        if (res == null && fragment != null) {
            Context context = fragment.getContext();

            if (context != null) res = context.getString(resId);
        }

        return res != null ? res : "";
    }

    public void showToast(String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void openSettings() {
        // Same lookup order as getContext, but when no activity is found nothing happens instead
        // of failing.
        Activity activity = this.activity;
        if (activity == null) {
            activity = this.fragment != null ? this.fragment.requireActivity() : null;
        }
        if (activity != null)
            app.ui.util.AttributeDimensionReader.INSTANCE.openSettings(activity);
    }

    @Override
    public void showToastResource(int resId) {
        showToast(getString(resId));
    }
}
