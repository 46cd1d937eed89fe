/*
 * Stages of contest registration: opening soon, open, unavailable, or ended.
 */
package biz.i20.alridor.contest.registration;

public enum RegistrationState {
    REGISTRATION_WILL_START_SOON,
    REGISTRATION_AVAILABLE,
    REGISTRATION_UNAVAILABLE,
    REGISTRATION_END;
}
