/*
 * Declares five compile-time int constants, ascending from 2131623936 to 2131623947, copied into
 * every class that reads them.
 */
package biz.talretix.fire_android;

public final class IdRes {
    public static final int act_comment = 2131623936;
    public static final int main_screen = 2131623941;
    public static final int menu_act = 2131623942;
    public static final int search_acts = 2131623946;
    public static final int skip = 2131623947;
}
