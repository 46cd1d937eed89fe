package biz.i20.fire_android.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import biz.i20.fire_android.appsupport.AppHolder;

import app.util.TypedFunctionReference;
import kotlin.Lazy;

/**
 * Az alkalmazás alapértelmezett UI megvalósítása, amely egy {@link Activity}-hez vagy egy {@link Fragment}-hez
 * kötött.
 */
public abstract class BaseView implements MessageView {
    private final Activity activity;
    private final Fragment fragment;
    /**
     * Message dialogs and settings are delegated here, sharing the same activity and fragment as
     * this view.
     */
    private final ContextMessenger messenger;
    /**
     * Created lazily through NavigatorProvider, so an overridden provideNavigator runs on first
     * use rather than while the constructor is still running.
     */
    private final Lazy navigator = kotlin.LazyKt.lazy(new NavigatorProvider(this));

    /**
     * Konstruktor.
     *
     * @param activity Az {@link Activity} instance amin a {@link BaseView} jelen van, {@code null}
     *                 lehet ha a view egy {@link Fragment}-en van.
     * @param fragment A {@link Fragment} amin a {@link BaseView} jelen van, {@code null} lehet ha a
     *                 view egy {@link Activity}-n van.
     */
    public BaseView(Activity activity, Fragment fragment) {
        this.messenger = new ContextMessenger(activity, fragment);
        this.activity = activity;
        this.fragment = fragment;
    }

    /**
     * Konstruktor.
     */
    public BaseView() {
        // With neither an activity nor a fragment, findActivity returns null and getContext falls
        // back to the application.
        this(null, null);
    }

    public final Activity findActivity() {
        // The activity given to the constructor takes precedence over the fragment's.
        Activity activity = this.activity != null ? this.activity : (this.fragment != null ? this.fragment.getActivity()
                : null);
        return activity;
    }

    /**
     * Visszaadja a konstruktorban megadott {@link Activity}-t.
     *
     * @return Az {@link Activity} instance, vagy {@code null}.
     */
    public final Activity getActivity() {
        return activity;
    }

    /**
     * Visszadja a {@code AppCompatActivity} instance-ét a {@link BaseView}-hoz, ha ahhoz a view-
     * hoz tartozik.
     *
     * @return A {@code AppCompatActivity} instance, vagy {@code null}.
     */
    @SuppressWarnings("WeakerAccess")
    public final AppCompatActivity getAppCompatActivity() {
        final AppCompatActivity result;
        // Each candidate is used only if it is an AppCompatActivity. The fragment's activity is checked only when
        // the own activity is not one.
        final Object ownActivity = this.activity;
        if (ownActivity instanceof AppCompatActivity) {
            result = (AppCompatActivity) ownActivity;
        } else {
            final Activity fragmentActivity = this.fragment != null ? this.fragment.getActivity() : null;
            if (fragmentActivity instanceof AppCompatActivity) {
                result = (AppCompatActivity) fragmentActivity;
            } else {
                result = null;
            }
        }
        return result;
    }

    public final AppCompatActivity requireAppCompatActivity() {
        AppCompatActivity activity = getAppCompatActivity();
        if (activity == null) {
            throw new RuntimeException("AppCompatActivity not provided");
        }
        return activity;
    }

    public final Activity requireActivity() {
        // Throws when neither the constructor activity nor the fragment yields an activity.
        Activity activity = findActivity();
        if (activity == null) {
            throw new RuntimeException("AppCompatActivity not provided");
        }
        return activity;
    }

    /**
     * Visszadja a {@link Context} instance-ét az adott {@link BaseView}-hoz.
     *
     * @return A {@link Context} instance.
     */
    public final Context getContext() {
        // Lookup order is the own activity, then the fragment's activity, then the fragment's
        // other context, then the application. So a result is still produced when the fragment
        // gives nothing.
        final Activity resolvedActivity = activity != null ? activity : fragment != null ? fragment.getActivity() : null;
        final Context context = resolvedActivity != null ? resolvedActivity : fragment != null ? fragment.getContext() : null;
        return context != null ? context : AppHolder.getInstance().getApplication();
    }

    @Override
    public void showMessage(CharSequence message) {
        messenger.showMessage(message);
    }

    @Override
    public void showMessageResource(int resId) {
        messenger.showMessageResource(resId);
    }

    @Override
    public void openSettings() {
        messenger.openSettings();
    }

    @Override
    public void showToastResource(int resId) {
        // Unlike showMessageResource, this skips the messenger and uses getContext, including its
        // application fallback.
        Toast.makeText(getContext(), resId, Toast.LENGTH_SHORT).show();
    }

    /**
     * Létrehozza a view gyökér elemét és visszatér annak instance-ával.
     *
     * @param context A {@link Context} instance.
     * @param parent  A {@link ViewGroup} instance.
     * @return A {@link View} instance.
     */
    public abstract View createView(Context context, ViewGroup parent);

    /**
     * Létrehozza a view UI elemeit. Ajánlott a view-hoz kötött event-handler-ek hozzáadása is.
     *
     * @param view  A view gyökér-eleme.
     */
    public abstract void initView(View view);

    /**
     * By default navigation commands are ignored. Override to supply a working navigator.
     */
    protected ru.terrakok.cicerone.Navigator provideNavigator() {
        return EmptyNavigator.INSTANCE;
    }

    private ru.terrakok.cicerone.Navigator getNavigator() {
        return (ru.terrakok.cicerone.Navigator) navigator.getValue();
    }

    public void bindNavigator() {
        // The lazy value means the same navigator instance is registered on every call.
        AppHolder.getInstance().getNavigatorHolder().setNavigator(getNavigator());
    }

    /**
     * A view korábbi állapotának visszatöltésére szolgáló metódus.
     *
     * @param savedState A view korábbi állapota.
     */
    public void onRestoreState(Bundle savedState) {
    }

    /**
     * A view állapotának elmentésére szolgáló metódus.
     *
     * @param saveState A view állapota.
     */
    public void onSaveState(Bundle saveState) {
    }

    /**
     * A view folytatásakor hívható metódus.
     */
    public void onResume() {
    }

    /**
     * A view szüneteltetésekor hívható metódus.
     */
    public void onPause() {
    }

    private static final class NavigatorProvider extends TypedFunctionReference<ru.terrakok.cicerone.Navigator> implements kotlin.jvm.functions.Function0<ru.terrakok.cicerone.Navigator> {
        NavigatorProvider(BaseView view) {
            super(0, view, BaseView.class, "provideNavigator", "provideNavigator()Lru/terrakok/cicerone/Navigator;", 0);
        }

        @Override
        public final ru.terrakok.cicerone.Navigator invoke() {
            return ((BaseView) receiver).provideNavigator();
        }
    }
}
