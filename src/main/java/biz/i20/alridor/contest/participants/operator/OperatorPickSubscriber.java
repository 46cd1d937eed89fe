package biz.i20.alridor.contest.participants.operator;

import androidx.appcompat.app.AppCompatActivity;

import biz.i20.alridor.util.AppUtils;
import biz.i20.alridor.util.SingleChoiceDialog;

import g.d.b0;
import g.d.z;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class OperatorPickSubscriber<T> implements b0<e.a.b.c.a.a.n.a> {

  final List operators;
  final e.a.b.c.a.a.n.a selected;
  final AppCompatActivity activity;

  OperatorPickSubscriber(List operators, e.a.b.c.a.a.n.a selected, AppCompatActivity activity) {
    this.operators = operators;
    this.selected = selected;
    this.activity = activity;
  }

  /**
   * Each call builds and shows a fresh dialog, so repeated calls open separate dialogs.
   */
  @Override
  public final void a(z<e.a.b.c.a.a.n.a> source) {
    Intrinsics.checkNotNullParameter(source, "source");
    SingleChoiceDialog dialog = SingleChoiceDialog.Companion.create(this.operators);
    dialog.withSelectedItem(selected);
    // Labels come from the operator title resolved against the activity, so this mapper holds a
    // reference to it.
    final class OperatorNameMapper extends Lambda<String>
        implements kotlin.jvm.functions.Function1<e.a.b.c.a.a.n.a, String> {

      OperatorNameMapper() {
        super(1);
      }

      @Override
      public final String invoke(e.a.b.c.a.a.n.a it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return AppUtils.INSTANCE.getOperatorTitle(it, activity);
      }
    }
    dialog.withLabelMapper(new OperatorNameMapper());
    // Selection, labels and listener are all set before the dialog is shown.
    dialog.withListener(new OperatorPickCallback(source));
    dialog.show(activity.u(), null);
  }
}
