package biz.i20.fire_android.base;

/**
 * A single shared, stateless instance that ignores every command.
 */
final class EmptyNavigator implements p.a.a.d_2 {
    public static final EmptyNavigator INSTANCE = new EmptyNavigator();
    @Override
    public final void a(p.a.a.h.c_2 command) {
    }
}
