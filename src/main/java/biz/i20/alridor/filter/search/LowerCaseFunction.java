package biz.i20.alridor.filter.search;

import kotlin.h0.c.l_2;
import kotlin.h0.d.k_2;
import kotlin.o0.j_2;

final class LowerCaseFunction extends k_2 implements l_2<String, String> {

    public static final LowerCaseFunction INSTANCE = new LowerCaseFunction();

    @Override
    public final String l(String p1) {
        kotlin.h0.d.l_2.g(p1, "p1");
        // This uses the default locale, so the lowercasing of some letters depends on the device's
        // language settings.
        String lowerCased = p1.toLowerCase();
        kotlin.h0.d.l_2.f(lowerCased, "(this as java.lang.String).toLowerCase()");
        return lowerCased;
    }

    LowerCaseFunction() {
        super(1, j_2.class, "toLowerCase", "toLowerCase(Ljava/lang/String;)Ljava/lang/String;", 1);
    }
}
