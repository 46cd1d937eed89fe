/*
 * Navigator that ignores every command; its single shared instance is BaseView's default
 * navigator.
 */
package biz.i20.fire_android.base;

final class EmptyNavigator implements ru.terrakok.cicerone.Navigator {
    public static final EmptyNavigator INSTANCE = new EmptyNavigator();
    @Override
    public final void applyCommand(ru.terrakok.cicerone.commands.Command command) {
    }
}
