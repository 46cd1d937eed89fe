/*
 * Checks an email address when the Rx chain reaches it. A null address, or one that does not match
 * the platform email pattern, throws invalidInput, which fails the surrounding Single; the emitted
 * integer is ignored.
 */
package biz.i20.alridor.auth.email.presenter;

import biz.i20.alridor.error.ApiException;

import androidx.core.util.PatternsCompat;

import io.reactivex.functions.Consumer;

import java.util.regex.Pattern;

final class PatternValidator<T> implements Consumer<Integer> {
    final String email;

    PatternValidator(String email) {
        this.email = email;
    }

    @Override
    public final void accept(Integer it) {
        Pattern pattern = PatternsCompat.EMAIL_ADDRESS;
        String address = email;
        if (address == null) {
            throw ApiException.Companion.invalidInput();
        }
        if (!pattern.matcher(address).matches()) {
            throw ApiException.Companion.invalidInput();
        }
    }
}
