package biz.i20.alridor.contest.participants.operator;

import androidx.appcompat.app.c_2;

import biz.i20.alridor.util.AppUtils;
import biz.i20.alridor.util.SingleChoiceDialog;

import g.d.b0;
import g.d.z;

import java.util.List;

import kotlin.h0.d.l_2;
import kotlin.h0.d.m_2;

final class OperatorPickSubscriber<T> implements b0<e.a.b.c.a.a.n.a> {

  final List operators;
  final e.a.b.c.a.a.n.a selected;
  final c_2 activity;

  OperatorPickSubscriber(List operators, e.a.b.c.a.a.n.a selected, c_2 activity) {
    this.operators = operators;
    this.selected = selected;
    this.activity = activity;
  }

  /**
   * Each call builds and shows a fresh dialog, so repeated calls open separate dialogs.
   */
  @Override
  public final void a(z<e.a.b.c.a.a.n.a> source) {
    l_2.g(source, "source");
    SingleChoiceDialog dialog = SingleChoiceDialog.Companion.create(this.operators);
    dialog.withSelectedItem(selected);
    // Labels come from the operator title resolved against the activity, so this mapper holds a
    // reference to it.
    final class OperatorNameMapper extends m_2<String>
        implements kotlin.h0.c.l_2<e.a.b.c.a.a.n.a, String> {

      OperatorNameMapper() {
        super(1);
      }

      @Override
      public final String l(e.a.b.c.a.a.n.a it) {
        l_2.g(it, "it");
        return AppUtils.INSTANCE.getOperatorTitle(it, activity);
      }
    }
    dialog.withLabelMapper(new OperatorNameMapper());
    // Selection, labels and listener are all set before the dialog is shown.
    dialog.withListener(new OperatorPickCallback(source));
    dialog.show(activity.u(), null);
  }
}
