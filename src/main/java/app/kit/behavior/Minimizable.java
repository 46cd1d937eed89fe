package app.kit.behavior;

/**
 * A player layout that can give up its fixed height: minimized, the player takes the room the
 * other parts leave.
 */
public interface Minimizable {
    void onMinimized();
}
