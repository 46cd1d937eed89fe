/*
 * Immutable value pairing a list loading phase with an optional error, compared by both fields.
 * SynopsisListManagerImpl publishes one on every phase change.
 */
package biz.i20.alridor.ng.engine.manager.protobrain;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.jvm.internal.Intrinsics;

public final class ListState {

    private final Throwable error;
    private final State state;

    /**
     * SynopsisListManagerImpl uses the plain states while its list is empty and the _PAGE variants
     * once it holds items. EMPTY means a load finished with nothing to show.
     */
    public enum State {
        DATA,
        PROGRESS,
        PROGRESS_PAGE,
        ERROR,
        ERROR_PAGE,
        EMPTY
    }

    /**
     * state must be non-null; error may be null.
     */
    public ListState(State state, Throwable error) {
        Intrinsics.checkNotNullParameter(state, "state");
        this.state = state;
        this.error = error;
    }

    // Default-argument constructor: bit 2 of the mask replaces the error with null.
    public ListState(State state, Throwable err, int mask, DefaultConstructorMarker marker) {
        this(state, (mask & 2) != 0 ? null : err);
    }

    public final Throwable getError() {
        return error;
    }

    public final State getState() {
        return state;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof ListState) {
                ListState other = (ListState) o;
                // Throwable does not override equals, so two ERROR states are equal only when they
                // hold the very same exception instance.
                if (Intrinsics.areEqual(this.state, other.state) && Intrinsics.areEqual(this.error, other.error)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        State currentState = this.state;
        // For example, with no error the hash is state.hashCode() * 31 + 0.
        int result = (currentState != null ? currentState.hashCode() : 0) * 31;
        Throwable currentError = this.error;
        return result + (currentError != null ? currentError.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "ListState(state=" + this.state + ", err=" + this.error + ")";
    }
}
