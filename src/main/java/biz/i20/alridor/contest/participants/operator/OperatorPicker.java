package biz.i20.alridor.contest.participants.operator;

import androidx.appcompat.app.c_2;

import g.d.y;

import java.util.List;

import kotlin.h0.d.h_2;
import kotlin.h0.d.l_2;

/**
 * Prompts the user to choose one operator from a list of operators.
 */
public final class OperatorPicker {

  /**
   * The marker argument is ignored; this constructor only delegates to the private one.
   */
  public static final Factory factory = new Factory(null);

  /**
   * Shows the operator picker and emits the operator the user chose.
   */
  public static final class Factory {

    private Factory() {
    }

    public Factory(h_2 marker) {
      this();
    }

    /**
     * The selected operator may be null and is passed on as the dialog's preselected item.
     */
    public final y<e.a.b.c.a.a.n.a> pickOperator(c_2 activity, e.a.b.c.a.a.n.a selected,
        List<? extends e.a.b.c.a.a.n.a> operators) {
      l_2.g(activity, "activity");
      l_2.g(operators, "operators");
      // Nothing is shown here; the subscriber builds and shows a new dialog each time its callback
      // runs.
      y single = y.e(new OperatorPickSubscriber<e.a.b.c.a.a.n.a>(operators, selected, activity));
      l_2.f(single, "Single.create { source -…entManager, null)\n      }");
      return single;
    }

  }
}
