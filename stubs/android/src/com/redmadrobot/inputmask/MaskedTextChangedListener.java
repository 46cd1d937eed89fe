// Stand-in for the input-mask library (not served by Maven): written from this app's callers.
package com.redmadrobot.inputmask;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps a field's text in the shape of a mask such as "+[0] ([000]) [000]-[00]-[0099999]": inside
 * brackets 0 is a required digit and 9 an optional one, the characters outside are written in by
 * the mask. Reports whether every required digit is there, the digits, and the shown text.
 */
public class MaskedTextChangedListener implements TextWatcher {
    private static final char REQUIRED = '0';
    private static final char OPTIONAL = '9';

    private final List<char[]> mask = new ArrayList<>();
    private final boolean autocomplete;
    private final EditText field;
    private final TextWatcher listener;
    private final ValueListener valueListener;
    private boolean editing;
    private String previous = "";

    public MaskedTextChangedListener(String format, boolean autocomplete, EditText field,
            TextWatcher listener, ValueListener valueListener) {
        this.autocomplete = autocomplete;
        this.field = field;
        this.listener = listener;
        this.valueListener = valueListener;
        boolean inside = false;
        for (char c : format.toCharArray()) {
            if (c == '[' || c == ']') {
                inside = c == '[';
            } else {
                // {character, 1 when it is a digit slot}
                mask.add(new char[]{c, (char) (inside && (c == REQUIRED || c == OPTIONAL) ? 1 : 0)});
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (listener != null && !editing) {
            listener.beforeTextChanged(s, start, count, after);
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (listener != null && !editing) {
            listener.onTextChanged(s, start, before, count);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (editing) {
            return;
        }
        String text = s.toString();
        boolean deleting = text.length() < previous.length();
        StringBuilder digits = digitsOf(text);
        // Deleting a written-in character alone would leave the digits as they were: take the
        // digit before it away instead.
        if (deleting && digits.length() > 0 && digits.toString().contentEquals(digitsOf(previous))) {
            digits.setLength(digits.length() - 1);
        }
        StringBuilder formatted = new StringBuilder();
        StringBuilder extracted = new StringBuilder();
        boolean complete = true;
        int next = 0;
        for (char[] element : mask) {
            boolean slot = element[1] == 1;
            if (slot) {
                if (next < digits.length()) {
                    formatted.append(digits.charAt(next));
                    extracted.append(digits.charAt(next++));
                } else {
                    complete &= element[0] != REQUIRED;
                    if (element[0] == REQUIRED) {
                        break;
                    }
                }
            } else if (next < digits.length() || (autocomplete && !deleting && digits.length() > 0)) {
                formatted.append(element[0]);
            } else {
                break;
            }
        }
        String shown = formatted.toString();
        editing = true;
        s.replace(0, s.length(), shown);
        editing = false;
        field.setSelection(s.length());
        previous = shown;
        if (listener != null) {
            listener.afterTextChanged(s);
        }
        if (valueListener != null) {
            valueListener.onTextChanged(complete, extracted.toString(), shown);
        }
    }

    private static StringBuilder digitsOf(String text) {
        StringBuilder digits = new StringBuilder();
        for (char c : text.toCharArray()) {
            if (Character.isDigit(c)) {
                digits.append(c);
            }
        }
        return digits;
    }

    /** Told the mask's state after each change. */
    public interface ValueListener {
        void onTextChanged(boolean maskFilled, String extractedValue, String formattedValue);
    }
}
