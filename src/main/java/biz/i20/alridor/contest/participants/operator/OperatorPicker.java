package biz.i20.alridor.contest.participants.operator;

import androidx.appcompat.app.AppCompatActivity;

import io.reactivex.Single;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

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

    public Factory(DefaultConstructorMarker marker) {
      this();
    }

    /**
     * The selected operator may be null and is passed on as the dialog's preselected item.
     */
    public final Single<app.data.permission.Permission> pickOperator(AppCompatActivity activity, app.data.permission.Permission selected,
        List<? extends app.data.permission.Permission> operators) {
      Intrinsics.checkNotNullParameter(activity, "activity");
      Intrinsics.checkNotNullParameter(operators, "operators");
      // Nothing is shown here; the subscriber builds and shows a new dialog each time its callback
      // runs.
      Single single = Single.create(new OperatorPickSubscriber<app.data.permission.Permission>(operators, selected, activity));
      Intrinsics.checkNotNullExpressionValue(single, "Single.create { source -…entManager, null)\n      }");
      return single;
    }

  }
}
