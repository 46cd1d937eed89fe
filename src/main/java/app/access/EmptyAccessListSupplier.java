/*
 * Starting accessList slot of CollectionDefaults. Each call builds a new mutable list, so with
 * this default filterVisibleSequence collects no program ids.
 */
package app.access;

import java.util.ArrayList;
import java.util.List;

import app.user.model.UserProgram;
import kotlin.jvm.functions.Function0;

/** Default supplier that returns an empty access list. */
final class EmptyAccessListSupplier implements Function0<List<UserProgram>> {
    public static final EmptyAccessListSupplier INSTANCE = new EmptyAccessListSupplier();

    EmptyAccessListSupplier() {}

    @Override
    public final List<UserProgram> invoke() {
        return new ArrayList<>();
    }
}
