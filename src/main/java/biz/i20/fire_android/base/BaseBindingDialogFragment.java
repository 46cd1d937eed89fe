/*
 * Base for full-screen dialog fragments whose content comes from a data-binding layout, with
 * message display and Rx subscription tracking built in. onCreateDialog builds a title-less Dialog
 * around an empty FrameLayout. onCreateView then inflates getLayoutId into a binding, hands
 * control to onBindingReady and returns the binding's root as the view. Subscriptions are
 * delegated to a DisposableTracker owned by the fragment, and its composite disposable is disposed
 * in onDestroy. getBinding must not be read before onCreateView has inflated the layout.
 */
package biz.i20.fire_android.base;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.databinding.ViewDataBinding;

import app.tracking.DisposableTracker;
import app.tracking.Trackable;

import biz.i20.fire_android.observable.BooleanObservable;
import biz.i20.fire_android.ui.DialogUtils;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public abstract class BaseBindingDialogFragment<Binding extends ViewDataBinding> extends AppCompatDialogFragment implements MessageView, Trackable {
    /**
     * Set only in onCreateView and null before that, which getBinding turns into an exception.
     */
    private Binding binding;
    private final DisposableTracker rxHelper = new DisposableTracker();



    /**
     * Starts false, and getLoadingState returns this same object each time, so anything observing
     * it sees later changes.
     */
    private BooleanObservable loadingState = new BooleanObservable();

    public final BooleanObservable getLoadingState() {
        return loadingState;
    }

    /**
     * Throws Kotlin's uninitialized-property exception instead of returning null when called
     * before onCreateView.
     */
    protected final Binding getBinding() {
        Binding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        return binding;
    }

    /**
     * Called from onCreateView after the binding is assigned and before the root is returned, so
     * getBinding already works inside it.
     */
    protected abstract void onBindingReady(Bundle savedInstanceState);

    protected abstract int getLayoutId();

    /**
     * Invoked from onDestroyView after the superclass has torn the view down.
     */
    public abstract void onViewReady();

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        int theme = android.R.style.Theme;
        // Style 0 is DialogFragment.STYLE_NORMAL, combined with the platform
        // android.R.style.Theme.
        setStyle(0, theme);
        androidx.fragment.app.FragmentActivity activity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
        FrameLayout layout = new FrameLayout(activity);
        // Width matches the parent and height wraps the content; the dialog's window is then sized
        // to fill the screen in both directions.
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        Window window = dialog.getWindow();
        // getWindow can return null, so the full-size layout is applied only when a window exists.
        if (window != null) window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        // Passing false for attachToParent leaves attaching to the fragment machinery, which adds
        // the returned root itself.
        ViewDataBinding inflate = androidx.databinding.DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "DataBindingUtil.inflate(…youtId, container, false)");
        // Unchecked cast: getLayoutId must name a layout whose generated binding class is Binding,
        // or a ClassCastException appears at the first typed use in a subclass.
        binding = (Binding) inflate;

        onBindingReady(savedInstanceState);
        // Read again after onBindingReady; the null branch throws the same way getBinding does.
        Binding binding = this.binding;
        if (binding != null) {
            View root = binding.getRoot();
            Intrinsics.checkNotNullExpressionValue(root, "this.binding.root");
            return root;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        onViewReady();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes the tracker's composite, stopping subscriptions added through this fragment; a
        // disposed CompositeDisposable also disposes anything added to it afterwards.
        getDisposables().dispose();
    }

    @Override
    public void showMessage(CharSequence message) {
        Intrinsics.checkNotNullParameter(message, "message");
        // A null title gives an OK dialog that shows only the message.
        showDialog(null, message);
    }

    public void showDialog(CharSequence title, CharSequence message) {
        Intrinsics.checkNotNullParameter(message, "message");
        // Builds a one-button dialog through DialogUtils on the host activity and shows it
        // immediately.
        DialogUtils.buildOkDialog(getActivity(), title, message).show();
    }

    public void showToast(String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showMessageResource(int resourceId) {
        String string = getString(resourceId);
        Intrinsics.checkNotNullExpressionValue(string, "getString(message)");
        // Resource messages go to the dialog, not to a toast; showToastResource is the toast
        // counterpart.
        showDialog(null, string);
    }

    @Override
    public void showToastResource(int resourceId) {
        String string = getString(resourceId);
        Intrinsics.checkNotNullExpressionValue(string, "getString(resourceId)");
        showToast(string);
    }

    public final void showDialogFrom(androidx.fragment.app.FragmentActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // A null tag is passed, so the dialog cannot later be looked up by tag in the fragment
        // manager.
        show(activity.getSupportFragmentManager(), null);
    }

    @Override
    public io.reactivex.disposables.CompositeDisposable getDisposables() {
        return rxHelper.getDisposables();
    }

    @Override
    public Map<String, io.reactivex.disposables.Disposable> getSubscriptions() {
        return rxHelper.getSubscriptions();
    }

    @Override
    public io.reactivex.disposables.Disposable connect(io.reactivex.disposables.Disposable disposable) {
        Intrinsics.checkNotNullParameter(disposable, "disposable");
        // Each Trackable method forwards to rxHelper and returns its argument, so the call can sit
        // inside an Rx expression.
        rxHelper.connect(disposable);
        return disposable;
    }

    @Override
    public io.reactivex.disposables.Disposable replaceTagged(String subscriptionTag, io.reactivex.disposables.Disposable disposable) {
        Intrinsics.checkNotNullParameter(subscriptionTag, "subscriptionTag");
        Intrinsics.checkNotNullParameter(disposable, "disposable");
        rxHelper.replaceTagged(subscriptionTag, disposable);
        return disposable;
    }

    @Override
    public io.reactivex.disposables.Disposable addDisposable(io.reactivex.disposables.Disposable disposable) {
        Intrinsics.checkNotNullParameter(disposable, "disposable");
        rxHelper.addDisposable(disposable);
        return disposable;
    }

    @Override
    public void disposeTag(String subscriptionTag) {
        Intrinsics.checkNotNullParameter(subscriptionTag, "subscriptionTag");
        rxHelper.disposeTag(subscriptionTag);
    }

    @Override
    public void openSettings() {
        // requireActivity throws when the fragment is not attached, so settings open only from an
        // attached fragment.
        app.ui.util.AttributeDimensionReader.INSTANCE.openSettings(requireActivity());
    }
}
