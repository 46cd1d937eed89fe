/*
 * Shows a multi-choice dialog over every role known to SettingsManager and exposes the user's pick
 * as a Single of roles. showChoiceDialog reads the role list and builds a ChoiceSource. Nothing is
 * shown until the Single is subscribed, and each subscription opens a new dialog fragment. The
 * fragment receives a SuccessForwarder bound to that subscription's emitter, which turns the
 * confirmed list into the Single's success value, and ChoiceLabelMapper supplies the text shown
 * for each role.
 */
package biz.i20.alridor.push.option.roles;

import androidx.appcompat.app.AppCompatActivity;

import app.user.model.Role;

import biz.i20.alridor.settings.SettingsManager;
import biz.i20.alridor.util.SettingTextResolver;
import biz.i20.alridor.multichoice.ChoiceDialogFragment;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ChoiceDialog {
    public static final ChoiceDialog INSTANCE = new ChoiceDialog();

    private ChoiceDialog() {
    }

    public final Single<List<Role>> showChoiceDialog(AppCompatActivity activity, String title, List<Role> selected) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(selected, "selected");
        // The role list is read here, when the Single is built, so a later subscription still
        // offers the roles as they were at this call.
        final List allRoles = ((SettingsManager) SettingsManager.Companion.getInstance()).getRoles();
        Single single = Single.create(new ChoiceSource<>(title, allRoles, selected, activity));
        Intrinsics.checkNotNullExpressionValue(single, "Single.create { source -\u2026gmentManager, null)\n    }");
        return single;
    }

    static final class ChoiceSource<T> implements SingleOnSubscribe {
        final String title;
        final List allRoles;
        final List selected;
        final AppCompatActivity activity;

        ChoiceSource(String title, List allRoles, List selected, AppCompatActivity activity) {
            this.title = title;
            this.allRoles = allRoles;
            this.selected = selected;
            this.activity = activity;
        }

        @Override
        public final void subscribe(SingleEmitter source) {
            Intrinsics.checkNotNullParameter(source, "source");
            // The emitter is not stored anywhere else, so the Single can succeed only through the
            // forwarder handed to the fragment here.
            ChoiceDialogFragment.factory.create(new SuccessForwarder(source), title, allRoles, selected,
                    ChoiceLabelMapper.LABEL).show(activity.getSupportFragmentManager(), null);
        }

        static final class SuccessForwarder extends FunctionReferenceImpl implements Function1 {
            SuccessForwarder(SingleEmitter emitter) {
                super(1, emitter, SingleEmitter.class, "onSuccess", "onSuccess(Ljava/lang/Object;)V", 0);
            }

            @Override
            public Object invoke(Object o) {
                deliver((List) o);
                return Unit.INSTANCE;
            }

            /**
             * Calls onSuccess on the emitter held as the reference receiver; the emitter ignores
             * any value after its first.
             */
            public final void deliver(List<Role> roles) {
                Intrinsics.checkNotNullParameter(roles, "roles");
                ((SingleEmitter) receiver).onSuccess(roles);
            }
        }

        static final class ChoiceLabelMapper extends Lambda<String> implements Function1<Role, String> {
            public static final ChoiceLabelMapper LABEL = new ChoiceLabelMapper();

            ChoiceLabelMapper() {
                super(1);
            }

            @Override
            public final String invoke(Role it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // Each role's label comes from SettingTextResolver's role-name lookup with its
                // default arguments.
                return SettingTextResolver.resolveRoleNameWithDefaults(SettingTextResolver.INSTANCE, it, 0, 2, null);
            }
        }
    }
}
