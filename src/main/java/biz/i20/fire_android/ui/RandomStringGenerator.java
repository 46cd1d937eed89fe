/*
 * Generates random strings of a fixed length by picking each character uniformly from a symbol set
 * with the given Random. The no-argument constructor routes through the mask constructor to select
 * 16 characters, a SecureRandom and the 62 default symbols.
 */
package biz.i20.fire_android.ui;

import java.security.SecureRandom;
import java.util.Locale;
import java.util.Random;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * @param length длина строки
 * @param random Рандом
 * @param symbols символы, не менее 2
 */
public final class RandomStringGenerator {

    private static final String DEFAULT_SYMBOLS;
    private static final String LOWERCASE_ALPHABET;

    static {
        Locale locale = Locale.ROOT;
        Intrinsics.checkNotNullExpressionValue(locale, "Locale.ROOT");
        String it = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
        LOWERCASE_ALPHABET = it.toLowerCase(locale);
        Intrinsics.checkNotNullExpressionValue(LOWERCASE_ALPHABET, "(this as java.lang.String).toLowerCase(locale)");
        // Uppercase letters, then the same letters lowercased with Locale.ROOT, then digits: 26 +
        // 26 + 10 = 62 symbols.
        DEFAULT_SYMBOLS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ" + LOWERCASE_ALPHABET + "0123456789";
    }

    private final Random random;
    private final char[] symbols;
    private final char[] buffer;

    public RandomStringGenerator(int length, Random random, String symbols) {
        Intrinsics.checkNotNullParameter(random, "random");
        Intrinsics.checkNotNullParameter(symbols, "symbols");
        // Length must be at least 1 and symbols at least 2 characters long; otherwise
        // IllegalArgumentException with "Failed requirement.".
        if (!(length >= 1)) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        } else if (!(symbols.length() >= 2)) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        } else {
            this.random = random;
            char[] chars = symbols.toCharArray();
            Intrinsics.checkNotNullExpressionValue(chars, "(this as java.lang.String).toCharArray()");
            this.symbols = chars;
            // One buffer per instance, overwritten by every generate call.
            this.buffer = new char[length];
        }
    }

    // Synthetic defaults constructor: each set bit of the mask selects the default value
    public RandomStringGenerator(int length, Random random, String symbols, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? 16 : length,
                (mask & 2) != 0 ? new SecureRandom() : random,
                (mask & 4) != 0 ? DEFAULT_SYMBOLS : symbols);
    }

    public RandomStringGenerator() {
        // Mask 7 = 1 + 2 + 4 sets all three bits, so the zero and null arguments are all replaced;
        // mask 5 would default length and symbols but keep the passed Random.
        this(0, null, null, 7, null);
    }

    public final String generate() {
        int i = 0;

        for (int length = this.buffer.length; i < length; ++i) {
            char[] buffer = this.buffer;
            char[] symbols = this.symbols;
            // nextInt(n) returns 0 to n-1, so the index always lies inside symbols.
            buffer[i] = this.symbols[this.random.nextInt(symbols.length)];
        }

        // new String copies the buffer, so later calls don't change strings already returned.
        return new String(this.buffer);
    }
}
