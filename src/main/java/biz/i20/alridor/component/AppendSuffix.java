/*
 * Range-bar label formatter that appends a fixed suffix to each label, so "9" with suffix "x"
 * becomes "9x".
 */
package biz.i20.alridor.component;

import com.appyvet.materialrangebar.IRangeBarFormatter;

final class AppendSuffix implements IRangeBarFormatter {
    final String suffix;

    AppendSuffix(String suffix) {
        this.suffix = suffix;
    }

    @Override
    public final String format(String text) {
        String value = this.suffix;
        return text + value;
    }
}
