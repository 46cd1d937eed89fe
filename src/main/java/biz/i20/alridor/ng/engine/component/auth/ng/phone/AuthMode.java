package biz.i20.alridor.ng.engine.component.auth.ng.phone;

/** The step of the phone sign-in: the number is typed, or the SMS code. */
public enum AuthMode {
    INPUT_PHONE,
    ENTER_CODE
}
