/*
 * Maps a screen model to the screen component shown in a screen activity. create first asks the
 * navigation component factory for an action resolver and lets it build the screen; only when no
 * resolver exists or it yields null does createByType pick a component from the model's type
 * string. Most types get a dedicated screen class, a few are built through the ScreenComponent
 * companion as content or fullscreen content, and any unmatched type ends as a plain content
 * screen. The hamburger menu also depends on a feature flag, and the news type writes a localized
 * name into the model before building.
 */
package biz.i20.alridor.component.factory;

import biz.alridor.ids.StringIds;
import biz.i20.alridor.app.component.view.HamburgerMenuScreen;
import biz.i20.alridor.component.action.ComponentActionResolver;
import biz.i20.alridor.auth.email.register.AuthSelectionFragment;
import biz.i20.alridor.broadcast.BroadcastEntityBuilder;
import biz.i20.alridor.channel.list.ChannelCreateNode;
import biz.i20.alridor.chat.channel.ChannelScreen;
import biz.i20.alridor.comments.CommentsComponent;
import biz.i20.alridor.eventlist.InstanceScreen;
import biz.i20.alridor.eventlist.SaasMenuScreen;
import biz.i20.alridor.contest.map.PlaceMapScreen;
import biz.i20.alridor.presentation.screen.component.fire.PlaylistScreen;
import biz.i20.alridor.mediabox.MediaBoxPage;
import biz.i20.alridor.eventtext.MeetingListScreen;
import biz.i20.alridor.eventtext.UserPickScreen;
import biz.i20.alridor.meeting.editor.MeetingScreen;
import biz.i20.alridor.entity.EntityScreen;
import biz.i20.alridor.component.rating.mapping.UserPointAddRateComponent;
import biz.i20.alridor.contacts.list.UserContactsTab;
import biz.i20.alridor.presentation.modules.components.pointuser.qrsearch.PointUserSearchByQrScreen;
import biz.i20.alridor.presentation.engine.components.points.search.SearchScreen;
import biz.i20.alridor.profile.edit.PersonalDataItem;
import biz.i20.alridor.fire.content.ChooseEventScreen;
import biz.i20.alridor.fire.content.ExpertQuestionScreen;
import biz.i20.alridor.fire.content.FireCurrentEventsScreen;
import biz.i20.alridor.fire.content.RightNowScreen;
import biz.i20.alridor.a0.c.b.topbar.ScreenComponent;
import biz.i20.alridor.a0.c.b.events.NoteComponent;
import biz.i20.alridor.settings.language.SettingsScreen;
import biz.i20.alridor.slider.PhotosSliderScreen;
import biz.i20.alridor.poll.result.PollVoteSection;
import biz.i20.alridor.feature.view.component.web.WebPageScreen;
import biz.i20.alridor.navigation2.ComponentFactory;
import biz.i20.alridor.ng.engine.component.access.AccessSettingsScreen;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.alridor.util.FeatureGate;
import biz.i20.data.database.wrapper.ParamsViewModel;
import biz.i20.data.database.wrapper.ScreenModel;

import kotlin.Unit;

public final class ScreenComponentFactory {
    /**
     * Single shared instance; the constructor is private, so every caller goes through INSTANCE
     * and the factory keeps no state between calls.
     */
    public static final ScreenComponentFactory INSTANCE = new ScreenComponentFactory();

    private ScreenComponentFactory() {
    }

    /**
     * The profile feature flag is read at each call, so its value at the moment the menu is built
     * decides between the SaaS menu and the hamburger menu.
     */
    private final ScreenComponent createMenu(ScreenModel screenModel, ScreenActivity screenActivity) {
        if (FeatureGate.INSTANCE.isProfileReady()) {
            return new SaasMenuScreen(screenModel, screenActivity);
        }
        return new HamburgerMenuScreen(screenModel, screenActivity);
    }

    /**
     * A resolver from the navigation factory takes precedence over the built-in mapping, including
     * for types that createByType also handles.
     */
    public final ScreenComponent create(ScreenModel screenModel, ScreenActivity screenActivity) {
        ScreenComponent screenComponent = null;
        // ComponentFactory here is the navigation2 class imported above, not the interface
        // declared in this package.
        ComponentActionResolver createComponent = ComponentFactory.instance.createComponent(screenModel);
        // With no resolver, screenComponent stays null and control goes straight to the type
        // switch.
        if (createComponent != null) {
            screenComponent = createComponent.createLinkAction(screenModel, screenActivity);
        }
        // A resolver that exists but returns null also falls back to createByType.
        return screenComponent != null ? screenComponent : createByType(screenModel, screenActivity);
    }

    /**
     * Types with no case, and cases whose string check fails, fall through to the generic content
     * screen at the end. The model's type must be non-null, since hashCode is called on it.
     */
    public final ScreenComponent createByType(ScreenModel screenModel, ScreenActivity screenActivity) {
        String type = screenModel.getType();
        // Each case matches the string's hashCode and then confirms with equals, so a different
        // string that shares a hash breaks out to the default rather than taking the wrong branch.
        switch (type.hashCode()) {
            case -2040656939:
                if (type.equals("hamburger_menu")) {
                    return createMenu(screenModel, screenActivity);
                }
                break;
            case -1986361187:
                if (type.equals("qrScanner")) {
                    // fromType receives only the layout name and the type string, not screenModel,
                    // so values carried by the model are not passed to this screen;
                    // access_check_by_qr, REQUIRED_INPUT_CODE and INPUT_CODE take the same route.
                    return ScreenComponent.Companion.fromType("content_fullscreen", type, screenActivity);
                }
                break;
            case -1521743714:
                if (type.equals("access_settings")) {
                    return new AccessSettingsScreen(screenModel, screenActivity);
                }
                break;
            case -1440696278:
                if (type.equals("privateOffice_EDIT")) {
                    return new PersonalDataItem(screenModel, screenActivity);
                }
                break;
            case -1382716920:
                if (type.equals("instance_list")) {
                    return new InstanceScreen(screenModel, screenActivity);
                }
                break;
            case -1380354301:
                if (type.equals("pointUserSearch")) {
                    return new SearchScreen(screenModel, screenActivity);
                }
                break;
            case -1274492040:
                if (type.equals("filter")) {
                    // filter uses the same fromType route, but with the non-fullscreen content
                    // layout.
                    return ScreenComponent.Companion.fromType("content", type, screenActivity);
                }
                break;
            case -1234170245:
                if (type.equals("pointUserSearchByQr")) {
                    return new PointUserSearchByQrScreen(screenModel, screenActivity);
                }
                break;
            case -1165870106:
                if (type.equals("question")) {
                    return new ExpertQuestionScreen(screenModel, screenActivity);
                }
                break;
            case -986955937:
                if (type.equals("fire_next_event_choose")) {
                    return new ChooseEventScreen(screenModel, screenActivity);
                }
                break;
            case -955136691:
                if (type.equals("broadcastLive")) {
                    return new BroadcastEntityBuilder(screenModel, screenActivity);
                }
                break;
            case -907689876:
                if (type.equals("screen")) {
                    // screen builds a plain ScreenComponent directly from the given model.
                    return new ScreenComponent(screenModel, screenActivity);
                }
                break;
            case -675064872:
                if (type.equals("CHANNEL_CREATE")) {
                    return new ChannelCreateNode(screenModel, screenActivity);
                }
                break;
            case -607574324:
                if (type.equals("USER_LIST_PICK_AUTHORIZED")) {
                    return new UserPickScreen(screenModel, screenActivity);
                }
                break;
            case -602415628:
                if (type.equals("comments")) {
                    return new CommentsComponent(screenModel, screenActivity);
                }
                break;
            case -567317025:
                // Both outcomes break, so contests reaches the generic content screen at the end;
                // quiz, place and contest below behave the same way.
                if (!type.equals("contests")) {
                    break;
                }
                break;
            case -459688032:
                if (type.equals("MEETING_CREATE")) {
                    return new MeetingScreen(screenModel, screenActivity);
                }
                break;
            case -309387644:
                if (type.equals("program")) {
                    // program, event and meeting are built from the full model with the fullscreen
                    // content layout instead of a dedicated class.
                    return ScreenComponent.Companion.fromModel("content_fullscreen", screenModel, screenActivity);
                }
                break;
            case 107868:
                if (type.equals("map")) {
                    return new PlaceMapScreen(screenModel, screenActivity);
                }
                break;
            case 117588:
                if (type.equals("web")) {
                    return new WebPageScreen(screenModel, screenActivity);
                }
                break;
            case 3005864:
                if (type.equals("auth")) {
                    // The incoming model is not used: the auth screen is built from a model that
                    // the helper creates from the activity.
                    return new ScreenComponent(AuthSelectionFragment.AuthScreenHelper.createScreenModel(screenActivity), screenActivity);
                }
                break;
            case 3143222:
                if (type.equals("fire")) {
                    return new FireCurrentEventsScreen(screenModel, screenActivity);
                }
                break;
            case 3322014:
                // list becomes RightNowScreen only when the model's isCurrentEvents flag reads
                // true; any other list model falls through to the generic content screen.
                if (type.equals("list") && ParamsViewModel.getBoolean$default(screenModel, "isCurrentEvents", false, 2, null)) {
                    return new RightNowScreen(screenModel, screenActivity);
                }
                break;
            case 3377875:
                if (type.equals("news")) {
                    ScreenComponent.Companion companion = ScreenComponent.Companion;
                    // Writes the localized news title from the activity's resources into the
                    // caller's model under name, replacing any existing name, before the content
                    // screen is built from it; the change remains on the model after return.
                    screenModel.putValue("name", screenActivity.getResources().getString(StringIds.news_title));
                    Unit unit = Unit.INSTANCE;
                    return companion.fromModel("content", screenModel, screenActivity);
                }
                break;
            case 3387378:
                if (type.equals("note")) {
                    return new NoteComponent(screenModel, screenActivity);
                }
                break;
            case 3482197:
                if (!type.equals("quiz")) {
                    break;
                }
                break;
            case 3625706:
                if (type.equals("vote")) {
                    return new PollVoteSection(screenModel, screenActivity);
                }
                break;
            case 96891546:
                if (type.equals("event")) {
                    return ScreenComponent.Companion.fromModel("content_fullscreen", screenModel, screenActivity);
                }
                break;
            case 106748167:
                if (!type.equals("place")) {
                    break;
                }
                break;
            case 329970359:
                if (type.equals("access_check_by_qr")) {
                    return ScreenComponent.Companion.fromType("content_fullscreen", type, screenActivity);
                }
                break;
            case 738950403:
                if (type.equals("channel")) {
                    return new ChannelScreen(screenModel, screenActivity);
                }
                break;
            case 741680194:
                if (type.equals("MEETING_LIST")) {
                    return new MeetingListScreen(screenModel, screenActivity);
                }
                break;
            case 942033467:
                if (type.equals("meeting")) {
                    return ScreenComponent.Companion.fromModel("content_fullscreen", screenModel, screenActivity);
                }
                break;
            case 951530772:
                if (!type.equals("contest")) {
                    break;
                }
                break;
            case 1031308460:
                if (type.equals("pointUserContactsList")) {
                    return new UserContactsTab(screenModel, screenActivity);
                }
                break;
            case 1088707878:
                if (type.equals("pointUserAdd")) {
                    return new UserPointAddRateComponent(screenModel, screenActivity);
                }
                break;
            case 1178922291:
                if (type.equals("organization")) {
                    return new EntityScreen(screenModel, screenActivity);
                }
                break;
            case 1180322306:
                if (type.equals("REQUIRED_INPUT_CODE")) {
                    // Same fullscreen fromType route as qrScanner, so only the type string reaches
                    // the screen.
                    return ScreenComponent.Companion.fromType("content_fullscreen", type, screenActivity);
                }
                break;
            case 1434631203:
                if (type.equals("settings")) {
                    return new SettingsScreen(screenModel, screenActivity);
                }
                break;
            case 1879474642:
                if (type.equals("playlist")) {
                    return new PlaylistScreen(screenModel, screenActivity);
                }
                break;
            case 1880623711:
                if (type.equals("PHOTOS_SLIDER")) {
                    return new PhotosSliderScreen(screenModel, screenActivity);
                }
                break;
            case 1900820834:
                if (type.equals("INPUT_CODE")) {
                    return ScreenComponent.Companion.fromType("content_fullscreen", type, screenActivity);
                }
                break;
            case 2027138523:
                if (type.equals("fireMediaBoxList")) {
                    return new MediaBoxPage(screenModel, screenActivity);
                }
                break;
        }
        // Default for unmatched types: the non-fullscreen content screen, built from the full
        // model.
        return ScreenComponent.Companion.fromModel("content", screenModel, screenActivity);
    }
}
