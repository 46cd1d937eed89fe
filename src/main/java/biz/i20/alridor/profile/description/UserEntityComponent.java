/*
 * Presents a user's profile page. The constructor wraps the page entity in a Profile and sets up
 * the bookmark presenter. createView inflates the layout and builds the avatar controller.
 * onViewCreated then subscribes to the entity stream and rebinds the whole page on the main thread
 * for each emitted entity, so bindTo depends on the binding and avatars that createView made. Most
 * actions become navigation actions run through executeAction. dispatchEvent passes every event on
 * to the bookmark presenter as well.
 */
package biz.i20.alridor.profile.description;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import app.ui.text.ViewExtensionsKt;

import biz.alridor.ids.LayoutIds;
import biz.alridor.ids.StringIds;
import biz.i20.alridor.a0.c.b.rx.VotePresenter;
import biz.i20.alridor.attach.Event;
import biz.i20.alridor.binding.MainLayoutBinding;
import biz.i20.alridor.component.Component;
import biz.i20.alridor.component.part.SocialLinksSection;
import biz.i20.alridor.favorites.bookmark.BookmarkCheckBoxPresenter;
import biz.i20.alridor.meeting.manager.MeetingManager;
import biz.i20.alridor.navigation2.NavigationActions;
import biz.i20.alridor.people.display.AskQuestionDialogs;
import biz.i20.alridor.util.ViewHelper;
import biz.i20.data.database.profile.Profile;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.wrapper.PageViewModel;
import biz.i20.data.database.wrapper.ViewComponentObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import timber.log.Timber;

/**
 * A user's profile page (types "user" and "privateOffice"): avatars, name, company and profession,
 * role badges, the bookmark star, social links, the profile options and vote status, and the
 * information and activity tabs. The options menu (MenuOptionFactory) calls the actions below.
 */
public final class UserEntityComponent extends VotePresenter {

    /**
     * The single instance through which callers reach createComponent; Companion's private
     * constructor prevents others.
     */
    public static final Companion Companion = new Companion();

    /**
     * Replaced on each stream emission by bindTo and by setUser, so actions such as goToMeetings
     * use the latest profile.
     */
    private Profile user;
    private MainLayoutBinding binding;
    private AvatarsController avatars;
    private final BookmarkCheckBoxPresenter bookmark;

    public UserEntityComponent(PageViewModel<?, ?> obj, Component parent) {
        super(obj, parent);
        // Built from the page entity so getUser returns a profile before the stream first emits.
        this.user = new Profile(getEntity());
        this.bookmark = new BookmarkCheckBoxPresenter(this, getEntity());
    }

    public final Profile getUser() {
        return user;
    }

    /** Replaces the shown user; the page rebinds through the entity stream. */
    public final void setUser(Profile user) {
        this.user = user;
        updateEntity(user.getEntity());
    }

    @Override
    public View createView(Context ctx, ViewGroup parent) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(ctx), LayoutIds.component_profile_new, parent, false);
        binding.setPage(this);
        // Created here because it needs both the old and the new avatar views, and bindTo uses it
        // on every update.
        avatars = new AvatarsController(getCurrentActivity(), binding.avatarOld, binding.avatar);
        bookmark.bind(binding.favoriteBtn);
        // The expander opens and closes the description block under the name.
        binding.expander.setOnCheckedChangeListener((button, checked) ->
                ViewExtensionsKt.setVisibleOrGone(binding.descriptionWrapper, checked));
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View v) {
        super.onViewCreated(v);
        // The mapping to Profile runs before observeOn, so only bindTo runs on the main thread;
        // stream errors are logged with Timber.
        connect(observeEntity()
                .map(Profile::new)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::bindTo, Timber::e));
    }

    private void bindTo(Profile profile) {
        this.user = profile;
        avatars.bind(profile);
        binding.fio.setText(profile.getDisplayName());
        ViewExtensionsKt.setTextOrGone(binding.company, profile.getCompany());
        ViewExtensionsKt.setTextOrGone(binding.profession, profile.getProfession());
        bindBadges(profile);

        // Rebuilt on every update, so the old parts go first.
        binding.innerContent.removeAllViews();
        // Attach order sets the order of the parts in innerContent: social links, then options,
        // then vote status.
        new SocialLinksSection(this, profile.getSocialLinks()).attach(binding.innerContent);
        getEntityOptionsPart().attach(binding.innerContent);
        getVoteStatusFactory().attach(binding.innerContent);

        // The sections are built anew from each profile and use the screen's fragment manager for
        // their pages.
        ProfileSections sections = ProfileSections.companion.createSections(profile, getCurrentActivity(),
                findPresenter().getScreen().getSupportFragmentManager());
        binding.pager.setAdapter(sections);
        binding.tabs.setupWithViewPager(binding.pager);
        // With a single section the tabs are hidden; with two or more they are shown.
        ViewExtensionsKt.setVisibleOrGone(binding.tabs, sections.getCount() > 1);
    }

    private void bindBadges(Profile profile) {
        // The badge size is 24 dp, converted to pixels.
        ViewHelper.instance.showBadges(binding.badges, profile, ViewExtensionsKt.dpToPx(24));
    }

    @Override
    public void dispatchEvent(Event eventObject) {
        super.dispatchEvent(eventObject);
        // Runs after the base handling, so the bookmark sees every event the page receives.
        bookmark.onFavoriteEvent(eventObject);
    }

    /** After a successful verification: the options and badges follow the new role. */
    public final void onVerified() {
        showMessageRes(StringIds.component_user_entity_user_successfully_verified);
        getEntityOptionsPart().refreshOptions();
    }

    public final void startChat() {
        executeAction(NavigationActions.instance.channelAction(getEntity()));
    }

    public final void goToMeetings() {
        // Uses the id of the latest bound profile, which may differ from the initial entity after
        // setUser or a stream update.
        MeetingManager.factory.openCreateMeeting(this, user.getId());
    }

    public final void invokeAskQuestion() {
        AskQuestionDialogs.INSTANCE.askAboutEntity(getCurrentActivity(), this, getEntity());
    }

    /** Voting on a user opens the user's page with voting enabled. */
    public final void invokeGoToPoll() {
        executeAction(NavigationActions.instance.votingAction(getEntity()));
    }

    public final void invokeVerifyAction() {
        new ProfileVerifyPresenter(this).showVerifyDialog();
    }

    public final void invokeShowQR() {
        executeAction(NavigationActions.instance.qrCodeAction());
    }

    public final void goEdit() {
        executeAction(NavigationActions.instance.editAction());
    }

    public final void invokeGoToMySchedule() {
        // The schedule screen is titled with the "my schedule" option text.
        executeAction(NavigationActions.instance.scheduleNextAction(getString(StringIds.option_my_schedule)));
    }

    public static final class Companion {

        private Companion() {
        }

        /** The component object of a user's page. */
        public final ViewComponentObject createComponent(EntityWrapper user) {
            ViewComponentObject obj = new ViewComponentObject(user);
            // The "user" type marks the object as a user's page.
            obj.setType("user");
            return obj;
        }
    }
}
