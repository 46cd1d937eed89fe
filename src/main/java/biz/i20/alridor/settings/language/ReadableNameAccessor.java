/*
 * Property reference reading Language.readableName, used as the language picker's label mapper.
 */
package biz.i20.alridor.settings.language;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.reflect.KProperty1;

final class ReadableNameAccessor extends PropertyReference1Impl {
    public static final KProperty1 INSTANCE = new ReadableNameAccessor();

    ReadableNameAccessor() {
        super(Language.class, "readableName", "getReadableName()Ljava/lang/String;", 0);
    }

    public Object get(Object obj) {
        // The argument must be a Language, or the cast fails.
        return ((Language) obj).getReadableName();
    }
}
