/*
 * Contract the sign-in presenter drives: fill the credential fields and close the screen, plus the
 * messages inherited from MessageView.
 */
package biz.i20.alridor.auth.email.register.login;

import biz.i20.fire_android.base.MessageView;

public interface EmailAuthView extends MessageView {
    void showCredentials(LoginCredentials credentials);

    void close();
}
