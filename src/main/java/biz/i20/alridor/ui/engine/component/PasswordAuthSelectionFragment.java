package biz.i20.alridor.ui.engine.component;

import biz.i20.alridor.auth.email.register.AuthSelectionFragment;
import biz.i20.alridor.component.Component;
import biz.i20.data.database.wrapper.PageViewModel;

import java.util.Collections;
import java.util.List;

/**
 * The sign-in component of projects with "bmLogin": the login and password form alone, with no
 * tab strip.
 */
public final class PasswordAuthSelectionFragment extends AuthSelectionFragment {

    public PasswordAuthSelectionFragment(PageViewModel<?, ?> obj, Component parent) {
        super(obj, parent);
    }

    @Override
    protected List<String> getAuthTypes() {
        return Collections.singletonList("password");
    }
}
