package biz.i20.alridor.datepicker;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;
import org.threeten.bp.LocalDate;

/**
 * Adapts any single-argument callback to a Function1 of LocalDate. invoke passes the date straight
 * to the wrapped callback and returns Unit, so the callback's own return value is dropped.
 */
final class DateSetForwarder extends Lambda<Unit> implements Function1<LocalDate, Unit> {
    final Function1 onDateSet;

    DateSetForwarder(Function1 onDateSet) {
        super(1);
        this.onDateSet = onDateSet;
    }


    public final void forward(@NotNull LocalDate it) {
        this.onDateSet.invoke(it);
    }

    @Override
    public Unit invoke(LocalDate it) {
        forward(it);
        return Unit.INSTANCE;
    }
}
