/*
 * Opens a user's content from several kinds of user input, and routes every subscription call to
 * the component it was built with. Each open method reduces its input to an entity and calls
 * openUser, which checks login. When the user is logged in, fetchUser shows a progress bar, loads
 * the entity and, on the main thread, opens the user content action, with errors shown as alerts.
 * Otherwise a warning appears. The Trackable methods forward to the component, so the load's
 * disposable is held by the component.
 */
package biz.i20.alridor.user.action;

import com.stfalcon.chatkit.commons.models.IUser;

import app.tracking.Trackable;

import biz.alridor.ids.R;
import biz.i20.alridor.alert.ui.AlertManager;
import biz.i20.alridor.navigation2.NavigationActions;
import biz.i20.alridor.channel.author.UserVm;
import biz.i20.alridor.component.Component;
import biz.i20.alridor.entity.repository.EntityRepository;
import biz.i20.alridor.session.UserManager;
import biz.i20.alridor.stream.FavoritesKt;
import biz.i20.alridor.util.ViewHelper;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.profile.Profile;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.Map;

public final class UserActionDelegate implements Trackable {
    private final Component component;

    public UserActionDelegate(Component component) {
        this.component = component;
    }

    private void fetchUser(EntityWrapper entity) {
        ViewHelper.instance.showActivityProgressBar();
        // doFinally hides the progress bar after success, error or disposal, matching the show
        // call above.
        Disposable disposable = ((EntityRepository) EntityRepository.Companion.getCurrent()).loadEntity(entity)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(ViewHelper.instance::hideProgressBar)
                .subscribe(user -> FavoritesKt.showFavoritesFromComponent(
                        NavigationActions.instance.userContentAction(user), component), ErrorReporter.INSTANCE);
        // Goes through this class's connect, which registers the load with the component.
        connect(disposable);
    }

    private void showUnauthorized() {
        AlertManager.INSTANCE.showWarning(R.string.warning_authorize_to_see_user);
    }

    @Override
    public Map<String, Disposable> getSubscriptions() {
        return component.getSubscriptions();
    }

    /**
     * Opens user. If the user is logged in, opens the profile; if not, shows a warning.
     */
    public final void openUser(EntityWrapper userEntity) {
        if (UserManager.Companion.getInstance().isLoggedIn()) {
            fetchUser(userEntity);
        } else {
            showUnauthorized();
        }
    }

    /**
     * Opens user. If the user is logged in, opens the profile; if not, shows a warning.
     */
    public final void openUserFromModel(Profile user) {
        openUser(user.getEntity());
    }

    /**
     * Opens user. If the user is logged in, opens the profile; if not, shows a warning.
     */
    public final void openProfile(IUser user) {
        // Any other IUser type is ignored: nothing opens and no warning is shown.
        if (user instanceof UserVm) {
            openUser(((UserVm) user).getUser().getEntity());
        }
    }

    @Override
    public CompositeDisposable getDisposables() {
        return component.getDisposables();
    }

    @Override
    public Disposable connect(Disposable disposable) {
        // Returns the disposable it was given, not the component's result, so callers can keep
        // using it.
        component.connect(disposable);
        return disposable;
    }

    @Override
    public Disposable replaceTagged(String subscriptionTag, Disposable disposable) {
        component.replaceTagged(subscriptionTag, disposable);
        return disposable;
    }

    @Override
    public Disposable addDisposable(Disposable disposable) {
        component.addDisposable(disposable);
        return disposable;
    }

    @Override
    public void disposeTag(String subscriptionTag) {
        component.disposeTag(subscriptionTag);
    }
}
