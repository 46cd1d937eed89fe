/*
 * Rx map function that turns each picked LocalDate into a LocalDateTime at one fixed time of day.
 */
package biz.i20.alridor.component.part;

import io.reactivex.functions.Function;
import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.LocalTime;

final class DateAtTimeMapper<T, R> implements Function<LocalDate, LocalDateTime> {
    /**
     * Set once at construction, and every mapped date gets it.
     */
    final LocalTime time;

    DateAtTimeMapper(LocalTime time) {
        this.time = time;
    }

    @Override
    public final LocalDateTime apply(LocalDate it) {
        return LocalDateTime.of(it, this.time);
    }
}
