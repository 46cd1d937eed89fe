package biz.i20.alridor.component;

import f.c.a.a;

/**
 * Formats range labels by appending the given suffix, such as a short hour unit, so "9" becomes
 * "9" plus that suffix.
 */
final class AppendSuffix implements a {
    final String suffix;

    AppendSuffix(String suffix) {
        this.suffix = suffix;
    }

    @Override
    public final String a(String text) {
        String value = this.suffix;
        return text + value;
    }
}
