/*
 * Generates random strings of a fixed length, drawing each character from a symbol set with a
 * given Random. The second constructor fills in defaults for the parameters marked in its bit
 * mask.
 */
package biz.i20.alridor.util;

import java.security.SecureRandom;
import java.util.Locale;
import java.util.Random;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Класс для создания рандомных String заданной длины
 */
public final class RandomStringGenerator {

    private static final String lowerAlphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".toLowerCase(Locale.ROOT);
    /**
     * 26 upper-case letters, 26 lower-case letters and 10 digits, 62 symbols in total.
     */
    private static final String defaultSymbols = "ABCDEFGHIJKLMNOPQRSTUVWXYZ" + lowerAlphabet + "0123456789";
    private final Random random;
    private final char[] symbols;
    private final char[] buffer;

    public RandomStringGenerator(int length, Random random, String symbols) {
        this.random = random;
        if (length < 1) {
            throw new IllegalArgumentException();
        }
        if (symbols.length() < 2) {
            throw new IllegalArgumentException();
        }

        char[] charArray = symbols.toCharArray();
        this.symbols = charArray;
        buffer = new char[length];
    }

    // Подставляет значения по умолчанию для параметров, отмеченных битами mask
    public RandomStringGenerator(int length, Random random, String symbols, int mask, DefaultConstructorMarker marker) {
        // Example: mask 5 sets bits 1 and 4, giving length 16, the passed Random and the default
        // symbols. The passed symbols argument is then ignored.
        this((mask & 1) != 0 ? 16 : length,
                (mask & 2) != 0 ? new SecureRandom() : random,
                (mask & 4) != 0 ? defaultSymbols : symbols);
    }

    public final String generate() {
        int length = buffer.length;
        // Each position is picked uniformly by index, so a symbol listed twice in the set is twice
        // as likely.
        for (int idx = 0; idx < length; ++idx)
            buffer[idx] = symbols[random.nextInt(symbols.length)];
        // new String copies the buffer, so later calls that overwrite it do not change strings
        // already returned.
        return new String(buffer);
    }
}
