/*
 * Contract that presenters and transformers call to show messages and toasts, and to open
 * settings, on a view.
 */
package biz.i20.fire_android.base;

public interface MessageView {
    void showMessage(CharSequence message);

    void showMessageResource(int message);

    void openSettings();

    void showToastResource(int resourceId);
}
