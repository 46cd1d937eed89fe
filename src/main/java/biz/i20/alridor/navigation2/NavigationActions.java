/*
 * Builds the navigation ActionViewModel objects the app uses to open screens; most public methods
 * assemble a ScreenModel or ViewComponentObject and wrap it in an action whose type string says
 * how it is opened. That type comes from a few wrappers: nextWithPayload gives "next",
 * actionWithPayload gives "modal", replaceWithPayload gives "replace", replaceTypeWithPayload
 * gives "REPLACE_ACTION" and allWithPayload gives "replaceAll", each built fresh through
 * buildNamedAction. Screens are composed by putting components into named regions such as
 * "content" and "date" of templates like "content", "content_date" and "content_fullscreen".
 * Several builders read stored screens and entities through RealmEntityStore or TypedRealmStore,
 * and the current SettingsManager, so their output depends on stored data and settings. The class
 * keeps no state beyond its singleton, and the static mask helpers fill in default arguments
 * before delegating.
 */
package biz.i20.alridor.navigation2;

import kotlin.collections.CollectionsKt;
import app.access.RealmEntityStore;
import app.data.realm.TemplateStore;
import app.data.realm.TypedRealmStore;
import media.types.OrganizationKey;
import media.types.TypeMatcher;
import biz.alridor.ids.StringIds;
import biz.i20.alridor.componentdsl.ZalveroViewsKt;
import biz.i20.alridor.componentdsl.ComponentBuildersKt;
import biz.i20.alridor.network.UserProfileResponse;
import biz.i20.alridor.saas.instance.ZalveroInstance;
import biz.i20.alridor.component.SearchSynopsesFragment;
import biz.i20.alridor.component.access.AccessComponent;
import biz.i20.alridor.channel.author.ChannelVm;
import biz.i20.alridor.comments.CommentsView;
import biz.i20.alridor.ui.core.components.contest.ContestParticipantsPresenter;
import biz.i20.alridor.eventlist.InstanceItem;
import biz.i20.alridor.guide.GuideType;
import biz.i20.alridor.guide.fragment.GuideFragment;
import biz.i20.alridor.hashtag.dialog.SynopsisEditFragment;
import biz.i20.alridor.component.HashtagSearchFragment;
import biz.i20.alridor.pdf.fetch.PdfComponent;
import biz.i20.alridor.people.display.NameFormatter;
import biz.i20.alridor.photoslider.PhotoSliderFragment;
import biz.i20.alridor.channel.picker.PickerListComponent;
import biz.i20.alridor.poll.result.PollVoteInterceptor;
import biz.i20.alridor.component.polls.PollsComponent;
import biz.i20.alridor.profile.edit.EditMode;
import biz.i20.alridor.push.model.PushDetailed;
import biz.i20.alridor.push.workshop.PushWorkshopView;
import biz.i20.alridor.a0.c.b.question.AskQuestionComponent;
import biz.i20.alridor.contest.map.SearchMapFragment;
import biz.i20.alridor.profile.description.UserEntityComponent;
import biz.i20.alridor.videoset.VideoSetListFragment;
import biz.i20.alridor.session.ComponentFactory;
import biz.i20.alridor.analytics.ScreenEventLogger;
import biz.i20.alridor.settings.SettingsManager;
import biz.i20.alridor.template.factory.TemplateFactory;
import biz.i20.alridor.video.model.Video;
import biz.i20.data.database.wrapper.ActionViewModel;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.wrapper.ParamsViewModel;
import biz.i20.data.database.wrapper.PageViewModel;
import biz.i20.data.database.wrapper.ParamWrapper;
import biz.i20.data.database.wrapper.RegionWrapper;
import biz.i20.data.database.model.ActionArgsModel;
import biz.i20.data.database.wrapper.ScreenModel;
import biz.i20.data.database.wrapper.Template;
import biz.i20.data.database.wrapper.ViewComponentObject;
import biz.lorronia.database.article.Article;
import biz.i20.data.database.d.q.channel.Channel;
import biz.i20.data.database.d.q.channel.PostWrapper;
import biz.i20.data.database.content.media.DocumentContent;
import biz.i20.data.database.filter.ContentFilter;
import biz.i20.data.database.filter.Filter;
import biz.i20.data.database.sort.SortPresets;
import biz.i20.data.database.sort.SortSpec;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * All components and navigation actions.
 *
 */
public final class NavigationActions {
    /**
     * The single shared instance; the constructor is private, and the static builders such as
     * liveStreamAction and broadcastLiveAction go through it.
     */
    public static final NavigationActions instance = new NavigationActions();

    private NavigationActions() {
    }

    /**
     * These five private helpers differ only in the type string handed to buildNamedAction:
     * "modal", "next", "replace", "REPLACE_ACTION" and "replaceAll".
     */
    private final ActionViewModel modalAction() {
        return buildNamedAction("modal");
    }

    private final ActionViewModel nextAction() {
        return buildNamedAction("next");
    }

    private final ActionViewModel replaceAction() {
        return buildNamedAction("replace");
    }

    private final ActionViewModel replaceActionType() {
        return buildNamedAction("REPLACE_ACTION");
    }

    private final ActionViewModel replaceAllAction() {
        return buildNamedAction("replaceAll");
    }

    /**
     * A new action is created on every call, so a caller can set args on its result without
     * touching any other action.
     */
    private final ActionViewModel buildNamedAction(String type) {
        ActionViewModel action = new ActionViewModel();
        action.setType(type);
        return action;
    }

    /**
     * Wraps the push workshop args in a next action through createActionWithDefaults with mask 6,
     * so the screen gets the name "" and the template "content".
     */
    private final ActionViewModel buildItemAction(PushDetailed push, int mode) {
        return createActionWithDefaults(this, PushWorkshopView.Factory.createArgs(push, mode), null, null, 6, null);
    }

    private final ScreenModel buildPollContent
            (Integer pollId,
             String pollText,
             String name,
             RegionWrapper topbar,
             RegionWrapper footer) {
        // Title rule: an explicit name wins, and a null name falls back to the localized
        // poll_title string; sectionTypeAction passes null, so its screen carries poll_title.
        String title;
        if (name == null) {
            String string = ZalveroViewsKt.getAppContext().getString(StringIds.poll_title);
            title = string;
        } else {
            title = name;
        }
        ScreenModel screen = new ScreenModel("content");
        // The poll component is built from pollId and pollText and placed in the "content" region;
        // addComponent gets false as its last argument here, as it does everywhere in this class.
        ViewComponentObject pollComponent = PollsComponent.Companion.createPollComponent(pollId, pollText);
        screen.addComponent("content", pollComponent, false);

        // The topbar region is optional; when given, its "topbar" component, if it has one,
        // receives the same title as the screen before the region is added, and the footer region
        // is added after it.
        if (topbar != null) {
            ParamsViewModel topbarComponent = topbar.findComponent("topbar");
            if (topbarComponent != null) {
                topbarComponent.putValue("name", title);
            }
            screen.addRegion(topbar);
        }
        if (footer != null) {
            screen.addRegion(footer);
        }
        // The title is also stored on the screen itself, whether or not a topbar was given.
        screen.put("name", title);
        return screen;
    }

    private final ActionViewModel buildListPicker(int titleRes, final Function1<? super ViewComponentObject, Unit> configure) {
        // The title resource is resolved through the app context before delegating, so the picker
        // screen stores a plain string.
        String string = ZalveroViewsKt.getAppContext().getString(titleRes);
        return buildListPickerWithTitle(string, configure);
    }

    private final ActionViewModel buildListPickerWithTitle(final String title, final Function1<? super ViewComponentObject, Unit> configure) {
        // Builds three nested levels: an action for component "list_picker", whose args screen is
        // named title and has a "content" region holding a "list_picker" view component.
        return ComponentBuildersKt.createComponent("list_picker", new Function1<ActionViewModel, Unit>() {
            @Override
            public Unit invoke(ActionViewModel receiver) {
                receiver.setArgs(ComponentBuildersKt.createScreen(new Function1<ScreenModel, Unit>() {
                    @Override
                    public Unit invoke(ScreenModel screen) {
                        screen.putValue("name", title);
                        ComponentBuildersKt.region(screen, "content", new Function1<RegionWrapper, Unit>() {
                            @Override
                            public Unit invoke(RegionWrapper region) {
                                // The picker is created with an empty initializer, and only then
                                // does configure run on it, so the caller's function alone decides
                                // its filters, sort and grouping.
                                final ViewComponentObject picker = ComponentBuildersKt.viewComponent(region, "list_picker", it -> Unit.INSTANCE);
                                configure.invoke(picker);
                                return Unit.INSTANCE;
                            }
                        });
                        return Unit.INSTANCE;
                    }
                }));
                return Unit.INSTANCE;
            }
        });
    }

    private final ActionViewModel buildNewsWorkshop(Article article) {
        ViewComponentObject component = new ViewComponentObject(null, 1, null);
        // PARAM_NEWS_ID is set only when an article is given, so newsWorkshopAction builds the
        // workshop without a news id and newsAction builds it for one article.
        component.setType("NEWS_WORKSHOP");
        if (article != null) {
            component.put("PARAM_NEWS_ID", article.getId());
        }
        return createActionWithDefaults(this, component, null, null, 6, null);
    }

    // Each set bit of the mask makes the matching parameter take its default value.
    public static ActionViewModel createActionWithDefaults(NavigationActions actions, ViewComponentObject component, String name, String template, int mask, Object obj) {
        // Worked example: mask 6 (bits 2 and 4) forces name "" and template "content" whatever was
        // passed; mask 4 keeps the caller's name and forces only template "content". The component
        // is always passed on as given.
        if ((mask & 2) != 0) {
            name = "";
        }
        if ((mask & 4) != 0) {
            template = "content";
        }
        return actions.templateAction(component, name, template);
    }

    public final ActionViewModel saveAction() {
        // A bare action typed "save", with no screen attached.
        ActionViewModel action = new ActionViewModel();
        action.setType("save");
        return action;
    }

    public final ActionViewModel editModeAction(EditMode mode) {
        // Opens the profile edit screen that ScreenBuilder builds for the given mode, as a next
        // action; editAction passes EditMode.EDIT.
        return nextWithPayload(ScreenBuilder.instance.profileEditScreen(mode));
    }

    public final ActionViewModel viewAction(final String uri) {
        // A "view" action carries only the uri, stored under the key "uri", and has no screen
        // args.
        ActionViewModel action = new ActionViewModel();
        action.setType("view");
        action.put("uri", uri);
        return action;
    }

    public final ScreenModel screenWithFilters(final List<? extends Filter> filters) {
        // Returns a screen rather than an action; its template is the one that TemplateStore finds
        // under the name "content_date".
        ScreenModel screen = new ScreenModel((ActionArgsModel) null);
        screen.setType("screen");
        TemplateStore result = new TemplateStore(null, 1, null);
        screen.setTemplate(result.findObjectByName("content_date"));
        RegionWrapper region = new RegionWrapper("date");
        // Gathers the filtered entities of every filter into one flat list, so the date changer
        // covers all filters together; an empty filter list gives it an empty list.
        Collection collection = new ArrayList();
        for (Filter filter : filters) {
            CollectionsKt.addAll(collection, filter.getFilteredEntities());
        }
        List entities = (List) collection;
        region.addComponent(ScreenBuilder.dateChangerFromEntities(entities));
        RegionWrapper content = new RegionWrapper("content");
        // The content list uses the same filters as the date changer and is sorted by date start.
        ViewComponentObject component = listComponent(filters);
        content.addComponent(component);
        component.setLayout(SortPresets.INSTANCE.dateStartSort());
        // Regions are set in this order: the date region first, then the content region.
        screen.setRegions(CollectionsKt.listOf(new RegionWrapper[]{region, content}));
        return screen;
    }

    public final ActionViewModel settingsAction() {
        // A simple "settings" component action, with the second argument of
        // createSimpleComponent$default left at its default through mask 2.
        return ComponentBuildersKt.createSimpleComponent$default("settings", null, 2, null);
    }

    public final ActionViewModel userContentAction(EntityWrapper user) {
        // Same result as createActionWithDefaults with mask 6, written out: name "" and template
        // "content".
        return templateAction(UserEntityComponent.Companion.createComponent(user), "", "content");
    }

    public final ActionViewModel streamActionFor(int streamId, String title, String streamName, String eventName, long sectionId) {
        // The synopsis edit screen opens as a modal, since actionWithPayload uses the "modal"
        // type.
        return actionWithPayload(SynopsisEditFragment.Factory.editSynopsisScreen(streamId, title, streamName, eventName, sectionId));
    }

    public final ActionViewModel fromMenuAction() {
        // Prefers the screen from ComponentFactory.loadFireConspect; only when that returns null
        // does it look up a screen by the stored user id.
        ScreenModel screen = ComponentFactory.loadFireConspect();
        if (screen == null) {
            long userId = SettingsManager.Companion.getCurrent().getStorage().getUserId();
            screen = RealmEntityStore.Companion.findUserById(userId);
        }
        ActionViewModel action = replaceWithPayload(screen);
        // The replace action is marked with from_menu set to true, on top of the chosen screen.
        action.putValue("from_menu", Boolean.TRUE);
        return action;
    }

    public final ActionViewModel nextSaasAction(ZalveroInstance instance) {
        ActionViewModel action = new ActionViewModel();
        action.setType("next");
        InstanceItem.InstanceConverter instanceConverter = InstanceItem.FACTORY;
        // Intrinsics.checkNotNull throws NullPointerException for a null instance, so the failure
        // happens here rather than inside the converter.
        Intrinsics.checkNotNull(instance);
        action.setArgs(instanceConverter.toDatabaseItem(instance));
        return action;
    }

    public final ActionViewModel defaultConfigAction() {
        return nextWithPayload(HashtagSearchFragment.FACTORY.createContent());
    }

    public final ViewComponentObject listComponent(final List<? extends Filter> filters) {
        // A plain "list" component holding the given filters and no sort; screenWithFilters uses
        // it and then sets the sort itself.
        ViewComponentObject component = new ViewComponentObject(null, 1, null);
        component.setType("list");
        component.addFilters(filters);
        return component;
    }

    public final ActionViewModel configActionByName(final String searchName) {
        // Opens the search query screen for searchName as a next action; replaceFromText builds
        // the same screen with the "replace" type.
        return nextWithPayload(SearchSynopsesFragment.createSearchQuery(searchName));
    }

    public final ActionViewModel fullScreenBannerAction() {
        // The banner comes from the type spec "full_screen_banner", is put into the "content"
        // region of a "content_fullscreen" template, and the result opens as a modal.
        ViewComponentObject bannerComponent = new TemplateFactory().createTypeSpec("full_screen_banner").build();
        RegionScreenBuilder region = new TemplateFactory().createTemplate("content_fullscreen");
        region.addComponent(bannerComponent, "content");
        ScreenModel screenModel = region.build();
        return actionWithPayload(screenModel);
    }

    public final ActionViewModel nextWithHeader() {
        ActionViewModel action = new ActionViewModel();
        action.setType("next");
        // The required input screen from ScreenBuilder, opened as a next action.
        action.setArgs(ScreenBuilder.instance.requiredInputScreen());
        return action;
    }

    public final ActionViewModel replaceFromText(String searchName) {
        return replaceWithPayload(SearchSynopsesFragment.createSearchQuery(searchName));
    }

    public final ActionViewModel pointUserAddAction(int pointUserNumber, UserProfileResponse result) {
        UserProfileResponse.UserProfile profile = result.getData();
        EntityWrapper entity = new EntityWrapper(null, 1, null);
        // checkNotNull throws when the response carries no profile data, so only a response with
        // data can reach the entity code.
        Intrinsics.checkNotNull(profile);
        // The entity carries the profile id, the number given by the caller and the first name,
        // and the screen typed "pointUserAdd" opens as a modal.
        entity.put("USER_ID", profile.getId());
        entity.put("USER_NUMBER", pointUserNumber);
        entity.put("USER_NAME", profile.getFirstName());
        ScreenModel screen = new ScreenModel((ActionArgsModel) null);
        screen.setEntity(entity);
        screen.setType("pointUserAdd");
        ActionViewModel action = actionWithPayload(screen);
        return action;
    }

    public final ActionViewModel authAction() {
        ActionViewModel action = modalAction();
        // The configured auth screen is looked up first; when none is stored, a bare screen typed
        // "auth" is used, so the modal action always has a screen.
        ScreenModel screen = RealmEntityStore.Companion.findUser(SettingsManager.Companion.getCurrent().getAuthScreenId());
        if (screen == null) {
            screen = new ScreenModel((ActionArgsModel) null);
            screen.setType("auth");
        }
        action.setArgs(screen);
        return action;
    }

    public final ActionViewModel channelUserAction(final int userId, final String userName) {
        // Reuses the stored user entity when there is one; otherwise builds a minimal user entity
        // from the id and the given name, so channelAction still gets a user.
        EntityWrapper entity = RealmEntityStore.Companion.getRealmHolder().findMappedByTypeAndId("user", userId);
        if (entity == null) {
            entity = EntityWrapper.Factory.create(userId, "user");
            entity.putValue("name", userName);
        }
        return channelAction(entity);
    }

    public final ActionViewModel currentStateAction() {
        // Opens the screen stored under the configured fire screen id as a modal, passing on
        // whatever findUser returns.
        ScreenModel screen = RealmEntityStore.Companion.findUser(SettingsManager.Companion.getCurrent().getFireScreenId());
        ActionViewModel action = actionWithPayload(screen);
        return action;
    }

    public final ActionViewModel channelAction(EntityWrapper entity) {
        // typeAction("channel") gives a next action whose args screen is typed "channel"; the
        // entity is then attached to that same screen.
        ActionViewModel action = typeAction("channel");
        ScreenModel screen = action.getArgs();
        // A user entity is reduced by addUserEntity to its id and short name; a channel entity is
        // set as it is; an entity of any other type leaves the screen without one.
        if (entity.isType("user")) {
            addUserEntity(screen, entity);
        } else if (entity.isType("channel") && screen != null) {
            screen.setEntity(entity);
        }
        return action;
    }

    public final ActionViewModel templateAction(ViewComponentObject viewComponent, String name, String template) {
        // The central builder behind createActionWithDefaults: the template names the screen, the
        // name is stored on it, the component goes into the "content" region, and the result is a
        // next action.
        ScreenModel screen = new ScreenModel(template);
        screen.putValue("name", name);
        screen.addComponent("content", viewComponent, false);
        ActionViewModel action = nextWithPayload(screen);
        return action;
    }

    public final ActionViewModel noteAction(EntityWrapper entity, boolean isOtherUser) {
        // isSave is true when the entity already has a note, so an entity with a note opens in
        // mode 0 and one without a note in mode 1.
        return noteActionFor(entity, entity.findNote() != null, isOtherUser);
    }

    public final ActionViewModel noteActionFor(EntityWrapper entity, boolean isSave, boolean isOtherUser) {
        ActionViewModel actionViewModel = null;
        // Returns null when note mode is off in the current settings, so every caller has to
        // handle a null action.
        if (SettingsManager.Companion.getCurrent().isNoteModeEnabled()) {
            ScreenModel screen = new ScreenModel(entity);
            // noteParentId is set only for entities that are not notes themselves, linking the
            // note screen to the parent's model id.
            if (!entity.isType("note")) {
                screen.putValue("noteParentId", entity.getModelId());
            }
            screen.putValue("mode", !isSave ? 1 : 0);
            screen.putValue("noteIsOther", isOtherUser);
            TemplateStore result = new TemplateStore(null, 1, null);
            screen.setTemplate(result.findObjectByName("content"));
            screen.setType("note");
            actionViewModel = nextWithPayload(screen);
        }
        return actionViewModel;
    }

    public final EntityWrapper synopsisEntity(final Video synopsis) {
        // Flattens a Video into an EntityWrapper under the string keys below, using the video id
        // as the entity id.
        EntityWrapper entity = new EntityWrapper(null, 1, null);
        entity.setId(synopsis.getVideoId());
        entity.put("platformClientId", synopsis.getPlatformClientId());
        entity.put("PROFILE_ID", synopsis.getProfileId());
        entity.put("description", synopsis.getDescription());
        entity.put("LIKES_COUNT", synopsis.getLikesCount());
        entity.put("dataLayerId", synopsis.getDataLayerId());
        entity.put("uuid", synopsis.getUuid());
        Long offsetLength = synopsis.getOffsetLength();
        // Optional values are written only when they are non-null, so a missing value leaves its
        // key out instead of storing null.
        if (offsetLength != null) {
            entity.put("offsetLength", offsetLength);
        }
        Long offsetPosition = synopsis.getOffsetPosition();
        if (offsetPosition != null) {
            entity.put("offsetPosition", offsetPosition);
        }
        entity.put("type", synopsis.getFragmentType().getType());
        entity.put("length", synopsis.getLength());
        entity.put("process_time", synopsis.getProcessTime());
        entity.put("create_time", synopsis.getTimestamp());
        entity.put("thumbnail", synopsis.getThumbnail());
        Video.Fragment fragment = synopsis.getFragment();
        // The uri, share_uri, isPrivate and access fields exist only when the video has a
        // fragment; without one none of these keys are written.
        if (fragment != null) {
            entity.put("uri", fragment.getUrl());
            entity.put("share_uri", fragment.getShareUrl());
            entity.put("isPrivate", fragment.isPrivate());
            String accessType = fragment.getAccessType();
            if (accessType != null) {
                entity.put("access_type", accessType);
            }
            Integer facecastId = fragment.getFacecastNumericId();
            if (facecastId != null) {
                entity.put("facecast_numeric_id", facecastId);
            }
            Video.AccessInfo accessData = fragment.getAccessData();
            if (accessData != null) {
                String key = accessData.getKey();
                if (key != null) {
                    entity.put("key", key);
                }
                Integer eid = accessData.getEid();
                if (eid != null) {
                    entity.put("eid", eid);
                }
                List<String> accessKeys = accessData.getAccessKeys();
                // Only the first access key is kept; a null or empty list adds no access_key.
                if (accessKeys != null && (!accessKeys.isEmpty())) {
                    entity.put("access_key", accessKeys.get(0));
                }
            }
        }
        Video.LikeState likeState = synopsis.getExternal();
        // WAS_LIKED comes from the external like state and is left out when that state is null.
        if (likeState != null) {
            entity.put("WAS_LIKED", likeState.isLiked());
        }
        return entity;
    }

    public final ActionViewModel pointUserContactsAction() {
        ScreenModel screen = new ScreenModel((ActionArgsModel) null);
        screen.setType("pointUserContactsList");
        ActionViewModel action = nextWithPayload(screen);
        return action;
    }

    public final ActionViewModel askQuestionAction(AskQuestionComponent askQuestionComponent, final List<EntityWrapper> askCandidates) {
        String title = askQuestionComponent.getString(StringIds.component_list_pick_addressee);
        final ViewComponentObject pickerComponent = askQuestionComponent.getViewComponentObject();
        TypeMatcher typeMatcher = askQuestionComponent.getOutputContext();
        // Each flag is true only when the output context is an OrganizationKey that matches its
        // type; any other matcher leaves all three false.
        final boolean isEventType = (typeMatcher instanceof OrganizationKey) && typeMatcher.matches("event");
        final boolean isUserType = (typeMatcher instanceof OrganizationKey) && typeMatcher.matches("user");
        final boolean isSectionType = (typeMatcher instanceof OrganizationKey) && typeMatcher.matches("section");
        // Sort choice: the picker's own layout wins; without one, events sort by date start, users
        // by the "surName" field, and other types get null. The Function0 is invoked at once, and
        // only when the layout is null.
        SortSpec sort = pickerComponent.getLayout();
        final SortSpec sortSpec = sort == null ? new Function0<SortSpec>() {
            @Override
            public SortSpec invoke() {
                return isEventType ? SortPresets.INSTANCE.dateStartSort() :
                        isUserType ? SortPresets.INSTANCE.fieldSort("surName") : null;
            }
        }.invoke() : sort;
        ActionViewModel action = PickerListComponent.FACTORY4.createCustomPicker(title, true, new Function1<ViewComponentObject, Unit>() {
            @Override
            public Unit invoke(ViewComponentObject picker) {
                // The candidates are copied into the picker's components; events and sections are
                // also grouped by "FIELD_DATE", and users are not.
                picker.setComponents(CollectionsKt.toMutableList(askCandidates));
                picker.setLayout(sortSpec);
                if (isEventType || isSectionType) {
                    picker.put("typeOfGrouping", "FIELD_DATE");
                }
                return Unit.INSTANCE;
            }
        }, true, "modal");
        return action;
    }

    public final ActionViewModel qrSearchAction() {
        // A bare screen typed "pointUserSearchByQr", opened as a next action.
        ScreenModel screen = new ScreenModel((ActionArgsModel) null);
        screen.setType("pointUserSearchByQr");
        ActionViewModel action = nextWithPayload(screen);
        return action;
    }

    public final ActionViewModel templateEntityAction(EntityWrapper entity, String name, String template) {
        // The entity screen opens with the "REPLACE_ACTION" type rather than the plain "replace"
        // that the next three methods use.
        return replaceTypeWithPayload(ScreenBuilder.instance.entityScreen(entity, name, template));
    }

    public final ActionViewModel replaceWithDefault() {
        return replaceWithPayload(ScreenBuilder.instance.nextEventChooseScreen());
    }

    public final ActionViewModel replaceWithEntity(EntityWrapper entity) {
        return replaceWithPayload(ScreenBuilder.instance.fullscreenContentScreen(entity));
    }

    public final ActionViewModel replaceWithFormat() {
        return replaceWithPayload(ScreenBuilder.instance.listScreen());
    }

    public final ActionViewModel synopsisAction(final Video synopsis, String source) {
        // The source string is stored as SOURCE on the synopsis component by
        // buildFullscreenSynopsis, and the screen opens as a modal.
        EntityWrapper entity = synopsisEntity(synopsis);
        return actionWithPayload(buildFullscreenSynopsis(source, synopsis.getFragmentType(), entity));
    }

    public final ActionViewModel postAction(final PostWrapper post, final Channel channel) {
        ViewComponentObject entity = CommentsView.RequestFactory.forPost(post, channel);
        // Mask 4 forces only the template "content", so the channel title from ChannelVm stays as
        // the screen name.
        return createActionWithDefaults(this, entity, new ChannelVm(ZalveroViewsKt.getAppContext(), channel).getTitle(), null, 4, null);
    }

    public final ActionViewModel newsWorkshopAction() {
        return buildNewsWorkshop(null);
    }

    public final ActionViewModel itemAction(PushDetailed push) {
        // Mode 2 is passed when a push is given and 1 when it is null; pushEditAction passes 3 to
        // the same workshop.
        return buildItemAction(push, push != null ? 2 : 1);
    }

    public final ActionViewModel backAction() {
        // A bare action typed "back", with no screen attached.
        ActionViewModel action = new ActionViewModel();
        action.setType("back");
        return action;
    }

    public final ActionViewModel expertAction(EntityWrapper expertEntity) {
        ActionViewModel action = nextAction();
        // The expert opens on ScreenBuilder's fullscreen content screen as a next action.
        action.setArgs(ScreenBuilder.instance.fullscreenContentScreen(expertEntity));
        return action;
    }

    public final ActionViewModel newsAction(Article news) {
        return buildNewsWorkshop(news);
    }

    public final ActionViewModel indoorPlaceAction(final EntityWrapper place) {
        // The whole build runs inside RealmEntityStore.executeInRealm, and its result is what this
        // method returns.
        return RealmEntityStore.Companion.executeInRealm(new Function1<Realm, ActionViewModel>() {
            @Override
            public ActionViewModel invoke(Realm it) {
                ActionViewModel action = nextActionFor(instance);
                ScreenModel screen = new ScreenModel("content");
                ParamsViewModel parent = place.getParent();
                // The screen name comes from the place's parent when it has one, otherwise from
                // the place itself.
                screen.putValue("name", (parent == null ? place : parent).getString("name"));
                action.setArgs(screen);
                ViewComponentObject component = new ViewComponentObject(null, 1, null);
                component.setType("indoor");
                ContentFilter filter = new ContentFilter(null, 1, null);
                filter.putValue("entityType", "place");
                // The place filter lists only this place id, and the same id becomes the
                // component's startPlaceId.
                filter.setEntityIds(CollectionsKt.mutableListOf(new Integer[]{place.getId()}));
                component.addFilter(filter);
                component.putValue("startPlaceId", place.getId());
                screen.addComponent("content", component, false);
                return action;
            }
        });
    }

    public final ActionViewModel editAction() {
        return editModeAction(EditMode.EDIT);
    }

    public final ActionViewModel sectionAction(int sectionId, final String sectionName) {
        ActionViewModel action = nextAction();
        // One relationship filter on the section id is built once and shared as a sub-filter by
        // both the event filter and the contest filter.
        Filter.FilterBuilder relationshipBuilder = new Filter.FilterBuilder();
        relationshipBuilder.setType("relationship");
        relationshipBuilder.addEntityIds(CollectionsKt.listOf(sectionId));
        relationshipBuilder.addParam("entityType", "section");
        Filter relationship = relationshipBuilder.build();

        Filter.FilterBuilder eventBuilder = new Filter.FilterBuilder();
        eventBuilder.setEntityType("event");
        eventBuilder.setType("content");
        eventBuilder.addSubFilter(relationship);

        Filter.FilterBuilder contestBuilder = new Filter.FilterBuilder();
        contestBuilder.setEntityType("contest");
        contestBuilder.setType("content");
        contestBuilder.addSubFilter(relationship);
        // screenWithFilters builds the date changer from the entities of both filters and sorts
        // the list by date start; the section name is added afterwards.
        ScreenModel screen = screenWithFilters(CollectionsKt.listOf(new Filter[]{
                eventBuilder.build(),
                contestBuilder.build()}));
        screen.put("name", sectionName);
        action.setArgs(screen);
        return action;
    }

    public final ActionViewModel pushEditAction(PushDetailed pushToEdit) {
        // Opens the same push workshop as itemAction, with mode 3.
        return buildItemAction(pushToEdit, 3);
    }

    public final ActionViewModel pickerAction() {
        // The access list content from AccessComponent, opened as a next action.
        return nextWithPayload(AccessComponent.FACTORY.createAccessList());
    }

    public final ActionViewModel placesListAction(List<EntityWrapper> places) {
        // This and selectedPlaceAction both call createMapEntity with an empty third list and true
        // as the fourth argument; they differ in the selected place (null here) and the last
        // argument (true here, false there).
        ViewComponentObject entity = SearchMapFragment.factory.createMapEntity(null, places, new ArrayList<>(), true, true);
        return createActionWithDefaults(this, entity, null, null, 6, null);
    }

    public final ActionViewModel guideAction(GuideType guideType) {
        // The guide content for the given type opens as a modal.
        ScreenModel guide = GuideFragment.Companion.buildContent(guideType);
        ActionViewModel action = actionWithPayload(guide);
        return action;
    }

    public final ActionViewModel selectedPlaceAction(EntityWrapper selectedPlace, List<EntityWrapper> places) {
        ViewComponentObject entity = SearchMapFragment.factory.createMapEntity(selectedPlace, places, new ArrayList<>(), true, false);
        return createActionWithDefaults(this, entity, null, null, 6, null);
    }

    public final ActionViewModel sectionTypeAction(int sectionTypeId, final String sectionType) {
        ActionViewModel action = nextAction();
        // Passes sectionTypeId as the poll id and sectionType as the poll text, with no name,
        // topbar or footer, so the screen is titled with poll_title.
        action.setArgs(buildPollContent(sectionTypeId, sectionType, null, null, null));
        return action;
    }

    public final ActionViewModel contentDateAction(String componentType, String screenName, String entityType, Collection<Integer> ids) {
        // The list component of componentType is filtered to the given ids of entityType, on a
        // "content_date" screen.
        ScreenModel screen = new ScreenModel("content_date");
        screen.putValue("name", screenName);
        ViewComponentObject viewComponent = new ViewComponentObject(null, 1, null);
        viewComponent.setType(componentType);
        Filter.FilterBuilder contentBuilder = new Filter.FilterBuilder();
        contentBuilder.setType("content");
        contentBuilder.setEntityType(entityType);
        contentBuilder.addEntityIds(ids);
        viewComponent.addFilter(contentBuilder.build());
        screen.addComponent("content", viewComponent, false);
        // Only "event" content gets the date-start sort and a date changer built from the stored
        // entities with those ids; areEqual treats a null type as unequal, so null and other types
        // get neither.
        if (Intrinsics.areEqual("event", entityType)) {
            viewComponent.setLayout(SortPresets.INSTANCE.dateStartSort());
            TypedRealmStore store = new TypedRealmStore(null, 1, null);
            screen.addComponent("date", ScreenBuilder.dateChangerFromEntities(store.findAllMappedByTypeAndIds(entityType, ids)), false);
        }
        ActionViewModel action = nextAction();
        action.setArgs(screen);
        return action;
    }

    public final ActionViewModel quizAction(final EntityWrapper quizOrPoll) {
        ActionViewModel action = nextAction();
        ScreenModel screen = new ScreenModel((ActionArgsModel) null);
        TemplateStore result = new TemplateStore(null, 1, null);
        screen.setTemplate(result.findObjectByName("content"));
        action.setArgs(screen);
        // The action returned is the "quiz" simple component, whose initializer puts the quiz or
        // poll entity on its args page when a page exists.
        return ComponentBuildersKt.createSimpleComponent("quiz", new Function1<ActionViewModel, Unit>() {
            @Override
            public Unit invoke(ActionViewModel receiver) {
                PageViewModel page = receiver.getArgs();
                if (page != null) {
                    page.setEntity(quizOrPoll);
                }
                return Unit.INSTANCE;
            }
        });
    }

    public final ActionViewModel eventsDateAction(String componentType, String screenName, List<EntityWrapper> entities) {
        ScreenModel screen = new ScreenModel("content_date");
        screen.putValue("name", screenName);
        ViewComponentObject viewComponent = new ViewComponentObject(null, 1, null);
        viewComponent.setType(componentType);
        // The given entities are copied into the component as its item list.
        viewComponent.setComponents(CollectionsKt.toMutableList(entities));
        screen.addComponent("content", viewComponent, false);

        // The date changer is shown only for a non-empty list made of events alone.
        boolean isEmpty = entities.isEmpty();
        boolean isEvent = false;
        if (!isEmpty) {
            isEvent = true;
            Iterator<EntityWrapper> iterator = entities.iterator();
            while (iterator.hasNext()) {
                EntityWrapper it = iterator.next();
                if (!it.isType("event")) {
                    isEvent = false;
                    break;
                }
            }
        }
        // Examples: [event, event] adds the date changer; [event, user] stops at the user and adds
        // none; an empty list adds none.
        if (isEvent) {
            screen.addComponent("date", ScreenBuilder.dateChangerFromEntities(entities), false);
        }
        ActionViewModel action = nextAction();
        action.setArgs(screen);
        return action;
    }

    public final ActionViewModel scheduleAction(String screenName, int userId) {
        VideoSetListFragment.Companion companion = VideoSetListFragment.Companion;
        // checkNotNull throws on a null screenName before the dossier is created.
        Intrinsics.checkNotNull(screenName);
        ScreenModel dossier = companion.createDossier(screenName, userId);
        ActionViewModel action = nextWithPayload(dossier);
        return action;
    }

    public final ActionViewModel commentAction(EntityWrapper commentTarget, String name) {
        // Mask 4 keeps the given name and forces only the template "content".
        return createActionWithDefaults(this, CommentsView.RequestFactory.forEvent(commentTarget), name, null, 4, null);
    }

    public final ActionViewModel actionWithPayload(ScreenModel screen) {
        // This wrapper uses the "modal" type; nextWithPayload is its "next" counterpart with the
        // same shape.
        ActionViewModel action = modalAction();
        action.setArgs(screen);
        return action;
    }

    public final ActionViewModel mapAction(EntityWrapper place) {
        ActionViewModel actionViewModel;
        // A positive map screen id selects the stored map screen; zero or a negative id falls back
        // to mapPlaceAction.
        int mapScreenId = SettingsManager.Companion.getCurrent().getGoogleMapScreenId();
        boolean hasMapScreen = mapScreenId > 0;
        if (hasMapScreen) {
            ScreenModel screen = RealmEntityStore.Companion.findUser(mapScreenId);
            ParamsViewModel map = screen == null ? null : screen.findComponent("map");
            // When the stored screen has a "map" component, its type is set to "map" and it gets
            // the place's id as INITIAL_PLACE_ID.
            if (map != null) {
                map.setType("map");
                map.putValue("INITIAL_PLACE_ID", place.getId());
            }
            actionViewModel = nextWithPayload(screen);
        } else {
            actionViewModel = mapPlaceAction(place);
        }
        return actionViewModel;
    }

    public final ActionViewModel typedAction(String type) {
        // A bare screen of the given type, opened as a modal, unlike typeAction, which opens it as
        // a next action.
        ScreenModel screen = new ScreenModel((ActionArgsModel) null);
        screen.setType(type);
        ActionViewModel action = actionWithPayload(screen);
        return action;
    }

    public final ActionViewModel placeAction(EntityWrapper entity) {
        // A place opens as a fullscreen entity screen with no name.
        return fullscreenEntityAction(entity, null);
    }

    public final ActionViewModel accessSettingsAction() {
        return ComponentBuildersKt.createSimpleComponent$default("access_settings", null, 2, null);
    }

    public final ActionViewModel fullscreenEntityAction(EntityWrapper entity, String name) {
        // Fixes the template to "content_fullscreen" for entityTemplateAction.
        return entityTemplateAction(entity, name, "content_fullscreen");
    }

    public final ActionViewModel nextWithPayload(ScreenModel screen) {
        ActionViewModel action = nextAction();
        action.setArgs(screen);
        return action;
    }

    public final ActionViewModel entityTemplateAction(EntityWrapper entity, String name, String template) {
        ActionViewModel nextWithPayload;
        // Users ignore name and template and go to ScreenBuilder's private office screen; other
        // entities get a screen with the template, their own type, the entity itself, a title
        // taken from their "name" and the given name.
        if (entity.isType("user")) {
            nextWithPayload = nextWithPayload(ScreenBuilder.instance.privateOfficeScreen(entity));
        } else {
            ScreenModel screen = new ScreenModel(template);
            screen.setType(entity.getType());
            screen.setEntity(entity);
            screen.putValue("title", entity.getString("name"));
            screen.putValue("name", name);
            nextWithPayload = nextWithPayload(screen);
        }
        return nextWithPayload;
    }

    public final ActionViewModel typeAction(String type) {
        ScreenModel screen = new ScreenModel((ActionArgsModel) null);
        screen.setType(type);
        // Goes through the shared instance, which is this same object, since only one instance
        // exists.
        return instance.nextWithPayload(screen);
    }

    public final ActionViewModel votingAction(EntityWrapper entity) {
        ScreenModel screen;
        // The same split as entityTemplateAction, but with the fixed template "content" and no
        // name; VOTING_ENABLED is set on the screen in both branches.
        if (entity.isType("user")) {
            screen = ScreenBuilder.instance.privateOfficeScreen(entity);
        } else {
            screen = new ScreenModel("content");
            screen.setType(entity.getType());
            screen.setEntity(entity);
            screen.putValue("title", entity.getString("name"));
        }
        screen.putValue("VOTING_ENABLED", Boolean.TRUE);
        return nextWithPayload(screen);
    }

    public final ActionViewModel accessQrAction() {
        return ComponentBuildersKt.createSimpleComponent$default("access_check_by_qr", null, 2, null);
    }

    public final ActionViewModel eventsListAction(String screenName, List<EntityWrapper> events) {
        ScreenModel screen = new ScreenModel("content_date");
        screen.putValue("name", screenName);
        ViewComponentObject viewComponent = new ViewComponentObject(null, 1, null);
        viewComponent.setType("list");
        screen.addComponent("content", viewComponent, false);
        // The date changer is built straight from the given events, unlike mineDateAction, which
        // takes its dates from the content.
        screen.addComponent("date", ScreenBuilder.dateChangerFromEntities(events), false);
        ContentFilter filter = new ContentFilter(null, 1, null);
        // Collects the event ids; collectionSizeOrDefault gives the list's own size as the initial
        // capacity, since events is a collection.
        Collection collection = new ArrayList(CollectionsKt.collectionSizeOrDefault(events, 10));
        Iterator it = events.iterator();

        while (it.hasNext()) {
            EntityWrapper eventWrapper = (EntityWrapper) it.next();
            collection.add(Integer.valueOf(eventWrapper.getId()));
        }
        filter.setEntityIds(CollectionsKt.toMutableList(collection));
        ParamWrapper param = new ParamWrapper(null, 1, null);
        param.setKey("entityType");
        param.setValue("event");
        // The filter's params are set to a one-entry list holding entityType = "event", next to
        // the id list.
        filter.setParams(CollectionsKt.mutableListOf(new ParamWrapper[]{param}));
        viewComponent.setLayout(SortPresets.INSTANCE.dateStartSort());
        viewComponent.addFilter(filter);
        ActionViewModel action = nextAction();
        action.setArgs(screen);
        return action;
    }

    public final ActionViewModel facultyPickerAction() {
        // The faculty picker: the title comes from a string resource, and EducationPickerConfig
        // sets the filter and sort.
        return buildListPicker(StringIds.component_list_pick_faculty, EducationPickerConfig.instance);
    }

    public final ActionViewModel mineDateAction(String componentType, String screenName, String entityType) {
        ScreenModel screen = new ScreenModel("content_date");
        screen.putValue("name", screenName);
        ViewComponentObject component = new ViewComponentObject(null, 1, null);
        component.setType(componentType);
        component.setLayout(SortPresets.INSTANCE.dateStartSort());

        // The "mine" filter is nested as a sub-filter of the content filter for entityType, and
        // the list is sorted by date start.
        Filter.FilterBuilder mineBuilder = new Filter.FilterBuilder();
        mineBuilder.setType("mine");
        Filter mine = mineBuilder.build();

        Filter.FilterBuilder contentBuilder = new Filter.FilterBuilder();
        contentBuilder.setType("content");
        contentBuilder.setEntityType(entityType);
        contentBuilder.addSubFilter(mine);

        component.addFilter(contentBuilder.build());
        screen.addComponent("content", component, false);

        // For events only, a "date_changer" is added with useDataFromContent set, so it needs no
        // entity list up front.
        if (Intrinsics.areEqual("event", entityType)) {
            ViewComponentObject date = new ViewComponentObject(null, 1, null);
            date.setType("date_changer");
            date.putValue("useDataFromContent", Boolean.TRUE);
            screen.addComponent("date", date, false);
        }
        ActionViewModel action = nextAction();
        action.setArgs(screen);
        return action;
    }

    public final ActionViewModel placePickerAction() {
        // Titled with the place pick string and configured by EventGroupingPickerConfig, with
        // false as the fourth argument; placePickerAltAction differs only in using
        // PlacePickerConfig.
        return PickerListComponent.FACTORY4.createCustomPicker(ZalveroViewsKt.getAppContext().getString(StringIds.component_list_pick_place), true, EventGroupingPickerConfig.instance, false, "modal");
    }

    public final ActionViewModel mapPlaceAction(EntityWrapper place) {
        ScreenModel screen = new ScreenModel((ActionArgsModel) null);
        screen.setType("map");
        // A bare screen typed "map" that carries the place id as INITIAL_PLACE_ID, opened as a
        // next action.
        screen.put("INITIAL_PLACE_ID", place.getId());
        return nextWithPayload(screen);
    }

    public final ActionViewModel qrCodeAction() {
        ViewComponentObject component = new ViewComponentObject(null, 1, null);
        // A "qr_code" component in the default template "content" with the name "", through mask
        // 6.
        component.setType("qr_code");
        return createActionWithDefaults(this, component, null, null, 6, null);
    }

    public final ActionViewModel scheduleNextAction(String screenName) {
        // A "mySchedule" list on the "content" template, with no date changer; scheduleDateAction
        // builds the same list on "content_date" and adds one.
        ScreenModel screen = new ScreenModel("content");
        screen.putValue("name", screenName);
        ViewComponentObject component = new ViewComponentObject(null, 1, null);
        component.setType("mySchedule");
        screen.addComponent("content", component, false);


        component.setLayout(SortPresets.INSTANCE.dateStartSort());

        ActionViewModel action = nextAction();
        action.setArgs(screen);
        return action;
    }

    public final ActionViewModel placePickerAltAction() {
        return PickerListComponent.FACTORY4.createCustomPicker(ZalveroViewsKt.getAppContext().getString(StringIds.component_list_pick_place), true, PlacePickerConfig.instance, false, "modal");
    }

    public final ActionViewModel scheduleDateAction(String screenName) {
        ScreenModel screen = new ScreenModel("content_date");
        screen.putValue("name", screenName);
        // The default date changer from ScreenBuilder is added to the "date" region before the
        // content list.
        screen.addComponent("date", ScreenBuilder.instance.dateChangerComponent(), false);

        ViewComponentObject component = new ViewComponentObject(null, 1, null);
        component.setType("mySchedule");
        component.setLayout(SortPresets.INSTANCE.dateStartSort());
        screen.addComponent("content", component, false);

        ActionViewModel action = nextAction();
        action.setArgs(screen);
        return action;
    }

    public final ActionViewModel replaceWithPayload(ScreenModel screen) {
        ActionViewModel action = replaceAction();
        action.setArgs(screen);
        return action;
    }

    public final ActionViewModel replaceTypeWithPayload(ScreenModel screen) {
        ActionViewModel action = replaceActionType();
        action.setArgs(screen);
        return action;
    }

    public final ActionViewModel entityAction(EntityWrapper entity) {
        // The participants list built for the entity, in the default template through mask 6.
        ViewComponentObject component = ContestParticipantsPresenter.FACTORY.buildParticipantsList(entity);
        return createActionWithDefaults(this, component, null, null, 6, null);
    }

    public final ActionViewModel allWithPayload(ScreenModel screen) {
        ActionViewModel action = replaceAllAction();
        action.setArgs(screen);
        return action;
    }

    public final ActionViewModel documentAction(final DocumentContent document) {
        ScreenModel screen = new ScreenModel("content");
        // The PDF component is built from the document's entity, and the screen is named after the
        // document.
        ViewComponentObject pdfComponent = PdfComponent.Companion.toComponentObject(document.getEntity());
        screen.addComponent("content", pdfComponent, false);
        screen.put("name", document.getName());
        ActionViewModel action = nextWithPayload(screen);
        return action;
    }

    public final ActionViewModel photosAction(EntityWrapper entity, List<EntityWrapper> photos) {
        ScreenModel screen = new ScreenModel("content_fullscreen");
        // The photo slider gets both the photos and the entity, on a "content_fullscreen" screen
        // opened as a modal.
        ViewComponentObject component = PhotoSliderFragment.FACTORY.createComponent(photos, entity);
        screen.addComponent("content", component, false);
        return actionWithPayload(screen);
    }

    public final ActionViewModel replaceTopbarAction(Integer pollId, String pollText, String name, RegionWrapper topbar, RegionWrapper footer) {
        // The same "REPLACE_ACTION" type as replaceActionType, carrying the poll screen from
        // buildPollContent.
        ActionViewModel action = buildNamedAction("REPLACE_ACTION");
        action.setArgs(buildPollContent(pollId, pollText, name, topbar, footer));
        return action;
    }

    /** The poll list of the polls and quizzes tied to the entity (quizzes-and-polls by relationship). */
    public final ActionViewModel pollListAction(int entityId, String entityType) {
        // Worked example: entityType "event" and entityId 7 give
        // "quizzes-and-polls?relationship[type]=event&relationship[identifiers][]=7"; both values
        // are inserted exactly as given.
        ViewComponentObject list = biz.i20.alridor.currentevents.ui.ListComponent.Factory.createNodeForUrl(
                "quizzes-and-polls?relationship[type]=" + entityType + "&relationship[identifiers][]=" + entityId);
        // The type is set after the node is created, so "list_poll" overrides whatever type
        // createNodeForUrl assigned.
        list.setType("list_poll");
        ScreenModel screen = new ScreenModel("content");
        screen.addComponent("content", list, false);
        screen.put("name", ZalveroViewsKt.getAppContext().getString(StringIds.poll_title));
        return nextWithPayload(screen);
    }

    public final ActionViewModel pollAction(EntityWrapper poll) {
        ScreenModel screen = new ScreenModel("content");
        // The poll's vote request component fills the "content" region, and the screen opens as a
        // next action.
        screen.addComponent("content", PollVoteInterceptor.factory.buildRequest(poll), false);
        ActionViewModel action = nextAction();
        action.setArgs(screen);
        return action;
    }

    public static ActionViewModel createItemAction$default(NavigationActions navigationActions, PushDetailed pushDetailed, int mask, Object obj) {
        // Mask 1 turns the push into null, so itemAction then picks mode 1.
        if ((mask & 1) != 0) {
            pushDetailed = null;
        }
        return navigationActions.itemAction(pushDetailed);
    }

    // Each set bit of the mask makes the matching parameter take its default value.
    public static ActionViewModel buildReplaceActionDefaults$default(NavigationActions navigationActions, Integer pollId, String pollText, String name, RegionWrapper topbar, RegionWrapper footer, int mask, Object obj) {
        // Example: mask 24 (bits 8 and 16) drops the topbar and footer and keeps the other values;
        // mask 31 nulls all five, so the title falls back to poll_title.
        if ((mask & 1) != 0) {
            pollId = null;
        }
        if ((mask & 2) != 0) {
            pollText = null;
        }
        if ((mask & 4) != 0) {
            name = null;
        }
        if ((mask & 8) != 0) {
            topbar = null;
        }
        if ((mask & 16) != 0) {
            footer = null;
        }
        return navigationActions.replaceTopbarAction(pollId, pollText, name, topbar, footer);
    }

    public static ActionViewModel nextActionFor(NavigationActions actions) {
        // Gives code outside the instance, such as the Realm function in indoorPlaceAction, access
        // to the private nextAction.
        return actions.nextAction();
    }

    // Helper to create synopsis fullscreen template.
    private final ScreenModel buildFullscreenSynopsis(String fragmentUuid, Video.FragmentType type, EntityWrapper entity) {
        // Logs entry to the fragment with its type string before the screen is built.
        ScreenEventLogger.logEnterFragment(type.getType());
        ScreenModel screen = new ScreenModel("content_fullscreen");
        Template template = screen.getTemplate();
        // The topbar region is removed from the screen's template when it has one, so the
        // fullscreen synopsis screen has no topbar region.
        if (template != null) {
            template.removeRegion("topbar");
        }
        ViewComponentObject component = new ViewComponentObject(entity);
        component.putValue("SOURCE", fragmentUuid);
        // EDITOR_VIDEO_FRAGMENT selects "editorial_synopsis_show"; any other fragment type selects
        // "synopsis_show".
        component.setType(type == Video.FragmentType.EDITOR_VIDEO_FRAGMENT ? "editorial_synopsis_show" : "synopsis_show");
        screen.addComponent("content", component, false);
        return screen;
    }

    private final void addUserEntity(ScreenModel screen, EntityWrapper entity) {
        // A null screen is left alone; otherwise the screen gets a new user entity with only the
        // type "user", the id and the short name from NameFormatter, and no other fields of the
        // source entity.
        if (screen != null) {
            EntityWrapper userEntity = new EntityWrapper(null, 1, null);
            userEntity.setType("user");
            userEntity.setId(entity.getId());
            userEntity.putValue("name", NameFormatter.INSTANCE.getShortName(entity, null));
            Unit unit = Unit.INSTANCE;
            screen.setEntity(userEntity);
        }
    }

    public static final ActionViewModel liveStreamAction(int streamId, long startTime, long eventId, String name) {
        // The synopsis screen for the stream opens as a modal through the shared instance.
        ScreenModel screen = SynopsisEditFragment.Factory.createSynopsisScreen(streamId, startTime, eventId, name);
        return instance.actionWithPayload(screen);
    }

    public static final ActionViewModel broadcastLiveAction(final Video synopsis, int streamId, int maxFragmentLength) {
        ScreenModel screen = new ScreenModel((ActionArgsModel) null);
        screen.setType("broadcastLive");
        NavigationActions navigationActions = instance;
        EntityWrapper entity = navigationActions.synopsisEntity(synopsis);
        // Stream values are added to the synopsis entity, with IS_STREAM set to true, and the
        // "broadcastLive" screen opens as a modal.
        entity.put("STREAM_ID", streamId);
        entity.put("MAX_FRAGMENT_LENGTH", maxFragmentLength);
        entity.put("IS_STREAM", Boolean.TRUE);
        screen.setEntity(entity);
        return navigationActions.actionWithPayload(screen);
    }
}
