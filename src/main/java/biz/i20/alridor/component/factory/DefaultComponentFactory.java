/*
 * Turns a ViewComponentObject description into a concrete ViewComponentBase for a given parent
 * Component. create first offers the object to the navigation2 ComponentFactory's action resolver
 * and keeps that result only when it is a ViewComponentBase; otherwise createByType switches on
 * the object's type string to pick a class. Some keys refine the choice by the parent's class, a
 * flag in the object's params, a project or feature check, or the stored entity. Type
 * "EntityComponent" first looks up or creates the referenced entity through loadEntity and
 * EntityLoader, then runs the switch again on an object built from that entity, and type "list" is
 * handed to ListComponentResolver.
 */
package biz.i20.alridor.component.factory;

import biz.i20.alridor.ng.engine.component.access.AccessCheckComponent;
import biz.i20.alridor.ng.engine.component.access.AccessSettingsComponent;
import biz.i20.alridor.ng.engine.component.access.QrAccessComponent;
import biz.i20.alridor.ng.engine.component.access.QrCodeItem;
import biz.i20.alridor.ng.engine.component.createsynopsiscomponent.FireSynopsisComponent;
import biz.i20.alridor.navigation.screens.BroadcastScreen;
import biz.i20.alridor.component.CodeInputComponent;
import biz.i20.alridor.component.Component;
import biz.i20.alridor.component.EditorialSynopsisInfoFragment;
import biz.i20.alridor.component.EntityDetailPage;
import biz.i20.alridor.component.EntityListFragment;
import biz.i20.alridor.component.ExpertQuestionFiller;
import biz.i20.alridor.component.HashtagSearchFragment;
import biz.i20.alridor.component.ImageHolder;
import biz.i20.alridor.component.ImageMenuHolder;
import biz.i20.alridor.ui.engine.component.PasswordAuthSelectionFragment;
import biz.i20.alridor.component.MainScreenHolder;
import biz.i20.alridor.component.NoteEditHolder;
import biz.i20.alridor.component.NoteEntityView;
import biz.i20.alridor.component.PaymentWebItem;
import biz.i20.alridor.component.ProfileScreen;
import biz.i20.alridor.app.component.view.HamburgerMenuScreen;
import biz.i20.alridor.component.SearchSynopsesFragment;
import biz.i20.alridor.component.SynopsisComponent;
import biz.i20.alridor.component.SynopsisInfoFragment;
import biz.i20.alridor.component.SynopsisListFragment;
import biz.i20.alridor.component.TimelineComponent;
import biz.i20.alridor.component.UnknownComponent;
import biz.i20.alridor.component.VideoAssetScreen;
import biz.i20.alridor.component.VideoHolder;
import biz.i20.alridor.component.ViewComponentBase;
import biz.i20.alridor.about.AboutItem;
import biz.i20.alridor.component.access.AccessComponent;
import biz.i20.alridor.access.section.CourseAccessSection;
import biz.i20.alridor.access.section.VideoAccessSection;
import biz.i20.alridor.accesspicker.PickAccessComponent;
import biz.i20.alridor.a0.c.b.question.AskQuestionComponent;
import biz.i20.alridor.auth.email.register.AuthSelectionFragment;
import biz.i20.alridor.banner.FullScreenBannerFragment;
import biz.i20.alridor.broadcast.SynopsisFragment;
import biz.i20.alridor.calendar.screen.CalendarScreen;
import biz.i20.alridor.company.carousel.CompanyCarouselComponent;
import biz.i20.alridor.comments.CommentsView;
import biz.i20.alridor.contact.ContactModelFactory;
import biz.i20.alridor.a0.c.b.topbar.ContentComponent;
import biz.i20.alridor.ui.core.components.contest.ContestParticipantsPresenter;
import biz.i20.alridor.contest.interactor.ContestWidget;
import biz.i20.alridor.contest.registration.ContestRegistrationView;
import biz.i20.alridor.datetabs.DateTabsComponent;
import biz.i20.alridor.channel.list.ChannelCreateScreen;
import biz.i20.alridor.channel.list.DiscussionListScreen;
import biz.i20.alridor.chat.channel.DiscussionScreen;
import biz.i20.alridor.channel.workshop.modify.ChannelWorkshopHolder;
import biz.i20.alridor.dossier.DossierView;
import biz.i20.alridor.ui.part.entity.EntityDetailsPart;
import biz.i20.alridor.event.detail.EntityDetailScreen;
import biz.i20.alridor.event.workshop.ui.WorkshopEventComponent;
import biz.i20.alridor.place.structure.PlaceStructureView;
import biz.i20.alridor.engine.component.view.screens.place.entity.PlaceEntityFragment;
import biz.i20.alridor.engine.component.view.screens.place.entity.PlaceInformationSection;
import biz.i20.alridor.place.assetslide.PlaceAssetsFragment;
import biz.i20.alridor.section.entity.SectionInfoComponent;
import biz.i20.alridor.section.entity.SectionTabsComponent;
import biz.i20.alridor.eventlist.InputCodeView;
import biz.i20.alridor.eventlist.InstanceItem;
import biz.i20.alridor.eventlist.InstanceListModel;
import biz.i20.alridor.eventlist.InstanceMenuImageModel;
import biz.i20.alridor.eventlist.SaasEventListComponent;
import biz.i20.alridor.bookmark.FavoritesComponent;
import biz.i20.alridor.filter.adapter.FilterModule;
import biz.i20.alridor.filterblock.SpacingBlock;
import biz.i20.alridor.a0.c.b.fireevent.ChooseEventComponent;
import biz.i20.alridor.a0.c.b.fireevent.FireComponent;
import biz.i20.alridor.a0.c.b.fireevent.MarksComponent;
import biz.i20.alridor.a0.c.b.fireevent.NextEventComponent;
import biz.i20.alridor.list.footer.FooterComponent;
import biz.i20.alridor.list.footer.ListFooterComponent;
import biz.i20.alridor.gallery.list.AccessItemView;
import biz.i20.alridor.gallery.list.GalleryListComponent;
import biz.i20.alridor.a0.c.b.tabs.GroupEntityComponent;
import biz.i20.alridor.guide.fragment.FireGuideFragment;
import biz.i20.alridor.guide.fragment.ZalveroGuideFragment;
import biz.i20.alridor.guide.fragment.QuestionGuideFragment;
import biz.i20.alridor.document.HelpDocumentPresenter;
import biz.i20.alridor.education.DefaultItemListController;
import biz.i20.alridor.education.NoteListController;
import biz.i20.alridor.education.UserEducationFragment;
import biz.i20.alridor.place.model.Place;
import biz.i20.alridor.a0.c.b.x1.j.place.PlaceDetails;
import biz.i20.alridor.collection.list.WhiteBackgroundItem;
import biz.i20.alridor.ui.engine.component.list.pending.PlaceholderListComponent;
import biz.i20.alridor.component.polls.PollsComponent;
import biz.i20.alridor.collection.section.PlaceEventsListComponent;
import biz.i20.alridor.collection.section.WatchAllComponent;
import biz.i20.alridor.sponsorlist.SponsorList;
import biz.i20.alridor.component.list.poll.PollListComponent;
import biz.i20.alridor.a0.c.b.subscribe.LoginView;
import biz.i20.alridor.indoor.IndoorComponent;
import biz.i20.alridor.contest.map.SearchMapFragment;
import biz.i20.alridor.presentation.screen.component.fire.FireEventsPage;
import biz.i20.alridor.currentevents.CurrentEventsScreen;
import biz.i20.alridor.mediabox.MediaBoxDetail;
import biz.i20.alridor.eventtext.MeetingListFragment;
import biz.i20.alridor.eventtext.UserPickerList;
import biz.i20.alridor.meeting.editor.MeetingCreateView;
import biz.i20.alridor.meeting.manager.MeetingDetailsView;
import biz.i20.alridor.schedule.related.RelatedEventsList;
import biz.i20.alridor.newsdetail.view.NewsDetailPartView;
import biz.i20.alridor.news.attach.NewsWorkshopFragment;
import biz.i20.alridor.entity.EntityScreenView;
import biz.i20.alridor.pdf.fetch.PdfComponent;
import biz.i20.alridor.channel.picker.ChannelPickerComponent;
import biz.i20.alridor.channel.picker.PickerListComponent;
import biz.i20.alridor.component.rating.mapping.VotePanel;
import biz.i20.alridor.contacts.list.UserContactsList;
import biz.i20.alridor.presentation.modules.components.pointuser.qrsearch.PointUserSearchByQrView;
import biz.i20.alridor.leaderboard.LeaderBoardList;
import biz.i20.alridor.leaderboard.LeaderBoardView;
import biz.i20.alridor.presentation.engine.components.points.search.UserPointSearchFragment;
import biz.i20.alridor.profile.description.UserEntityComponent;
import biz.i20.alridor.profile.section.ProfileSection;
import biz.i20.alridor.loyalty.points.view.PointsHistorySection;
import biz.i20.alridor.profile.edit.EditProfileScreen;
import biz.i20.alridor.program.h2.ProgramDetailPage;
import biz.i20.alridor.program.h2.ProgramListPage;
import biz.i20.alridor.ng.engine.component.pushmanager.PushManagerComponent;
import biz.i20.alridor.push.workshop.PushWorkshopView;
import biz.i20.alridor.qrscanner.QrScannerFragment;
import biz.i20.alridor.question.form.QuestionFormComponent;
import biz.i20.alridor.collection.rx.AskQuestionFragment;
import biz.i20.alridor.recordworkshop.WorkshopRecordScreen;
import biz.i20.alridor.app.ui.component.recordworkshop.list.RecordListScreen;
import biz.i20.alridor.core.view.component.scenes.ScenesFragment;
import biz.i20.alridor.search.ExpandingSearchComponent;
import biz.i20.alridor.search.SearchBarComponent;
import biz.i20.alridor.sectionheader.SectionHeaderItem;
import biz.i20.alridor.settings.language.SettingsPresenter;
import biz.i20.alridor.slider2.ComponentSlider;
import biz.i20.alridor.photoslider.PhotoSliderFragment;
import biz.i20.alridor.hashtag.dialog.SynopsisEditFragment;
import biz.i20.alridor.ads.mode.AdModeView;
import biz.i20.alridor.actionmenu.TopBarComponent;
import biz.i20.alridor.activity.ActHostActivity;
import biz.i20.alridor.broadcast.list.BroadcastListScreen;
import biz.i20.alridor.ui.engine.component.translation.live.BroadcastItemComponent;
import biz.i20.alridor.translation.ChatComponent;
import biz.i20.alridor.translation.fire.TranslationFireComponent;
import biz.i20.alridor.translation.TranslationComponent;
import biz.i20.alridor.translation.info.TranslationInfoComponent;
import biz.i20.alridor.videoset.VideoSetListFragment;
import biz.i20.alridor.poll.result.PollQuizView;
import biz.i20.alridor.poll.result.PollResultSection;
import biz.i20.alridor.poll.result.PollVoteInterceptor;
import biz.i20.alridor.feature.view.component.web.WebComponent;
import biz.i20.alridor.util.AppUtils;
import biz.i20.alridor.util.FeatureGate;
import biz.i20.data.database.model.Profile;
import biz.i20.data.database.wrapper.ParamsViewModel;
import biz.i20.data.database.wrapper.ViewComponentObject;

import app.access.RealmEntityStore;

/**
 * Holds no fields, so its results depend only on the arguments and on the global singletons it
 * reads (AppUtils, FeatureGate, RealmEntityStore and the navigation2 factory).
 */
public final class DefaultComponentFactory implements ComponentFactory {

    /**
     * Maps obj.getType() to a component class by exact, case-sensitive String equality: "timeline"
     * builds TimelineComponent, while "Timeline" or "TIMELINE" match no case and end in
     * UnknownComponent. Most branches hand the same obj and parent straight to a constructor;
     * footer, question, auth, image and place inspect more before choosing, and EntityComponent
     * and list delegate to helpers. Several keys share one class, so remapping one key leaves its
     * aliases on the old class.
     */
    private final ViewComponentBase createByType(ViewComponentObject obj, Component parent) {
        // The type must be non-null: a switch on a null String throws NullPointerException before
        // any case or the default is reached.
        String type = obj.getType();

        switch (type) {
            case "timeline":
                return new TimelineComponent(obj, parent);
            case "qrScanner":
                return new QrScannerFragment(obj, parent);
            case "access_check":
                return new AccessCheckComponent(obj, parent);
            // Re-enters createByType through createEntityComponent with an object rebuilt from the
            // stored entity, so the class finally built is chosen by that rebuilt object's type
            // rather than by this key. The same parent is passed along, so parent-dependent cases
            // such as image or question still see the original parent.
            case "EntityComponent":
                return createEntityComponent(obj, parent);
            case "SECTION_HEADER":
                return new SectionHeaderItem(obj, parent);
            case "search_conspects":
                return new SearchSynopsesFragment(obj, parent);
            // "list_channels" below builds the same DiscussionListScreen.
            case "list_discussion":
                return new DiscussionListScreen(obj, parent);
            case "SECTION_INFORMATION":
                return new SectionInfoComponent(obj, parent);
            case "sponsor_list":
                return new SponsorList(obj, parent);
            case "list_education":
                return new UserEducationFragment(obj, parent);
            case "editorial_synopsis_show":
                return new EditorialSynopsisInfoFragment(obj, parent);
            case "access_settings":
                return new AccessSettingsComponent(obj, parent);
            case "fire_event_marks_amount":
                return new MarksComponent(obj, parent);
            case "privateOffice_EDIT":
                return new EditProfileScreen(obj, parent);
            // Not the same as a "list" with isCurrentEvents set, which ListComponentResolver turns
            // into CurrentEventsEmptyView instead.
            case "CURRENT_EVENTS":
                return new CurrentEventsScreen(obj, parent);
            case "instance_list":
                return new SaasEventListComponent(obj, parent);
            case "TRANSLATION_CHAT":
                return new ChatComponent(obj, parent);
            case "TRANSLATION_FIRE":
                return new TranslationFireComponent(obj, parent);
            case "TRANSLATION_INFO":
                return new TranslationInfoComponent(obj, parent);
            case "pointUserSearch":
                return new UserPointSearchFragment(obj, parent);
            case "exhibit":
                return new EntityDetailsPart(obj, parent);
            case "synopsis_edit":
                return new SynopsisEditFragment(obj, parent);
            case "synopsis_show":
                return new SynopsisInfoFragment(obj, parent);
            case "filter":
                return new FilterModule(obj, parent);
            case "footer":
                // Only the exact viewMode "wide_banner" gives FooterComponent; any other value,
                // including a missing one because equals on the literal returns false for null,
                // gives ListFooterComponent. For example, viewMode "banner" yields
                // ListFooterComponent.
                return "wide_banner".equals(obj.getString("viewMode")) ? new FooterComponent(obj, parent) :
                        new ListFooterComponent(obj, parent);
            case "list_channels":
                return new DiscussionListScreen(obj, parent);
            case "pointUserSearchByQr":
                return new PointUserSearchByQrView(obj, parent);
            case "list_program":
                return new ProgramListPage(obj, parent);
            case "list_menu":
                return new WhiteBackgroundItem(obj, parent);
            case "list_note":
                return new NoteListController(obj, parent);
            case "list_poll":
                return new PollsComponent(obj, parent);
            // Builds EntityListFragment directly, the same class ListComponentResolver picks for
            // type "list" when typeOfGrouping is "user" or "alphabet"; here no grouping or flag is
            // checked.
            case "list_user":
                return new EntityListFragment(obj, parent);
            // "list_vote" gives the same PollListComponent as a "list" with isPollList set,
            // whereas "list_poll" above builds PollsComponent.
            case "list_vote":
                return new PollListComponent(obj, parent);
            case "indoor":
                return new IndoorComponent(obj, parent);
            case "question":
                // Chosen by parent class: inside a ContentComponent the question becomes
                // QuestionFormComponent, anywhere else AskQuestionComponent. A null parent fails
                // the instanceof test and so gets AskQuestionComponent.
                return !(parent instanceof ContentComponent) ? new AskQuestionComponent(obj, parent) : new QuestionFormComponent(obj, parent);
            case "accessList":
                return new AccessComponent(obj, parent);
            case "accessVideo":
                return new VideoAccessSection(obj, parent);
            case "fire_conspect":
                return new FireSynopsisComponent(obj, parent);
            case "NEWS_WORKSHOP":
                return new NewsWorkshopFragment(obj, parent);
            case "questionguide":
                return new QuestionGuideFragment(obj, parent);
            case "fire_next_event_choose":
                return new NextEventComponent(obj, parent);
            case "VIDEO_ASSET_COMPONENT":
                return new VideoAssetScreen(obj, parent);
            case "broadcastList":
                return new BroadcastListScreen(obj, parent);
            case "broadcastLive":
                return new SynopsisFragment(obj, parent);
            case "rating":
                return new LeaderBoardView(obj, parent);
            case "record":
                return new WorkshopRecordScreen(obj, parent);
            case "filterBlock":
                return new SpacingBlock(obj, parent);
            case "slider":
                return new ComponentSlider(obj, parent);
            // "text" below also builds SynopsisComponent.
            case "static":
                return new SynopsisComponent(obj, parent);
            case "topbar":
                return new TopBarComponent(obj, parent);
            case "EVENT_WORKSHOP":
                return new WorkshopEventComponent(obj, parent);
            case "payment":
                return new PaymentWebItem(obj, parent);
            case "sendQuestion":
                return new ExpertQuestionFiller(obj, parent);
            case "searchBar2":
                return new ExpandingSearchComponent(obj, parent);
            case "CHANNEL_CREATE":
                return new ChannelCreateScreen(obj, parent);
            case "PROFILE_INFORMATION_SECTION":
                return new ProfileSection(obj, parent);
            case "userProfile":
                return new ProfileScreen(obj, parent);
            case "USER_LIST_PICK_AUTHORIZED":
                return new UserPickerList(obj, parent);
            case "comments":
                return new CommentsView(obj, parent);
            case "contacts":
                return new ContactModelFactory(obj, parent);
            case "contests":
                return new ContestWidget(obj, parent);
            case "MEETING_CREATE":
                return new MeetingCreateView(obj, parent);
            case "conspects":
                return new SynopsisListFragment(obj, parent);
            case "POINTS_HISTORY":
                return new PointsHistorySection(obj, parent);
            case "CHANNEL_PICKER":
                return new ChannelPickerComponent(obj, parent);
            case "product":
                return new PlaceDetails(obj, parent);
            case "program":
                return new ProgramDetailPage(obj, parent);
            case "fireguide":
                return new FireGuideFragment(obj, parent);
            case "ENTITY_VOTE_INTERCEPTION_LIST":
                return new PollVoteInterceptor(obj, parent);
            case "mySchedule":
                return new RelatedEventsList(obj, parent);
            // "gallery" builds AccessItemView, while "GALLERY_PHOTO_LIST_COMPONENT" and
            // "assetGallery" both build GalleryListComponent, so these keys are not
            // interchangeable.
            case "gallery":
                return new AccessItemView(obj, parent);
            case "calendar":
                return new CalendarScreen(obj, parent);
            case "GALLERY_PHOTO_LIST_COMPONENT":
                return new GalleryListComponent(obj, parent);
            case "SAAS_MENU_LIST":
                return new InstanceListModel(obj, parent);
            case "VIDEO_SET_LIST":
                return new VideoSetListFragment(obj, parent);
            // The key is written with Unicode escapes, which Java turns into the actual
            // characters, so an incoming type must contain those characters, not the backslash
            // escape text.
            case "\u043f\u043e\u043a\u0430_\u043d\u0435\u0438\u0437\u0432\u0435\u0441\u0442\u043d\u043e":
                return new PlaceholderListComponent(obj, parent);
            case "map":
                return new SearchMapFragment(obj, parent);
            case "pdf":
                return new PdfComponent(obj, parent);
            case "web":
                return new WebComponent(obj, parent);
            case "carousel":
                return new CompanyCarouselComponent(obj, parent);
            // Two named projects always get LoginView regardless of the bmLogin flag; for every
            // other project bmLogin, defaulting to false, picks between PasswordAuthSelectionFragment and the
            // selection screen.
            case "auth":
                if (AppUtils.isCurrentProject("sinergy") || AppUtils.isCurrentProject("football")) {
                    return new LoginView(obj, parent);
                } else {
                    return ParamsViewModel.getBoolean$default(obj, "bmLogin", false, 2, null) ? new PasswordAuthSelectionFragment(obj, parent) : new AuthSelectionFragment(obj, parent);
                }
            case "fire":
                return new FireComponent(obj, parent);
            case "help":
                return new HelpDocumentPresenter(obj, parent);
            // Delegated because the list class depends on the parent and on several params flags;
            // ListComponentResolver.createListComponent fixes the order in which they are tested.
            case "list":
                return ListComponentResolver.INSTANCE.createListComponent(obj, parent);
            case "news":
                return new NewsDetailPartView(obj, parent);
            // This empty case falls through, so "poll" and "quiz" both build PollQuizView.
            case "poll":
            case "quiz":
                return new PollQuizView(obj, parent);
            case "text":
                return new SynopsisComponent(obj, parent);
            // "user" and "privateOffice" both build UserEntityComponent, while
            // "privateOffice_EDIT" builds EditProfileScreen instead.
            case "user":
                return new UserEntityComponent(obj, parent);
            // "BROADCAST_COMPONENT" and "broadcast" are separate keys with different classes, and
            // "broadcastList", "broadcastLive" and "broadcast_item" each have their own class too.
            case "BROADCAST_COMPONENT":
                return new BroadcastScreen(obj, parent);
            case "broadcast":
                return new TranslationComponent(obj, parent);
            case "about":
                return new AboutItem(obj, parent);
            case "event":
                return new EntityDetailScreen(obj, parent);
            case "group":
                return new GroupEntityComponent(obj, parent);
            case "guide":
                return new ZalveroGuideFragment(obj, parent);
            // Only images placed directly under a menu screen (HamburgerMenuScreen) use the menu variants, chosen by
            // the profile feature gate; all other parents get the plain ImageHolder.
            case "image":
                if (parent instanceof HamburgerMenuScreen) {
                    if (FeatureGate.INSTANCE.isProfileReady()) {
                        return new InstanceMenuImageModel(obj, parent);
                    } else {
                        return new ImageMenuHolder(obj, parent);
                    }
                }
                return new ImageHolder(obj, parent);
            // The braces give this case its own scope for its local variables. The entity attached
            // to obj is wrapped in a Place just to read its place type: LOCALITY selects
            // PlaceAssetsFragment, every other type PlaceEntityFragment. Unlike EntityComponent,
            // this case reads obj.getEntity() directly and does no store lookup.
            case "place": {
                biz.i20.data.database.wrapper.EntityWrapper entityRealmObject = obj.getEntity();
                Place place = new Place(entityRealmObject);
                if (place.getPlaceType() == Place.PlaceType.LOCALITY) {
                    return new PlaceAssetsFragment(obj, parent);
                }
                return new PlaceEntityFragment(obj, parent);
            }
            case "video":
                return new VideoHolder(obj, parent);
            case "PLACE_EVENTS_SECTION_COMPONENT":
                return new PlaceEventsListComponent(obj, parent);
            case "access_check_by_qr":
                return new QrAccessComponent(obj, parent);
            case "list_picker":
                return new PickerListComponent(obj, parent);
            // Always InstanceMenuImageModel, with no parent or FeatureGate check, unlike the
            // "image" case, which reaches this class only under a HamburgerMenuScreen with the
            // profile feature ready.
            case "SAAS_MENU_IMAGE":
                return new InstanceMenuImageModel(obj, parent);
            case "list_question":
                return new DefaultItemListController(obj, parent);
            case "broadcast_item":
                return new BroadcastItemComponent(obj, parent);
            case "LEADER_LIST":
                return new LeaderBoardList(obj, parent);
            case "ACT_SCENES":
                return new ScenesFragment(obj, parent);
            case "privateOffice":
                return new UserEntityComponent(obj, parent);
            case "catalog":
                return new EntityDetailPage(obj, parent);
            case "qr_code":
                return new QrCodeItem(obj, parent);
            case "channel":
                return new DiscussionScreen(obj, parent);
            case "MEETING_LIST":
                return new MeetingListFragment(obj, parent);
            case "PLACE_STRUCTURE":
                return new PlaceStructureView(obj, parent);
            case "pushManager":
                return new PushManagerComponent(obj, parent);
            case "CHANNEL_WORKSHOP_COMPONENT":
                return new ChannelWorkshopHolder(obj, parent);
            case "PLACE_INFORMATION":
                return new PlaceInformationSection(obj, parent);
            case "meeting":
                return new MeetingDetailsView(obj, parent);
            case "contest":
                return new ContestRegistrationView(obj, parent);
            case "search_by_hashtags":
                return new HashtagSearchFragment(obj, parent);
            case "main_conspects":
                return new MainScreenHolder(obj, parent);
            case "pointUserContactsList":
                return new UserContactsList(obj, parent);
            case "favorite":
                return new FavoritesComponent(obj, parent);
            case "records":
                return new RecordListScreen(obj, parent);
            case "pointUserAdd":
                return new VotePanel(obj, parent);
            case "PICK_ACCESS_COMPONENT":
                return new PickAccessComponent(obj, parent);
            case "organization":
                return new EntityScreenView(obj, parent);
            case "REQUIRED_INPUT_CODE":
                return new CodeInputComponent(obj, parent);
            case "PUSH_WORKSHOP":
                return new PushWorkshopView(obj, parent);
            case "INSTANCE":
                return new InstanceItem(obj, parent);
            case "generalQuestions":
                return new AskQuestionFragment(obj, parent);
            case "full_screen_banner":
                // Built through the companion's create method rather than a constructor; its
                // result is returned as is.
                return FullScreenBannerFragment.Companion.create(obj, parent);
            case "date_changer":
                return new DateTabsComponent(obj, parent);
            case "settings":
                return new SettingsPresenter(obj, parent);
            case "fire_event_accept_reject":
                return new ChooseEventComponent(obj, parent);
            case "accessCourse":
                return new CourseAccessSection(obj, parent);
            case "noteEdit":
                return new NoteEditHolder(obj, parent);
            case "noteView":
                return new NoteEntityView(obj, parent);
            case "timeCounter":
                return new AdModeView(obj, parent);
            case "voteResult":
                return new PollResultSection(obj, parent);
            case "ACT_COMPONENT":
                return new ActHostActivity(obj, parent);
            case "searchBar":
                return new SearchBarComponent(obj, parent);
            case "WATCH_ALL_COMPONENT":
                return new WatchAllComponent(obj, parent);
            case "PARTICIPANTS_LIST":
                return new ContestParticipantsPresenter(obj, parent);
            case "dossier":
                return new DossierView(obj, parent);
            case "playlist":
                return new FireEventsPage(obj, parent);
            case "PHOTOS_SLIDER":
                return new PhotoSliderFragment(obj, parent);
            case "INPUT_CODE":
                return new InputCodeView(obj, parent);
            case "assetGallery":
                return new GalleryListComponent(obj, parent);
            case "section":
                return new SectionTabsComponent(obj, parent);
            case "fireMediaBoxList":
                return new MediaBoxDetail(obj, parent);
            // Any unlisted type ends here, so an unrecognised non-null type still yields a
            // component object rather than an exception.
            default:
                return new UnknownComponent(obj, parent);
        }
    }

    /**
     * Serves the "EntityComponent" indirection: the incoming obj only references an entity by
     * identifier and entityType, and the returned component is whatever createByType makes of the
     * object built from the resolved entity.
     */
    private final ViewComponentBase createEntityComponent(ViewComponentObject obj, Component parent) {
        biz.i20.data.database.wrapper.EntityWrapper entity = loadEntity(obj);
        // Only the entity is given to the new object's constructor; none of the original obj's
        // other params are passed to it here.
        ViewComponentObject newObj = new ViewComponentObject(entity);
        return createByType(newObj, parent);
    }

    /**
     * Resolves the entity an obj refers to and always returns a wrapper: the stored one from the
     * Realm holder when found, otherwise one around a newly made Profile.
     */
    private final biz.i20.data.database.wrapper.EntityWrapper loadEntity(ViewComponentObject obj) {
        // The reference lives in two params, the int "identifier" and the String "entityType"; for
        // example identifier 42 with entityType "event" is looked up as findEntity("event", 42).
        int identifier = obj.getInt("identifier");
        String entityType = obj.getString("entityType");
        RealmEntityStore store = RealmEntityStore.INSTANCE;
        // Lookup argument order is type first, then identifier, the reverse of the order
        // EntityLoader's constructor takes.
        biz.i20.data.database.wrapper.EntityWrapper entity = store.getRealmHolder().findEntity(entityType, identifier);
        if (entity == null) {
            // Not stored yet: create a new record holding only the identifier and type
            Profile profile = store.executeInRealm(new EntityLoader(identifier, entityType));
            // Wrapped so both paths hand createEntityComponent the same EntityWrapper type.
            entity = new biz.i20.data.database.wrapper.EntityWrapper(profile);
        }
        return entity;
    }

    /**
     * Two-stage creation: the navigation2 factory gets first say, and createByType is the
     * fallback. A resolved component wins only when it is a ViewComponentBase; a null resolver, a
     * null resolved component or a component of another kind all fall back to the type switch on
     * the original obj and parent.
     */
    @Override
    public ViewComponentBase create(ViewComponentObject obj, Component parent) {
        // This is the navigation2 ComponentFactory class, distinct from the ComponentFactory
        // interface implemented here, reached through its static instance; the null check on the
        // next line covers the case where it returns no resolver.
        biz.i20.alridor.component.action.ComponentActionResolver componentActionResolver = biz.i20.alridor.navigation2.ComponentFactory.instance.createComponent(obj);
        ViewComponentBase viewComponentBase = null;
        Component component = componentActionResolver != null ? componentActionResolver.resolve(parent) : null;
        // Non-view components are dropped here so the cast below cannot fail; instanceof is also
        // false for null.
        if (!(component instanceof ViewComponentBase)) {
            component = null;
        }
        viewComponentBase = (ViewComponentBase) component;
        return viewComponentBase != null ? viewComponentBase : createByType(obj, parent);
    }

}
