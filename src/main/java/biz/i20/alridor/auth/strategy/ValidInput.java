/*
 * Immutable login and password pair that a strategy's validate produces and its toAuthInput
 * consumes, with value equality over both fields.
 */
package biz.i20.alridor.auth.strategy;

import kotlin.jvm.internal.Intrinsics;

public final class ValidInput {


    private final String login;

    private final String password;

    /**
     * login must be non-null or the check throws. password may be null when the strategy's
     * password check is off.
     */
    public ValidInput(final String login, final String password) {
        Intrinsics.checkNotNullParameter(login, "login");
        this.login = login;
        this.password = password;
    }

    public final String getLogin() {
        return this.login;
    }

    public final String getPassword() {
        return this.password;
    }

    /**
     * Equal when both login and password are equal; two null passwords count as equal.
     */
    public boolean equals(Object other) {
        if(this != other) {
            if(other instanceof ValidInput) {
                ValidInput input = (ValidInput)other;
                if(Intrinsics.areEqual(this.login, input.login) && Intrinsics.areEqual(this.password, input.password)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    /**
     * Computed as 31 times the login hash plus the password hash, using 0 for null. For example,
     * login "a" and password "a" (hash 97 each) give 31*97+97 = 3104.
     */
    public int hashCode() {
        int hashCode = this.login != null ? this.login.hashCode() : 0;
        String password = this.password;
        int hashCode2 = password != null ? password.hashCode() : 0;
        return hashCode * 31 + hashCode2;
    }

    public String toString() {
        return "ValidInput(login=" + this.login + ", password=" + this.password + ")";
    }
}
