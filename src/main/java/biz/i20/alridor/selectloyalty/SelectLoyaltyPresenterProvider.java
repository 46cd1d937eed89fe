/*
 * Creates the loyalty interactor once for a user and change callback, then hands out a single
 * presenter built lazily around it. The cached loyalties and the selection therefore last as long
 * as this object.
 */
package biz.i20.alridor.selectloyalty;

import androidx.fragment.app.FragmentActivity;

import biz.i20.data.database.catalog.Contributor;
import biz.i20.data.database.profile.Profile;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SelectLoyaltyPresenterProvider {
    private final LoyaltyInteractor interactor;
    private SelectLoyaltyPresenter presenter;
    private final app.tracking.Trackable trackable;

    public SelectLoyaltyPresenterProvider(Profile user,
            Function1<? super List<Contributor>, Unit> onLoyaltiesChanged,
            app.tracking.Trackable rxTrackable) {
        this.trackable = rxTrackable;
        this.interactor = new LoyaltyInteractor(user, onLoyaltiesChanged);
    }

    /**
     * The activity is used only on the first call; later calls return the stored presenter and
     * ignore their argument.
     */
    public final SelectLoyaltyPresenter get(FragmentActivity activity) {
        SelectLoyaltyPresenter result = this.presenter;
        if (result == null) {
            result = new SelectLoyaltyPresenter(activity, this.interactor, this.trackable);
            this.presenter = result;
        }
        return result;
    }
}
