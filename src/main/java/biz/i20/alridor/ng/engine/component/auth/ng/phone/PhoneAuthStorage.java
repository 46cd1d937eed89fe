/*
 * Holds the one value that sendCode saves and verifyCode reads back, through saveMaskedPhone and
 * getSavedPhone.
 */
package biz.i20.alridor.ng.engine.component.auth.ng.phone;

public interface PhoneAuthStorage {
    void saveMaskedPhone(String userKey);

    String getSavedPhone();
}
