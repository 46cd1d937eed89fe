/*
 * Holds either a value or an error, with a flag telling which one is set. The value constructor
 * sets success even when the value is null, while the error constructor requires a non-null error.
 * The shared companion's failure and success simply call these two constructors.
 */
package biz.i20.fire_android.rx;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Result<T> {
    public static final Companion companion = new Companion(null);
    /**
     * Fixed by the constructor that was used; the field for the other outcome stays null.
     */
    private final boolean success;
    private T value;
    private Throwable error;

    public final T getValue() {
        return this.value;
    }

    public final Throwable getError() {
        return this.error;
    }

    public final boolean isSuccess() {
        return this.success;
    }

    public Result(T value) {
        this.success = true;
        this.value = value;
    }

    public Result(Throwable error) {
        Intrinsics.checkNotNullParameter(error, "error");
        this.success = false;
        this.error = error;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final <T> Result<T> failure(Throwable err) {
            Intrinsics.checkNotNullParameter(err, "err");
            return new Result<>(err);
        }

        public final <T> Result<T> success(T o) {
            return new Result<>(o);
        }
    }
}
