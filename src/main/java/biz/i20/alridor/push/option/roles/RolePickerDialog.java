/*
 * Presents RolePicker in a full-width dialog fragment and exposes the result as a Maybe of
 * RoleSelection. Each subscription to the Maybe from createRolePicker builds a new dialog and
 * picker, stores the emitter and shows the fragment. Picking calls onSuccess and then dismisses,
 * and dismissing by any route calls onComplete, which the emitter ignores after a success. The
 * Maybe therefore either yields the pick or completes empty. Disposing the subscription runs the
 * cancellable, which dismisses the dialog.
 */
package biz.i20.alridor.push.option.roles;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;

import app.ui.text.ViewExtensionsKt;

import biz.alridor.ids.R;
import biz.i20.alridor.binding.FrameContentBinding;

import io.reactivex.Maybe;
import io.reactivex.MaybeEmitter;
import io.reactivex.MaybeOnSubscribe;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RolePickerDialog extends DialogFragment {
    public static final DialogFactory Companion = new DialogFactory(null);
    /**
     * Must be set through setViewModel before the dialog is shown, since onCreateView and
     * onViewCreated read it.
     */
    private RolePicker viewModel;
    private HashMap viewCache;
    /**
     * Null for a dialog not created through RolePickerSource, and onDismiss then has nothing to
     * complete.
     */
    private MaybeEmitter<RoleSelection> emitter;

    public static final void setViewModel(RolePickerDialog dialog, RolePicker viewModel) {
        dialog.viewModel = viewModel;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        // Runs on every dismissal, including the one that follows a pick; the emitter ignores this
        // completion when onSuccess already ran, so a pick is never turned into an empty result.
        if (emitter != null) {
            emitter.onComplete();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Empties the view cache, if one was created, whenever the view is torn down.
        clearViewCache();
    }

    @Override
    public int getTheme() {
        return R.style.MaterialAlertDialogStyle;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        RolePicker picker = viewModel;
        // Listeners are bound only now, after onCreateView has let the picker create its view and
        // binding, because bindListeners needs that binding.
        if (picker == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vm");
        }
        picker.bindListeners();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Intrinsics.checkNotNullExpressionValue(dialog, "super.onCreateDialog(savedInstanceState)");
        // Window features must be requested before the dialog's content is set, which is why this
        // happens as soon as the dialog exists.
        dialog.requestWindowFeature(1);
        Window window = dialog.getWindow();
        if (window != null) {
            // The window can be null; when present it takes the full width and only the height its
            // content needs.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return dialog;
    }

    public void clearViewCache() {
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, R.layout.saas_dialog_wrap_wrap, container, false);
        Intrinsics.checkNotNullExpressionValue(binding, "DataBindingUtil.inflate(\u2026p_wrap, container, false)");
        FrameContentBinding frameBinding = (FrameContentBinding) binding;
        FrameLayout layout = frameBinding.frame;
        RolePicker picker = viewModel;
        if (picker == null) {
            // Re-created by the fragment manager after the activity was: the picker and the
            // subscription it answered are gone, so the dialog closes.
            dismiss();
            return null;
        }
        // The picker's view goes into the frame of the shared dialog layout; createView also
        // creates the binding that bindListeners uses later.
        layout.addView(picker.createView(inflater, layout));
        TextView view = frameBinding.label;
        Intrinsics.checkNotNullExpressionValue(view, "binding.title");
        ViewExtensionsKt.setTextOrGone(view, getString(R.string.role_picker_title));
        return frameBinding.getRoot();
    }

    public static final class DialogFactory {
        private DialogFactory() {
        }

        public DialogFactory(DefaultConstructorMarker marker) {
            this();
        }

        public final Maybe<RoleSelection> createRolePicker(final AppCompatActivity activity, final biz.i20.alridor.accesspicker.RoleSelection roles) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            Intrinsics.checkNotNullParameter(roles, "roles");
            // Nothing is shown until subscription, and each subscriber gets its own dialog.
            Maybe maybe = Maybe.create(new RolePickerSource<>(roles, activity));
            Intrinsics.checkNotNullExpressionValue(maybe, "Maybe.create { source ->\u2026entManager, null)\n      }");
            return maybe;
        }

        static final class RolePickerSource<T> implements MaybeOnSubscribe<RoleSelection> {
            final biz.i20.alridor.accesspicker.RoleSelection roles;
            final AppCompatActivity activity;

            RolePickerSource(biz.i20.alridor.accesspicker.RoleSelection roles, AppCompatActivity activity) {
                this.roles = roles;
                this.activity = activity;
            }

            @Override
            public final void subscribe(MaybeEmitter<RoleSelection> source) {
                Intrinsics.checkNotNullParameter(source, "source");
                final RolePickerDialog dialog = new RolePickerDialog();
                // The picker is attached before show so onCreateView finds it; the handler gets
                // this subscription's emitter and this dialog.
                RolePickerDialog.setViewModel(dialog, RolePicker.Companion.create(roles,
                        new RoleSelectedHandler(source, dialog)));
                // Stored so that a dismissal without a pick completes the Maybe empty.
                dialog.emitter = source;
                DismissAction dismissAction = new DismissAction(dialog);
                // Disposing the subscription dismisses the dialog, which then calls onComplete;
                // the emitter drops that call because it is already disposed.
                source.setCancellable(new DisposableAdapter(dismissAction));
                dialog.show(activity.getSupportFragmentManager(), null);
            }

            static final class RoleSelectedHandler extends Lambda implements Function1 {
                final MaybeEmitter source;
                final RolePickerDialog dialog;

                RoleSelectedHandler(MaybeEmitter source, RolePickerDialog dialog) {
                    super(1);
                    this.source = source;
                    this.dialog = dialog;
                }

                public final void onRoleSelected(RoleSelection it) {
                    Intrinsics.checkNotNullParameter(it, "it");
                    // Success is emitted before dismissal, so the onComplete from onDismiss comes
                    // second and is ignored.
                    source.onSuccess(it);
                    dialog.dismiss();
                }

                @Override
                public Object invoke(Object o) {
                    onRoleSelected((RoleSelection) o);
                    return Unit.INSTANCE;
                }
            }

            static final class DismissAction extends FunctionReferenceImpl implements Function0 {
                DismissAction(RolePickerDialog dialog) {
                    super(0, dialog, RolePickerDialog.class, "dismiss", "dismiss()V", 0);
                }

                @Override
                public Object invoke() {
                    dismissDialog();
                    return Unit.INSTANCE;
                }

                /**
                 * Calls dismiss on the dialog stored as the reference receiver.
                 */
                public final void dismissDialog() {
                    ((RolePickerDialog) receiver).dismiss();
                }
            }
        }
    }
}
