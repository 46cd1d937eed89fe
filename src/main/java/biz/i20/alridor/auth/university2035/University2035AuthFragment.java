package biz.i20.alridor.auth.university2035;

/**
 * Model variable of the web sign-in layout (view_university2035_auth); the layout reads none of
 * its members.
 */
public class University2035AuthFragment {
}
