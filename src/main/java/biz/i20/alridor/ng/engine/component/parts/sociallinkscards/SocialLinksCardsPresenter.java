/*
 * Presents a profile's social links as cards. Links live in a SocialLinksInteractor; updateLinks
 * and onUserLoaded replace them, and refreshView pushes them to the view when one is set.
 * onViewSet gives the view a click callback and replays the current links, so links loaded before
 * the view existed are still shown. A clicked link is opened as a website from the activity.
 */
package biz.i20.alridor.ng.engine.component.parts.sociallinkscards;

import android.app.Activity;

import biz.i20.alridor.alert.AlertItemAdapter;
import biz.i20.alridor.util.AppUtils;
import biz.i20.data.database.catalog.SocialLink;
import biz.i20.data.database.profile.Profile;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class SocialLinksCardsPresenter extends AlertItemAdapter<SocialLinksCardsView> {
    public static final Companion Companion = new Companion(null);

    private final Activity activity;

 
    private final SocialLinksInteractor interactor;
    public static final class Companion {

        private Companion() {
        }

        // Synthetic constructor used for the static instance
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

 
        public final SocialLinksCardsPresenter create(Activity activity) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            // Starts with an empty link list, since bit 0 of the mask makes the interactor ignore
            // the null list argument.
            return new SocialLinksCardsPresenter(activity, new SocialLinksInteractor(null, 1, null));
        }
    }

    public SocialLinksCardsPresenter(Activity activity, SocialLinksInteractor interactor) {
        super(SocialLinksCardsView.Factory);
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(interactor, "interactor");
        this.activity = activity;
        this.interactor = interactor;
    }

    /**
     * Static bridge so the function object set on the view can reach the private onLinkClick.
     */
    public static final void handleLinkClick(SocialLinksCardsPresenter presenter, String link) {
        presenter.onLinkClick(link);
    }

    private final void onLinkClick(String link) {
        AppUtils.INSTANCE.openWebsite(this.activity, link);
    }




    public final boolean hasLinks() {
        // XOR with true negates isEmpty, so this is true for one or more links.
        return this.interactor.getLinks().isEmpty() ^ true;
    }

    @Override
    public void onViewSet(SocialLinksCardsView v) {
        Intrinsics.checkNotNullParameter(v, "v");
        super.onViewSet(v);
        final class LinkClickFunction extends FunctionReferenceImpl implements Function1 {
            LinkClickFunction(SocialLinksCardsPresenter presenter) {
                super(1, presenter, SocialLinksCardsPresenter.class, "onLinkClick", "onLinkClick(Ljava/lang/String;)V", 0);
            }

            @Override
            public Object invoke(Object o) {
                onLinkClick((String) o);
                return Unit.INSTANCE;
            }

            public final void onLinkClick(String link) {
                SocialLinksCardsPresenter.handleLinkClick((SocialLinksCardsPresenter) receiver, link);
            }
        }
        // Calling refreshView after setting the callback replays links that were stored while no
        // view was attached.
        v.setOnLinkClick(new LinkClickFunction(this));
        refreshView();
    }

    public final void onUserLoaded(Profile user) {
        Intrinsics.checkNotNullParameter(user, "user");
        updateLinks(user.getSocialLinks());
    }

    public final void updateLinks(List<SocialLink> links) {
        Intrinsics.checkNotNullParameter(links, "links");
        this.interactor.replaceLinks(links);
        refreshView();
    }

    public final void refreshView() {

        SocialLinksCardsView view = (SocialLinksCardsView) getView();
        // With no view attached this does nothing; the links stay in the interactor until
        // onViewSet refreshes.
        if (view != null) {
            view.bindLinks(this.interactor.getLinks());
        }
    }
}
