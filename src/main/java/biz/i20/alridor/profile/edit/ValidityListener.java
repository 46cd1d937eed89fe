/*
 * Lets a row receive validation results; PhoneInputItem and TextInputItem implement it.
 */
package biz.i20.alridor.profile.edit;

public interface ValidityListener {
    void setValid(boolean isValid);
}
