/*
 * Holds the subscription logic for the operator picker Single. On each subscription it builds a
 * single-choice dialog over the given permissions, preselects the current one, labels each entry
 * with its operator title and shows the dialog on the activity's fragment manager. The dialog's
 * listener is an OperatorPickCallback that wraps the emitter, so picking an item completes the
 * Single.
 */
package biz.i20.alridor.contest.participants.operator;

import androidx.appcompat.app.AppCompatActivity;

import biz.i20.alridor.util.AppUtils;
import biz.i20.alridor.util.SingleChoiceDialog;

import io.reactivex.SingleOnSubscribe;
import io.reactivex.SingleEmitter;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class OperatorPickSubscriber<T> implements SingleOnSubscribe<app.data.permission.Permission> {

  final List operators;
  final app.data.permission.Permission selected;
  final AppCompatActivity activity;

  OperatorPickSubscriber(List operators, app.data.permission.Permission selected, AppCompatActivity activity) {
    this.operators = operators;
    this.selected = selected;
    this.activity = activity;
  }

  @Override
  public final void subscribe(SingleEmitter<app.data.permission.Permission> source) {
    Intrinsics.checkNotNullParameter(source, "source");
    SingleChoiceDialog dialog = SingleChoiceDialog.Companion.create(this.operators);
    dialog.withSelectedItem(selected);
    // This is a Kotlin function object of arity one, which is why the constructor passes 1 to
    // Lambda. It turns each permission into its display title, using the activity as context.
    final class OperatorNameMapper extends Lambda<String>
        implements kotlin.jvm.functions.Function1<app.data.permission.Permission, String> {

      OperatorNameMapper() {
        super(1);
      }

      @Override
      public final String invoke(app.data.permission.Permission it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return AppUtils.INSTANCE.getOperatorTitle(it, activity);
      }
    }
    dialog.withLabelMapper(new OperatorNameMapper());
    dialog.withListener(new OperatorPickCallback(source));
    dialog.show(activity.getSupportFragmentManager(), null);
  }
}
