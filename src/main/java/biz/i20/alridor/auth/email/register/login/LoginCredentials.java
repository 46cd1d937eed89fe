/*
 * Mutable pair of login and password, both nullable, that the fragment writes into its fields.
 * Equality and hash compare both strings by value, and Companion.empty gives a pair of nulls.
 */
package biz.i20.alridor.auth.email.register.login;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class LoginCredentials {
    private String login;
    private String password;

    public static final Companion Companion = new Companion(null);

    public LoginCredentials(String login, String password) {
        this.login = login;
        this.password = password;
    }

    public final String getLogin() {
        return this.login;
    }

    public final String getPassword() {
        return this.password;
    }

    public final void setLogin(String login) {
        this.login = login;
    }

    public final void setPassword(String password) {
        this.password = password;
    }

    @Override
    public boolean equals(Object other) {
        // The same reference is equal at once; otherwise the other object must be a
        // LoginCredentials whose login and password are equal, with two nulls counting as equal.
        if (this != other) {

            if (other instanceof LoginCredentials) {

                LoginCredentials credentials = (LoginCredentials) other;

                if (Intrinsics.areEqual(this.login, credentials.login) && Intrinsics.areEqual(this.password, credentials.password)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        String login = this.login;
        // Null parts count as 0. Example: login "a" (hash 97) with a null password gives 97 * 31 +
        // 0 = 3007; both null give 0.
        int result = (login != null ? login.hashCode() : 0) * 31;
        String password = this.password;
        result += password != null ? password.hashCode() : 0;
        return result;
    }

    @Override
    public String toString() {
        return "AuthLoginPasswordVm(login=" + this.login + ", password=" + this.password + ")";
    }

    public static final class Companion {
        public final LoginCredentials empty() {
            // Both fields null; showCredentials turns this into two empty fields.
            return new LoginCredentials(null, null);
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
