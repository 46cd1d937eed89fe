/*
 * Persists the server-supplied configuration for one AppInstance in a preference store and reads
 * it back as typed values. The constructor binds each setting to a key and a default through a
 * preference delegate, and every accessor reaches its delegate with the KProperty at a fixed
 * position in delegatedProperties. applySettings, also reached through updateSettings, copies a
 * ServerSettingsNG into the store. It does so partly through those setters and partly by writing
 * the same keys directly with put. Nested objects and lists are stored as Gson JSON text and
 * parsed again on each read by getRoles, getFunctionAccessList, getEventSettings and the like.
 * Menu defaults go to the ScreenSettings in storage, and rating labels live only in the in-memory
 * auxSettings field, so a new instance holds them as null until applySettings runs.
 */
package biz.i20.alridor.settings;

import biz.i20.alridor.event.mode.MenuMode;
import biz.i20.alridor.event.mode.ProductionStage;
import biz.i20.alridor.settings.model.DefaultPostChannel;
import biz.i20.alridor.settings.model.EntitiesSettings;
import biz.i20.alridor.settings.model.EventSettings;
import biz.i20.alridor.settings.model.ServerSettingsNG;
import biz.i20.alridor.settings.model.UserPointsSettings;
import biz.i20.alridor.settings.model.UserRelType;
import biz.i20.alridor.api.dto.config.ZalveroFunction;
import biz.i20.alridor.api.dto.config.ContentLabel;
import biz.i20.alridor.api.dto.config.FieldSettings;
import biz.i20.alridor.api.dto.config.Update;
import biz.i20.alridor.api.dto.config.RatingLabels;
import biz.i20.alridor.saas.AppInstance;
import biz.i20.alridor.util.AppUtils;
import biz.i20.alridor.util.ResourceUtils;
import biz.i20.alridor.util.cache2.AppInstanceCache;

import app.prefs.BooleanPreference;
import app.prefs.DefaultIntPreference;
import app.prefs.DefaultStringPreference;
import app.prefs.IntListPreference;
import app.prefs.IntPreference;
import app.prefs.LongListPreference;
import app.prefs.PreferenceStore;
import app.prefs.StringPreference;
import app.prefs.StringSetPreference;
import app.user.model.Role;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.ranges.RangesKt;
import kotlin.reflect.KProperty;

/**
 * Keeps the application settings received from the server in preferences.
 */
public final class SettingsManager extends PreferenceStore {

    /**
     * Shared Factory for this class; its base is given SettingsManagerFactory.INSTANCE, whose
     * invoke calls the constructor below with an AppInstance.
     */
    public static final Factory Companion = new Factory(null);
    /**
     * The app instance this manager was made for; the same value selects the preference file in
     * the constructor and is passed to the ScreenSettings in storage.
     */
    private final AppInstance appInstance;
    private final BooleanPreference authorizationAvailableOnlyToExistingUsers;
    private final DefaultStringPreference authErrorMessage;
    private final DefaultIntPreference authScreenId;
    private final DefaultStringPreference authHelpText;
    /**
     * Rating labels from the last applySettings call, held only in memory. Nothing writes them to
     * preferences, so a freshly built manager returns null from getAuxSettings until settings are
     * applied again.
     */
    private RatingLabels auxSettings;
    private final DefaultStringPreference assetPath;
    /**
     * Role ids kept as an int list under verifyAccessRoles; applySettings fills it by writing the
     * key directly with put, and getVerifyAccessRoles reads it back through this delegate.
     */
    private final IntListPreference verifyAccessRoles;
    private final BooleanPreference allDatesOfMeeting;
    private final BooleanPreference allowCodeLoginWithoutPassword;
    private final BooleanPreference allowEmailLoginWithoutPassword;
    private final BooleanPreference allowEmailRegisterWithoutPassword;
    private final BooleanPreference allowUsernameLoginWithoutPassword;
    private final DefaultIntPreference anonymousUserRole;
    private final DefaultIntPreference authorizedUserRole;
    private final BooleanPreference showDeveloperInfo;
    private final BooleanPreference contentClosed;
    /**
     * Event dates as a list of longs under the dates key, written by applySettings with put and
     * read by getDates and its alias getDateTimestamps.
     */
    private final LongListPreference dates;
    /**
     * Nullable offset text with no default; while it reads as null, applyTimeZone leaves the
     * process time zone untouched.
     */
    private final StringPreference timeZone;
    private final DefaultStringPreference eventCode;
    private final DefaultStringPreference dataUpdateType;
    private final DefaultStringPreference eventLink;
    private final BooleanPreference enableAddEventToSystemCalendar;
    private final BooleanPreference enableLogicForBackgroundUpdate;
    private final BooleanPreference fireNeedAuthToComment;
    private final DefaultIntPreference fireScreenId;
    private final DefaultStringPreference fireUrl;
    private final DefaultStringPreference fireWorkspaceId;
    private final DefaultStringPreference protobrainUrl;
    private final DefaultStringPreference feedbackEmail;
    private final BooleanPreference displayPolicyPrivacy;
    private final BooleanPreference forceToContentOnIndoor;
    private final BooleanPreference disableMenuHeaderScroll;
    private final BooleanPreference forceToContentOnMap;
    private final BooleanPreference forceToExhibitOnPlace;
    private final BooleanPreference forceToPartnerOnPlace;
    private final BooleanPreference forceToScreenOnSection;
    private final BooleanPreference forceToSessionOnPlace;
    private final BooleanPreference isFireModuleEnabled;
    private final BooleanPreference fireOnlyForAuthorized;
    private final BooleanPreference fireStateDisabled;
    private final DefaultIntPreference currentEventDay;
    private final BooleanPreference hideDocumentOnEventAfterEnd;
    private final DefaultIntPreference indoorScreenId;
    private final DefaultIntPreference favoriteScreenId;
    private final DefaultIntPreference googleMapScreenId;
    private final BooleanPreference isAddToMyScheduleEnabled;
    private final BooleanPreference isBottomAdEnabled;
    private final BooleanPreference isCurrentTimeOnEventEnabled;
    private final BooleanPreference isMenuDisabled;
    private final BooleanPreference isNeedAuthOnStart;
    private final BooleanPreference isNotificationOnAddToSchedule;
    private final BooleanPreference isPushNotificationEnabled;
    private final BooleanPreference isRatingEnabled;
    private final BooleanPreference isSetRatingOnlyAfterEventStart;
    private final BooleanPreference isShowDocumentOnEventOnlyAfterStart;
    private final BooleanPreference isShowGuide;
    private final BooleanPreference isShowPollOnContestOnlyForRegistered;
    private final BooleanPreference isShowRouteOnPlaceScreen;
    private final BooleanPreference isValidateUserPassword;
    private final BooleanPreference messageOnlyForAuthorized;
    private final BooleanPreference multipleProgram;
    private final BooleanPreference noteModeEnabled;
    private final BooleanPreference pollEnabledForAuthorized;
    private final DefaultIntPreference pollsRepeatTime;
    private final BooleanPreference pollOnEventEnabled;
    private final BooleanPreference pollOnUserEnabled;
    private final DefaultStringPreference privacyPolicyUrl;
    private final DefaultStringPreference privacyPolicyDocUrl;
    private final BooleanPreference processTimeEnabled;
    private final DefaultStringPreference promoBannerUrl;
    private final BooleanPreference questionToUserEnabled;
    private final BooleanPreference questionToUserEnabledForAuthorized;
    private final DefaultStringPreference qrPrefix;
    private final BooleanPreference scrollToCurrentEvent;
    private final BooleanPreference shouldShowPromoOnStart;
    private final BooleanPreference showInHallScreenOnBroadcast;

    /**
     * Holds the starting component and default menu that applySettings passes to setDefaults;
     * getMenuType and getStorageValue read them back. It is built once in the constructor and
     * never reassigned, so every caller of getStorage sees the same object.
     */
    private ScreenSettings storage;
    private final BooleanPreference isShowShareOnEventScreenEnabled;
    private final BooleanPreference isShowShareOnPlaceScreenEnabled;
    private final BooleanPreference useFirebaseForSms;
    private final BooleanPreference useQRForUserProfile;
    private final BooleanPreference userProfileRequiredSetData;
    private final BooleanPreference verificationIsRequiredForNewAccount;
    private final DefaultIntPreference verifiedUserRole;
    /**
     * Each ContentLabel is kept as its own Gson JSON string. Because this is a set, two labels
     * that serialise to identical text are kept once, and the order on read is whatever the set
     * yields.
     */
    private final StringSetPreference applicationContentLabelsJson;
    private final DefaultStringPreference applicationLogo;
    private final DefaultStringPreference applicationName;
    /**
     * Raw JSON array of roles under ROLES. There is no setter, so only the direct put in
     * applySettings changes it, and getRoles parses it with RoleListType.
     */
    private final DefaultStringPreference rolesRaw;
    /**
     * Raw JSON array of functions under FUNCTION_ACCESS, read-only like rolesRaw. It is written by
     * key in applySettings and parsed by getFunctionAccessList.
     */
    private final DefaultStringPreference functionAccess;
    /**
     * Per-field settings, one JSON string each, decoded back into FieldSettings objects by
     * getUserFieldsSettings.
     */
    private final StringSetPreference userFieldsSettingsJson;
    /**
     * Raw JSON object for EntitiesSettings. Its default of {} lets getEntitiesSettings parse an
     * empty object before any server settings arrive.
     */
    private final DefaultStringPreference entitiesSettingsRaw;
    private final BooleanPreference workflowForNewsEnabled;
    /**
     * Nullable id of the default post channel. applySettings stores null when the server sends no
     * channel, so callers must handle a null from getDefaultPostChannel.
     */
    private final IntPreference defaultPostChannel;
    private final DefaultIntPreference about;
    private final DefaultIntPreference helpAsset;
    private final DefaultIntPreference currentTimeFilterTimeStep;
    private final DefaultIntPreference timeLineStartValue;
    private final DefaultIntPreference timeLineEndValue;
    private final BooleanPreference isStartSearchEnabled;
    private boolean loaded;
    /**
     * Property references handed to every delegate call and looked up by position. Each accessor
     * uses a fixed index: for example assetPath is 0, timeZone 4, dates 44, rolesRaw 95,
     * defaultPostChannel 96 and functionAccess 97. Adding or removing an entry shifts every later
     * index, so every accessor using those indices has to change with it. Entries 95 and 97 are
     * read-only property references, matching the getter-only rolesRaw and functionAccess.
     */
    static final KProperty<Object>[] delegatedProperties = new KProperty[]{Reflection.mutableProperty1(new MutablePropertyReference1Impl(SettingsManager.class, "assetPath", "getAssetPath()Ljava/lang/String;", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(SettingsManager.class, "isShowDeveloperInfo", "isShowDeveloperInfo()Z", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(SettingsManager.class, "isContentClosed", "isContentClosed()Z", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(SettingsManager.class, "isNoteModeEnabled", "isNoteModeEnabled()Z", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(SettingsManager.class, "timeZone", "getTimeZone()Ljava/lang/String;", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(SettingsManager.class, "dataUpdateType", "getDataUpdateType()Ljava/lang/String;", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(SettingsManager.class, "isRatingEnabled", "isRatingEnabled()Z", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(SettingsManager.class, "isSetRatingOnlyAfterEventStart", "isSetRatingOnlyAfterEventStart()Z", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(SettingsManager.class, "isShowDocumentOnEventOnlyAfterStart", "isShowDocumentOnEventOnlyAfterStart()Z", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(SettingsManager.class, "isHideDocumentOnEventAfterEnd", "isHideDocumentOnEventAfterEnd()Z", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(SettingsManager.class, "isPushNotificationEnabled", "isPushNotificationEnabled()Z", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(SettingsManager.class, "isCurrentTimeOnEventEnabled", "isCurrentTimeOnEventEnabled()Z", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(SettingsManager.class, "isNeedAuthOnStart", "isNeedAuthOnStart()Z", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(SettingsManager.class, "isAddToMyScheduleEnabled", "isAddToMyScheduleEnabled()Z", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(SettingsManager.class, "isNotificationOnAddToSchedule", "isNotificationOnAddToSchedule()Z", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(SettingsManager.class, "purchaseUrl", "getPurchaseUrl()Ljava/lang/String;", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(SettingsManager.class, "timeLineStartValue", "getTimeLineStartValue()I", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(SettingsManager.class, "timeLineEndValue", "getTimeLineEndValue()I", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(SettingsManager.class, "currentTimeFilterTimeStep", "getCurrentTimeFilterTimeStep()I", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(SettingsManager.class, "protobrainUrl", "getProtobrainUrl()Ljava/lang/String;", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(SettingsManager.class, "fireUrl", "getFireUrl()Ljava/lang/String;", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(SettingsManager.class, "fireWorkspaceId", "getFireWorkspaceId()Ljava/lang/String;", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(SettingsManager.class, "fireNeedAuthToComment", "getFireNeedAuthToComment()Z", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(SettingsManager.class, "authScreenId", "getAuthScreenId()I", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(SettingsManager.class, "fireScreenId", "getFireScreenId()I", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(SettingsManager.class, "googleMapScreenId", "getGoogleMapScreenId()I", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(SettingsManager.class, "indoorScreenId", "getIndoorScreenId()I", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(SettingsManager.class, "favoriteScreenId", "getFavoriteScreenId()I", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(SettingsManager.class, "isBottomAdEnabled", "isBottomAdEnabled()Z", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(SettingsManager.class, "applicationName", "getApplicationName()Ljava/lang/String;", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(SettingsManager.class, "applicationLogo", "getApplicationLogo()Ljava/lang/String;", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(SettingsManager.class, "isFireStateDisabled", "isFireStateDisabled()Z", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(SettingsManager.class, "isStartSearchEnabled", "isStartSearchEnabled()Z", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(SettingsManager.class, "currentEventDay", "getCurrentEventDay()I", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(SettingsManager.class, "isMenuDisabled", "isMenuDisabled()Z", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(SettingsManager.class, "isShowGuide", "isShowGuide()Z", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(SettingsManager.class, "eventCode", "getEventCode()Ljava/lang/String;", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(SettingsManager.class, "isProcessTimeEnabled", "isProcessTimeEnabled()Z", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(SettingsManager.class, "isPollOnEventEnabled", "isPollOnEventEnabled()Z", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(SettingsManager.class, "isPollOnUserEnabled", "isPollOnUserEnabled()Z", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(SettingsManager.class, "isShowPollOnContestOnlyForRegistered", "isShowPollOnContestOnlyForRegistered()Z", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(SettingsManager.class, "feedbackEmail", "getFeedbackEmail()Ljava/lang/String;", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(SettingsManager.class, "privacyPolicyUrl", "getPrivacyPolicyUrl()Ljava/lang/String;", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(SettingsManager.class, "shouldShowPromoOnStart", "getShouldShowPromoOnStart()Z", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(SettingsManager.class, "dates", "getDates()Ljava/util/List;", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(SettingsManager.class, "applicationContentLabelsJson", "getApplicationContentLabelsJson()Ljava/util/Set;", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(SettingsManager.class, "userFieldsSettingsJson", "getUserFieldsSettingsJson()Ljava/util/Set;", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(SettingsManager.class, "isShowShareOnEventScreenEnabled", "isShowShareOnEventScreenEnabled()Z", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(SettingsManager.class, "isShowShareOnPlaceScreenEnabled", "isShowShareOnPlaceScreenEnabled()Z", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(SettingsManager.class, "isShowRouteOnPlaceScreen", "isShowRouteOnPlaceScreen()Z", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(SettingsManager.class, "eventLink", "getEventLink()Ljava/lang/String;", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(SettingsManager.class, "isPollEnabledForAuthorized", "isPollEnabledForAuthorized()Z", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(SettingsManager.class, "pollsRepeatTime", "getPollsRepeatTime()I", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(SettingsManager.class, "isQuestionToUserEnabled", "isQuestionToUserEnabled()Z", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(SettingsManager.class, "isQuestionToUserEnabledForAuthorized", "isQuestionToUserEnabledForAuthorized()Z", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(SettingsManager.class, "isValidateUserPassword", "isValidateUserPassword()Z", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(SettingsManager.class, "qrPrefix", "getQrPrefix()Ljava/lang/String;", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(SettingsManager.class, "isFireModuleEnabled", "isFireModuleEnabled()Z", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(SettingsManager.class, "isFireOnlyForAuthorized", "isFireOnlyForAuthorized()Z", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(SettingsManager.class, "isMessageOnlyForAuthorized", "isMessageOnlyForAuthorized()Z", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(SettingsManager.class, "authorizationAvailableOnlyToExistingUsers", "getAuthorizationAvailableOnlyToExistingUsers()Z", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(SettingsManager.class, "verificationIsRequiredForNewAccount", "getVerificationIsRequiredForNewAccount()Z", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(SettingsManager.class, "isUserProfileRequiredSetData", "isUserProfileRequiredSetData()Z", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(SettingsManager.class, "isMultipleProgram", "isMultipleProgram()Z", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(SettingsManager.class, "showInHallScreenOnBroadcast", "getShowInHallScreenOnBroadcast()Z", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(SettingsManager.class, "anonymousUserRole", "getAnonymousUserRole()I", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(SettingsManager.class, "verifiedUserRole", "getVerifiedUserRole()I", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(SettingsManager.class, "authorizedUserRole", "getAuthorizedUserRole()I", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(SettingsManager.class, "verifyAccessRoles", "getVerifyAccessRoles()Ljava/util/List;", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(SettingsManager.class, "useFirebaseForSms", "getUseFirebaseForSms()Z", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(SettingsManager.class, "enableAddEventToSystemCalendar", "getEnableAddEventToSystemCalendar()Z", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(SettingsManager.class, "scrollToCurrentEvent", "getScrollToCurrentEvent()Z", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(SettingsManager.class, "useQRForUserProfile", "getUseQRForUserProfile()Z", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(SettingsManager.class, "enableLogicForBackgroundUpdate", "getEnableLogicForBackgroundUpdate()Z", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(SettingsManager.class, "promoBannerUrl", "getPromoBannerUrl()Ljava/lang/String;", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(SettingsManager.class, "workflowForNewsEnabled", "getWorkflowForNewsEnabled()Z", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(SettingsManager.class, "forceToContentOnIndoor", "getForceToContentOnIndoor()Z", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(SettingsManager.class, "disableMenuHeaderScroll", "getDisableMenuHeaderScroll()Z", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(SettingsManager.class, "forceToContentOnMap", "getForceToContentOnMap()Z", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(SettingsManager.class, "forceToSessionOnPlace", "getForceToSessionOnPlace()Z", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(SettingsManager.class, "forceToExhibitOnPlace", "getForceToExhibitOnPlace()Z", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(SettingsManager.class, "forceToPartnerOnPlace", "getForceToPartnerOnPlace()Z", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(SettingsManager.class, "allDatesOfMeeting", "getAllDatesOfMeeting()Z", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(SettingsManager.class, "allowEmailLoginWithoutPassword", "getAllowEmailLoginWithoutPassword()Z", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(SettingsManager.class, "allowEmailRegisterWithoutPassword", "getAllowEmailRegisterWithoutPassword()Z", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(SettingsManager.class, "allowUsernameLoginWithoutPassword", "getAllowUsernameLoginWithoutPassword()Z", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(SettingsManager.class, "allowCodeLoginWithoutPassword", "getAllowCodeLoginWithoutPassword()Z", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(SettingsManager.class, "forceToScreenOnSection", "getForceToScreenOnSection()Z", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(SettingsManager.class, "displayPolicyPrivacy", "getDisplayPolicyPrivacy()Z", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(SettingsManager.class, "privacyPolicyDocUrl", "getPrivacyPolicyDocUrl()Ljava/lang/String;", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(SettingsManager.class, "authHelpText", "getAuthHelpText()Ljava/lang/String;", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(SettingsManager.class, "authErrorMessage", "getAuthErrorMessage()Ljava/lang/String;", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(SettingsManager.class, "helpAsset", "getHelpAsset()I", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(SettingsManager.class, "about", "getAbout()I", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(SettingsManager.class, "entitiesSettingsRaw", "getEntitiesSettingsRaw()Ljava/lang/String;", 0)),
            Reflection.property1(new PropertyReference1Impl(SettingsManager.class, "rolesRaw", "getRolesRaw()Ljava/lang/String;", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(SettingsManager.class, "defaultPostChannel", "getDefaultPostChannel()Ljava/lang/Integer;", 0)),
            Reflection.property1(new PropertyReference1Impl(SettingsManager.class, "functionAccess", "getFunctionAccess()Ljava/lang/String;", 0))};

    /**
     * Each app instance gets its own preference file, named "SettingsManager" and resolved through
     * AppUtils.getSharedPreferences. Keys are declared here together with the defaults that apply
     * before any server settings arrive.
     */
    public SettingsManager(AppInstance appInstance) {
        // The delegates below are created through this store, so the preference file has to be
        // chosen by the super call before any of them exists.
        super(AppUtils.INSTANCE.getSharedPreferences("SettingsManager", appInstance));
        this.appInstance = appInstance;
        this.storage = new ScreenSettings(appInstance);
        // Keys given here must match the raw keys that applySettings writes with put, such as
        // assetPath, content_closed, data_update_type and feedBackEmail. If a key changes in one
        // place only, the delegate keeps reading its default while the server value sits under the
        // other key.
        this.assetPath = PreferenceStore.stringPrefDefault$default(this, "assetPath", null, 2, null);
        // Most flags here start false, so the matching feature reads as off until applySettings
        // stores the server value.
        this.showDeveloperInfo = PreferenceStore.booleanPrefDefault$default(this, "showDeveloperInfo", false, 2, null);
        this.contentClosed = PreferenceStore.booleanPrefDefault$default(this, "content_closed", false, 2, null);
        this.noteModeEnabled = PreferenceStore.booleanPrefDefault$default(this, "note_mode_enabled", false, 2, null);
        // No default is given here, and applyTimeZone treats a null result as no zone to set.
        this.timeZone = nullableStringPref("timeZone");
        this.dataUpdateType = stringPref("data_update_type", "default");
        this.isRatingEnabled = PreferenceStore.booleanPrefDefault$default(this, "isRatingEnabled", false, 2, null);
        this.isSetRatingOnlyAfterEventStart = PreferenceStore.booleanPrefDefault$default(this, "isSetRatingOnlyAfterEventStartEnabled", false, 2, null);
        this.isShowDocumentOnEventOnlyAfterStart = PreferenceStore.booleanPrefDefault$default(this, "isShowDocumentOnEventOnlyAfterStart", false, 2, null);
        this.hideDocumentOnEventAfterEnd = PreferenceStore.booleanPrefDefault$default(this, "isHideDocumentOnEventAfterEnd", false, 2, null);
        this.isPushNotificationEnabled = PreferenceStore.booleanPrefDefault$default(this, "isPushNotificationEnabled", false, 2, null);
        this.isCurrentTimeOnEventEnabled = PreferenceStore.booleanPrefDefault$default(this, "isCurrentTimeOnEventEnabled", false, 2, null);
        this.isNeedAuthOnStart = PreferenceStore.booleanPrefDefault$default(this, "IS_NEED_AUTH_ON_START", false, 2, null);
        this.isAddToMyScheduleEnabled = PreferenceStore.booleanPrefDefault$default(this, "isAddToMyScheduleEnabled", false, 2, null);
        this.isNotificationOnAddToSchedule = PreferenceStore.booleanPrefDefault$default(this, "isNotificationOnAddToSchedule", false, 2, null);
        PreferenceStore.stringPrefDefault$default(this, "FIRE_PURCHASE_URL", null, 2, null);
        // The default time line runs from 9 to 21 with a step of 3. applySettings falls back to
        // the same 9 and 21 when the server omits a bound, so change both places together.
        this.timeLineStartValue = intPref("timeLineStartValue", 9);
        this.timeLineEndValue = intPref("timeLineEndValue", 21);
        this.currentTimeFilterTimeStep = intPref("currentTimeFilterTimeStep", 3);
        // Server addresses start from built-in defaults and are replaced by whatever applySettings
        // copies from the server settings.
        this.protobrainUrl = stringPref("PROTOBRAIN_URL", "http://localhost/");
        this.fireUrl = stringPref("FIRE_URL", "https://workspace.example/");
        this.fireWorkspaceId = PreferenceStore.stringPrefDefault$default(this, "FIRE_WORKSPACE_ID", null, 2, null);
        // Unlike most flags here this one defaults to true, so isFireNeedAuthToComment reports
        // true before any server settings arrive.
        this.fireNeedAuthToComment = booleanPref("FIRE_NEED_AUTH_TO_COMMENT", true);
        // Screen ids default to 0, and applySettings also writes 0 when the server gives none, so
        // 0 is the common value for an absent screen.
        this.authScreenId = PreferenceStore.intPrefDefault$default(this, "authScreenId", 0, 2, null);
        this.fireScreenId = PreferenceStore.intPrefDefault$default(this, "fireScreenId", 0, 2, null);
        // googleMapScreenId is stored under the key mapScreenId, and its value comes from the
        // server's getMapScreenId.
        this.googleMapScreenId = PreferenceStore.intPrefDefault$default(this, "mapScreenId", 0, 2, null);
        this.indoorScreenId = PreferenceStore.intPrefDefault$default(this, "indoorScreenId", 0, 2, null);
        this.favoriteScreenId = PreferenceStore.intPrefDefault$default(this, "favoriteScreenId", 0, 2, null);
        this.isBottomAdEnabled = PreferenceStore.booleanPrefDefault$default(this, "IS_BOTTOM_AD_ENABLED", false, 2, null);
        this.applicationName = PreferenceStore.stringPrefDefault$default(this, "APPLICATION_NAME", null, 2, null);
        this.applicationLogo = PreferenceStore.stringPrefDefault$default(this, "APPLICATION_LOGO", null, 2, null);
        this.fireStateDisabled = PreferenceStore.booleanPrefDefault$default(this, "FIRE_STATE_DISABLED", false, 2, null);
        this.isStartSearchEnabled = PreferenceStore.booleanPrefDefault$default(this, "IS_START_SEARCH_ENABLED", false, 2, null);
        // CURRENT_EVENT_DAY has no setter; applySettings writes it by key with put.
        this.currentEventDay = PreferenceStore.intPrefDefault$default(this, "CURRENT_EVENT_DAY", 0, 2, null);
        this.isMenuDisabled = PreferenceStore.booleanPrefDefault$default(this, "IS_MENU_DISABLED", false, 2, null);
        this.isShowGuide = PreferenceStore.booleanPrefDefault$default(this, "isShowGuide", false, 2, null);
        this.eventCode = PreferenceStore.stringPrefDefault$default(this, "EVENT_CODE", null, 2, null);
        this.processTimeEnabled = PreferenceStore.booleanPrefDefault$default(this, "IS_PROCESS_TIME_ENABLED", false, 2, null);
        this.pollOnEventEnabled = PreferenceStore.booleanPrefDefault$default(this, "isPollOnEventEnabled", false, 2, null);
        this.pollOnUserEnabled = PreferenceStore.booleanPrefDefault$default(this, "isPollOnUserEnabled", false, 2, null);
        this.isShowPollOnContestOnlyForRegistered = PreferenceStore.booleanPrefDefault$default(this, "IS_SHOW_POLL_ON_CONTEST_ONLY_FOR_REGISTERED", false, 2, null);
        // The key is spelled feedBackEmail with a capital B, and applySettings writes that exact
        // key.
        this.feedbackEmail = PreferenceStore.stringPrefDefault$default(this, "feedBackEmail", null, 2, null);
        this.privacyPolicyUrl = PreferenceStore.stringPrefDefault$default(this, "privacyPolicyUrl", null, 2, null);
        this.shouldShowPromoOnStart = PreferenceStore.booleanPrefDefault$default(this, "SHOULD_SHOW_PROMO_ON_START", false, 2, null);
        // The list and set preferences take no default here. The dates list, the content-label
        // JSON set and the field-settings JSON set are all filled by key in applySettings.
        this.dates = longListPref("dates");
        this.applicationContentLabelsJson = stringSetPref("applicationContentLabels");
        this.userFieldsSettingsJson = stringSetPref("userFieldsSettings");
        this.isShowShareOnEventScreenEnabled = PreferenceStore.booleanPrefDefault$default(this, "IS_SHOW_SHARE_ON_EVENT_SCREEN_ENABLED", false, 2, null);
        this.isShowShareOnPlaceScreenEnabled = PreferenceStore.booleanPrefDefault$default(this, "IS_SHOW_SHARE_ON_PLACE_SCREEN_ENABLED", false, 2, null);
        this.isShowRouteOnPlaceScreen = booleanPref("IS_SHOW_ROUTE_ON_PLACE_SCREEN", false);
        this.eventLink = PreferenceStore.stringPrefDefault$default(this, "EVENT_LINK", null, 2, null);
        this.pollEnabledForAuthorized = PreferenceStore.booleanPrefDefault$default(this, "isPollEnabledForAuthorized", false, 2, null);
        // The default of 30 matches the fallback applySettings uses when the server's repeat time
        // is null.
        this.pollsRepeatTime = intPref("POLLS_REPEAT_TIME", 30);
        this.questionToUserEnabled = PreferenceStore.booleanPrefDefault$default(this, "isQuestionToUserEnabled", false, 2, null);
        this.questionToUserEnabledForAuthorized = PreferenceStore.booleanPrefDefault$default(this, "isQuestionToUserEnabledForAuthorized", false, 2, null);
        this.isValidateUserPassword = PreferenceStore.booleanPrefDefault$default(this, "isValidateUserPassword", false, 2, null);
        // The QR prefix starts from a fixed default string and is overwritten by key in
        // applySettings.
        this.qrPrefix = stringPref("qrPrefix", "zalvero");
        this.isFireModuleEnabled = PreferenceStore.booleanPrefDefault$default(this, "IS_FIRE_MODULE_ENABLED", false, 2, null);
        this.fireOnlyForAuthorized = booleanPref("IS_FIRE_ONLY_FOR_AUTHORIZED", false);
        // The default depends on AppUtils.isCurrentProject, so one project starts with this flag
        // true. applySettings then replaces it with the server value through the setter.
        this.messageOnlyForAuthorized = booleanPref("IS_MESSAGE_ONLY_FOR_AUTHORIZED", AppUtils.isCurrentProject("pmuf"));
        // The key's spelling is part of what is stored. Renaming it would leave values saved under
        // the current key unread.
        this.authorizationAvailableOnlyToExistingUsers = PreferenceStore.booleanPrefDefault$default(this, "AUTHORIZATION_AVAILABLE_ONLY_TO_EXSTING_USERS", false, 2, null);
        this.verificationIsRequiredForNewAccount = PreferenceStore.booleanPrefDefault$default(this, "verificationIsRequiredForNewAccount", false, 2, null);
        if (!AppUtils.isCurrentProject("gazprom")) {
            AppUtils.isCurrentProject("fmsh");
        }
        this.userProfileRequiredSetData = booleanPref("IS_USER_PROFILE_REQUIRED_SET_DATA", false);
        // The default comes from AppUtils.isCurrentProject. applySettings uses the same project
        // check when the server leaves this flag null.
        this.multipleProgram = booleanPref("IS_MULTIPLE_PROGRAM", AppUtils.isCurrentProject("gazprom"));
        this.showInHallScreenOnBroadcast = PreferenceStore.booleanPrefDefault$default(this, "showInHallScreenOnBroadcast", false, 2, null);
        this.anonymousUserRole = PreferenceStore.intPrefDefault$default(this, "anonymousUserRole", 0, 2, null);
        this.verifiedUserRole = PreferenceStore.intPrefDefault$default(this, "verifiedUserRole", 0, 2, null);
        this.authorizedUserRole = PreferenceStore.intPrefDefault$default(this, "authorizedUserRole", 0, 2, null);
        // Int list with no default, filled by key from the server's verify-access roles.
        this.verifyAccessRoles = intListPref("verifyAccessRoles");
        this.useFirebaseForSms = PreferenceStore.booleanPrefDefault$default(this, "USE_FIREBASE_FOR_SMS", false, 2, null);
        this.enableAddEventToSystemCalendar = PreferenceStore.booleanPrefDefault$default(this, "enableAddEventToSystemCalendar", false, 2, null);
        this.scrollToCurrentEvent = PreferenceStore.booleanPrefDefault$default(this, "scrollToCurrentEvent", false, 2, null);
        this.useQRForUserProfile = PreferenceStore.booleanPrefDefault$default(this, "useQRForUserProfile", false, 2, null);
        this.enableLogicForBackgroundUpdate = PreferenceStore.booleanPrefDefault$default(this, "enableLogicForBackgroundUpdate", false, 2, null);
        this.promoBannerUrl = PreferenceStore.stringPrefDefault$default(this, "promoBannerUrl", null, 2, null);
        this.workflowForNewsEnabled = PreferenceStore.booleanPrefDefault$default(this, "workflowForNewsEnabled", false, 2, null);
        this.forceToContentOnIndoor = PreferenceStore.booleanPrefDefault$default(this, "forceToContentOnIndoor", false, 2, null);
        this.disableMenuHeaderScroll = PreferenceStore.booleanPrefDefault$default(this, "disableMenuHeaderScroll", false, 2, null);
        this.forceToContentOnMap = PreferenceStore.booleanPrefDefault$default(this, "forceToContentOnMap", false, 2, null);
        this.forceToSessionOnPlace = PreferenceStore.booleanPrefDefault$default(this, "forceToSessionOnPlace", false, 2, null);
        this.forceToExhibitOnPlace = PreferenceStore.booleanPrefDefault$default(this, "forceToExhibitOnPlace", false, 2, null);
        this.forceToPartnerOnPlace = PreferenceStore.booleanPrefDefault$default(this, "forceToPartnerOnPlace", false, 2, null);
        this.allDatesOfMeeting = PreferenceStore.booleanPrefDefault$default(this, "allDatesOfMeeting", false, 2, null);
        this.allowEmailLoginWithoutPassword = PreferenceStore.booleanPrefDefault$default(this, "allowEmailLoginWithoutPassword", false, 2, null);
        this.allowEmailRegisterWithoutPassword = PreferenceStore.booleanPrefDefault$default(this, "allowEmailRegisterWithoutPassword", false, 2, null);
        this.allowUsernameLoginWithoutPassword = PreferenceStore.booleanPrefDefault$default(this, "allowUsernameLoginWithoutPassword", false, 2, null);
        this.allowCodeLoginWithoutPassword = PreferenceStore.booleanPrefDefault$default(this, "allowCodeLoginWithoutPassword", false, 2, null);
        this.forceToScreenOnSection = PreferenceStore.booleanPrefDefault$default(this, "forceToScreenOnSection", false, 2, null);
        this.displayPolicyPrivacy = PreferenceStore.booleanPrefDefault$default(this, "displayPolicyPrivacy", false, 2, null);
        this.privacyPolicyDocUrl = PreferenceStore.stringPrefDefault$default(this, "privacyPolicyDocUrl", null, 2, null);
        this.authHelpText = PreferenceStore.stringPrefDefault$default(this, "authHelpText", null, 2, null);
        this.authErrorMessage = PreferenceStore.stringPrefDefault$default(this, "authErrorMessage", null, 2, null);
        this.helpAsset = PreferenceStore.intPrefDefault$default(this, "helpAsset", 0, 2, null);
        this.about = PreferenceStore.intPrefDefault$default(this, "about", 0, 2, null);
        // These hold server structures as JSON text. The defaults {} and [] parse to an empty
        // object or an empty list, so the parsing getters work before any server settings are
        // applied.
        this.entitiesSettingsRaw = stringPref("entitiesSettings", "{}");
        this.rolesRaw = stringPref("ROLES", "[]");
        // No default is given, so getDefaultPostChannel yields null until a channel id is stored.
        this.defaultPostChannel = nullableIntPref("defaultPostChannel");
        this.functionAccess = stringPref("FUNCTION_ACCESS", "[]");
    }

    /**
     * Public view of the raw JSON set; findContentLabel decodes it on each call.
     */
    public final Set<String> getApplicationContentLabelsJson() {
        return this.applicationContentLabelsJson.getValue(this, delegatedProperties[45]);
    }

    /**
     * Private, so code outside this class reaches the field settings only in decoded form, through
     * getUserFieldsSettings.
     */
    private final Set<String> getUserFieldsSettingsJson() {
        return this.userFieldsSettingsJson.getValue(this, delegatedProperties[46]);
    }

    /**
     * Each accessor passes the KProperty at its own fixed index into delegatedProperties. The
     * index, not the field, ties the call to its entry, so the two must stay in step.
     */
    public final String getAssetPath() {
        return this.assetPath.getValue(this, delegatedProperties[0]);
    }

    public final boolean isShowDeveloperInfo() {
        // Boolean delegates return a boxed value, which is unboxed here.
        return this.showDeveloperInfo.getValue(this, delegatedProperties[1]).booleanValue();
    }

    public final boolean isContentClosed() {
        return this.contentClosed.getValue(this, delegatedProperties[2]).booleanValue();
    }

    public final boolean isNoteModeEnabled() {
        return this.noteModeEnabled.getValue(this, delegatedProperties[3]).booleanValue();
    }

    /**
     * applySettings calls this setter, which writes the same note_mode_enabled key the constructor
     * bound.
     */
    public final void setNoteModeEnabled(boolean z) {
        this.noteModeEnabled.setValue(this, delegatedProperties[3], z);
    }

    public final String getTimeZone() {
        return this.timeZone.getValue(this, delegatedProperties[4]);
    }

    public final String getDataUpdateType() {
        return this.dataUpdateType.getValue(this, delegatedProperties[5]);
    }

    public final boolean isRatingEnabled() {
        return this.isRatingEnabled.getValue(this, delegatedProperties[6]).booleanValue();
    }

    public final void setRatingEnabled(boolean z) {
        this.isRatingEnabled.setValue(this, delegatedProperties[6], z);
    }

    public final boolean isSetRatingOnlyAfterEventStart() {
        return this.isSetRatingOnlyAfterEventStart.getValue(this, delegatedProperties[7]).booleanValue();
    }

    public final boolean isShowDocumentOnEventOnlyAfterStart() {
        return this.isShowDocumentOnEventOnlyAfterStart.getValue(this, delegatedProperties[8]).booleanValue();
    }

    public final boolean isHideDocumentOnEventAfterEnd() {
        return this.hideDocumentOnEventAfterEnd.getValue(this, delegatedProperties[9]).booleanValue();
    }

    public final boolean isPushNotificationEnabled() {
        return this.isPushNotificationEnabled.getValue(this, delegatedProperties[10]).booleanValue();
    }

    /**
     * Only a setter exists here for this flag; applySettings calls it to store the server value.
     */
    public final void setCurrentTimeOnEventEnabled(boolean z) {
        this.isCurrentTimeOnEventEnabled.setValue(this, delegatedProperties[11], z);
    }

    public final boolean isNeedAuthOnStart() {
        return this.isNeedAuthOnStart.getValue(this, delegatedProperties[12]).booleanValue();
    }

    public final void setNeedAuthOnStart(boolean z) {
        this.isNeedAuthOnStart.setValue(this, delegatedProperties[12], z);
    }

    public final boolean isAddToMyScheduleEnabled() {
        return this.isAddToMyScheduleEnabled.getValue(this, delegatedProperties[13]).booleanValue();
    }

    public final void setAddToMyScheduleEnabled(boolean z) {
        this.isAddToMyScheduleEnabled.setValue(this, delegatedProperties[13], z);
    }

    public final boolean isNotificationOnAddToSchedule() {
        return this.isNotificationOnAddToSchedule.getValue(this, delegatedProperties[14]).booleanValue();
    }

    public final void setNotificationOnAddToSchedule(boolean z) {
        this.isNotificationOnAddToSchedule.setValue(this, delegatedProperties[14], z);
    }

    public final int getTimeLineStartValue() {
        // Int delegates yield a Number, which is narrowed here with intValue.
        return ((Number) this.timeLineStartValue.getValue(this, delegatedProperties[16])).intValue();
    }

    /**
     * applySettings calls this with the server's start value, or with 9 when the server gives
     * none.
     */
    public final void setTimeLineStartValue(int i2) {
        this.timeLineStartValue.setValue(this, delegatedProperties[16], i2);
    }

    public final int getTimeLineEndValue() {
        return ((Number) this.timeLineEndValue.getValue(this, delegatedProperties[17])).intValue();
    }

    public final void setTimeLineEndValue(int i2) {
        this.timeLineEndValue.setValue(this, delegatedProperties[17], i2);
    }

    public final int getCurrentTimeFilterTimeStep() {
        return ((Number) this.currentTimeFilterTimeStep.getValue(this, delegatedProperties[18])).intValue();
    }

    public final String getProtobrainUrl() {
        return this.protobrainUrl.getValue(this, delegatedProperties[19]);
    }

    public final String getFireUrl() {
        return this.fireUrl.getValue(this, delegatedProperties[20]);
    }

    public final String getFireWorkspaceId() {
        return this.fireWorkspaceId.getValue(this, delegatedProperties[21]);
    }

    public final boolean isFireNeedAuthToComment() {
        return this.fireNeedAuthToComment.getValue(this, delegatedProperties[22]).booleanValue();
    }

    public final int getAuthScreenId() {
        return ((Number) this.authScreenId.getValue(this, delegatedProperties[23])).intValue();
    }

    public final void setAuthScreenId(int i2) {
        this.authScreenId.setValue(this, delegatedProperties[23], i2);
    }

    public final int getFireScreenId() {
        return ((Number) this.fireScreenId.getValue(this, delegatedProperties[24])).intValue();
    }

    public final void setFireScreenId(int i2) {
        this.fireScreenId.setValue(this, delegatedProperties[24], i2);
    }

    public final int getGoogleMapScreenId() {
        return ((Number) this.googleMapScreenId.getValue(this, delegatedProperties[25])).intValue();
    }

    public final void setGoogleMapScreenId(int i2) {
        this.googleMapScreenId.setValue(this, delegatedProperties[25], i2);
    }

    /**
     * This setter has no matching getter in this class. applySettings stores the server's indoor
     * screen id through it, or 0 when the server gives none.
     */
    public final void setIndoorScreenId(int i2) {
        this.indoorScreenId.setValue(this, delegatedProperties[26], i2);
    }

    public final int getFavoriteScreenId() {
        return ((Number) this.favoriteScreenId.getValue(this, delegatedProperties[27])).intValue();
    }

    public final void setFavoriteScreenId(int i2) {
        this.favoriteScreenId.setValue(this, delegatedProperties[27], i2);
    }

    public final boolean isBottomAdEnabled() {
        return this.isBottomAdEnabled.getValue(this, delegatedProperties[28]).booleanValue();
    }

    public final void setBottomAdEnabled(boolean z) {
        this.isBottomAdEnabled.setValue(this, delegatedProperties[28], z);
    }

    public final String getApplicationName() {
        return this.applicationName.getValue(this, delegatedProperties[29]);
    }

    public final String getApplicationLogo() {
        return this.applicationLogo.getValue(this, delegatedProperties[30]);
    }

    public final boolean isFireStateDisabled() {
        return this.fireStateDisabled.getValue(this, delegatedProperties[31]).booleanValue();
    }

    public final void setFireStateDisabled(boolean z) {
        this.fireStateDisabled.setValue(this, delegatedProperties[31], z);
    }

    public final boolean isStartSearchEnabled() {
        return this.isStartSearchEnabled.getValue(this, delegatedProperties[32]).booleanValue();
    }

    public final void setStartSearchEnabled(boolean z) {
        this.isStartSearchEnabled.setValue(this, delegatedProperties[32], z);
    }

    /**
     * Read-only here; the value comes from the CURRENT_EVENT_DAY key that applySettings writes
     * directly.
     */
    public final int getCurrentEventDay() {
        return ((Number) this.currentEventDay.getValue(this, delegatedProperties[33])).intValue();
    }

    public final boolean isMenuDisabled() {
        return this.isMenuDisabled.getValue(this, delegatedProperties[34]).booleanValue();
    }

    public final void setMenuDisabled(boolean z) {
        this.isMenuDisabled.setValue(this, delegatedProperties[34], z);
    }

    public final boolean isShowGuide() {
        return this.isShowGuide.getValue(this, delegatedProperties[35]).booleanValue();
    }

    public final void setShowGuide(boolean z) {
        this.isShowGuide.setValue(this, delegatedProperties[35], z);
    }

    public final String getEventCode() {
        return this.eventCode.getValue(this, delegatedProperties[36]);
    }

    public final boolean isProcessTimeEnabled() {
        return this.processTimeEnabled.getValue(this, delegatedProperties[37]).booleanValue();
    }

    public final void setProcessTimeEnabled(boolean z) {
        this.processTimeEnabled.setValue(this, delegatedProperties[37], z);
    }

    public final boolean isPollOnEventEnabled() {
        return this.pollOnEventEnabled.getValue(this, delegatedProperties[38]).booleanValue();
    }

    public final void setPollOnEventEnabled(boolean z) {
        this.pollOnEventEnabled.setValue(this, delegatedProperties[38], z);
    }

    public final boolean isPollOnUserEnabled() {
        return this.pollOnUserEnabled.getValue(this, delegatedProperties[39]).booleanValue();
    }

    public final void setPollOnUserEnabled(boolean z) {
        this.pollOnUserEnabled.setValue(this, delegatedProperties[39], z);
    }

    public final boolean isShowPollOnContestOnlyForRegistered() {
        return this.isShowPollOnContestOnlyForRegistered.getValue(this, delegatedProperties[40]).booleanValue();
    }

    public final void setShowPollOnContestOnlyForRegistered(boolean z) {
        this.isShowPollOnContestOnlyForRegistered.setValue(this, delegatedProperties[40], z);
    }

    public final String getFeedbackEmail() {
        return this.feedbackEmail.getValue(this, delegatedProperties[41]);
    }

    public final String getPrivacyPolicyUrl() {
        return this.privacyPolicyUrl.getValue(this, delegatedProperties[42]);
    }

    public final boolean getShouldShowPromoOnStart() {
        return this.shouldShowPromoOnStart.getValue(this, delegatedProperties[43]).booleanValue();
    }

    /**
     * Returns the stored list as the delegate yields it; getDateTimestamps returns the same value.
     */
    public final List<Long> getDates() {
        return this.dates.getValue(this, delegatedProperties[44]);
    }

    public final boolean isLoaded() {
        return this.loaded;
    }

    public final boolean isShowShareOnEventScreenEnabled() {
        return this.isShowShareOnEventScreenEnabled.getValue(this, delegatedProperties[47]).booleanValue();
    }

    public final void setShowShareOnEventScreenEnabled(boolean z) {
        this.isShowShareOnEventScreenEnabled.setValue(this, delegatedProperties[47], z);
    }

    public final boolean isShowShareOnPlaceScreenEnabled() {
        return this.isShowShareOnPlaceScreenEnabled.getValue(this, delegatedProperties[48]).booleanValue();
    }

    public final void setShowShareOnPlaceScreenEnabled(boolean z) {
        this.isShowShareOnPlaceScreenEnabled.setValue(this, delegatedProperties[48], z);
    }

    public final boolean isShowRouteOnPlaceScreen() {
        return this.isShowRouteOnPlaceScreen.getValue(this, delegatedProperties[49]).booleanValue();
    }

    public final String getEventLink() {
        return this.eventLink.getValue(this, delegatedProperties[50]);
    }

    public final boolean isPollEnabledForAuthorized() {
        return this.pollEnabledForAuthorized.getValue(this, delegatedProperties[51]).booleanValue();
    }

    public final void setPollEnabledForAuthorized(boolean z) {
        this.pollEnabledForAuthorized.setValue(this, delegatedProperties[51], z);
    }

    public final int getPollsRepeatTime() {
        return ((Number) this.pollsRepeatTime.getValue(this, delegatedProperties[52])).intValue();
    }

    public final void setPollsRepeatTime(int i2) {
        this.pollsRepeatTime.setValue(this, delegatedProperties[52], i2);
    }

    /**
     * applySettings calls this setter; no getter for this flag is defined in this class.
     */
    public final void setQuestionToUserEnabled(boolean z) {
        this.questionToUserEnabled.setValue(this, delegatedProperties[53], z);
    }

    public final void setQuestionToUserEnabledForAuthorized(boolean z) {
        this.questionToUserEnabledForAuthorized.setValue(this, delegatedProperties[54], z);
    }

    public final boolean isValidateUserPassword() {
        return this.isValidateUserPassword.getValue(this, delegatedProperties[55]).booleanValue();
    }

    public final void setValidateUserPassword(boolean z) {
        this.isValidateUserPassword.setValue(this, delegatedProperties[55], z);
    }

    public final String getQrPrefix() {
        return this.qrPrefix.getValue(this, delegatedProperties[56]);
    }

    public final boolean isFireModuleEnabled() {
        return this.isFireModuleEnabled.getValue(this, delegatedProperties[57]).booleanValue();
    }

    public final boolean isFireOnlyForAuthorized() {
        return this.fireOnlyForAuthorized.getValue(this, delegatedProperties[58]).booleanValue();
    }

    /**
     * applySettings stores the server value through this setter, replacing the project-dependent
     * default set in the constructor.
     */
    public final void setMessageOnlyForAuthorized(boolean z) {
        this.messageOnlyForAuthorized.setValue(this, delegatedProperties[59], z);
    }

    public final boolean isAuthorizationAvailableOnlyToExistingUsers() {
        return this.authorizationAvailableOnlyToExistingUsers.getValue(this, delegatedProperties[60]).booleanValue();
    }

    public final void setAuthorizationAvailableOnlyToExistingUsers(boolean z) {
        this.authorizationAvailableOnlyToExistingUsers.setValue(this, delegatedProperties[60], z);
    }

    public final boolean isVerificationIsRequiredForNewAccount() {
        return this.verificationIsRequiredForNewAccount.getValue(this, delegatedProperties[61]).booleanValue();
    }

    public final void setVerificationIsRequiredForNewAccount(boolean z) {
        this.verificationIsRequiredForNewAccount.setValue(this, delegatedProperties[61], z);
    }

    public final boolean isUserProfileRequiredSetData() {
        return this.userProfileRequiredSetData.getValue(this, delegatedProperties[62]).booleanValue();
    }

    public final boolean isMultipleProgram() {
        return this.multipleProgram.getValue(this, delegatedProperties[63]).booleanValue();
    }

    public final void setMultipleProgram(boolean z) {
        this.multipleProgram.setValue(this, delegatedProperties[63], z);
    }

    public final boolean getShowInHallScreenOnBroadcast() {
        return this.showInHallScreenOnBroadcast.getValue(this, delegatedProperties[64]).booleanValue();
    }

    /**
     * The value is stored by applySettings with put under anonymousUserRole rather than through a
     * setter.
     */
    public final int getAnonymousUserRole() {
        return ((Number) this.anonymousUserRole.getValue(this, delegatedProperties[65])).intValue();
    }

    public final int getVerifiedUserRole() {
        return ((Number) this.verifiedUserRole.getValue(this, delegatedProperties[66])).intValue();
    }

    public final void setVerifiedUserRole(int i2) {
        this.verifiedUserRole.setValue(this, delegatedProperties[66], i2);
    }

    public final int getAuthorizedUserRole() {
        return ((Number) this.authorizedUserRole.getValue(this, delegatedProperties[67])).intValue();
    }

    public final List<Integer> getVerifyAccessRoles() {
        return this.verifyAccessRoles.getValue(this, delegatedProperties[68]);
    }

    public final boolean isUseFirebaseForSms() {
        return this.useFirebaseForSms.getValue(this, delegatedProperties[69]).booleanValue();
    }

    public final boolean isEnableAddEventToSystemCalendar() {
        return this.enableAddEventToSystemCalendar.getValue(this, delegatedProperties[70]).booleanValue();
    }

    public final boolean isScrollToCurrentEvent() {
        return this.scrollToCurrentEvent.getValue(this, delegatedProperties[71]).booleanValue();
    }

    public final boolean isUseQRForUserProfile() {
        return this.useQRForUserProfile.getValue(this, delegatedProperties[72]).booleanValue();
    }

    public final boolean isEnableLogicForBackgroundUpdate() {
        return this.enableLogicForBackgroundUpdate.getValue(this, delegatedProperties[73]).booleanValue();
    }

    public final void setEnableLogicForBackgroundUpdate(boolean z) {
        this.enableLogicForBackgroundUpdate.setValue(this, delegatedProperties[73], z);
    }

    public final String getPromoBannerUrl() {
        return this.promoBannerUrl.getValue(this, delegatedProperties[74]);
    }

    public final void setPromoBannerUrl(String str) {
        this.promoBannerUrl.setValue(this, delegatedProperties[74], str);
    }

    public final boolean isWorkflowForNewsEnabled() {
        return this.workflowForNewsEnabled.getValue(this, delegatedProperties[75]).booleanValue();
    }

    public final void setWorkflowForNewsEnabled(boolean z) {
        this.workflowForNewsEnabled.setValue(this, delegatedProperties[75], z);
    }

    public final boolean isForceToContentOnIndoor() {
        return this.forceToContentOnIndoor.getValue(this, delegatedProperties[76]).booleanValue();
    }

    public final void setForceToContentOnIndoor(boolean z) {
        this.forceToContentOnIndoor.setValue(this, delegatedProperties[76], z);
    }

    public final boolean isDisableMenuHeaderScroll() {
        return this.disableMenuHeaderScroll.getValue(this, delegatedProperties[77]).booleanValue();
    }

    public final void setDisableMenuHeaderScroll(boolean z) {
        this.disableMenuHeaderScroll.setValue(this, delegatedProperties[77], z);
    }

    /**
     * No getter for this flag exists in this class; applySettings writes the server value through
     * this setter.
     */
    public final void setForceToContentOnMap(boolean z) {
        this.forceToContentOnMap.setValue(this, delegatedProperties[78], z);
    }

    public final boolean isForceToSessionOnPlace() {
        return this.forceToSessionOnPlace.getValue(this, delegatedProperties[79]).booleanValue();
    }

    public final void setForceToSessionOnPlace(boolean z) {
        this.forceToSessionOnPlace.setValue(this, delegatedProperties[79], z);
    }

    public final boolean isForceToExhibitOnPlace() {
        return this.forceToExhibitOnPlace.getValue(this, delegatedProperties[80]).booleanValue();
    }

    public final void setForceToExhibitOnPlace(boolean z) {
        this.forceToExhibitOnPlace.setValue(this, delegatedProperties[80], z);
    }

    public final boolean isForceToPartnerOnPlace() {
        return this.forceToPartnerOnPlace.getValue(this, delegatedProperties[81]).booleanValue();
    }

    public final void setForceToPartnerOnPlace(boolean z) {
        this.forceToPartnerOnPlace.setValue(this, delegatedProperties[81], z);
    }

    public final boolean isAllDatesOfMeeting() {
        return this.allDatesOfMeeting.getValue(this, delegatedProperties[82]).booleanValue();
    }

    public final void setAllDatesOfMeeting(boolean z) {
        this.allDatesOfMeeting.setValue(this, delegatedProperties[82], z);
    }

    public final boolean isAllowEmailLoginWithoutPassword() {
        return this.allowEmailLoginWithoutPassword.getValue(this, delegatedProperties[83]).booleanValue();
    }

    public final void setAllowEmailLoginWithoutPassword(boolean z) {
        this.allowEmailLoginWithoutPassword.setValue(this, delegatedProperties[83], z);
    }

    public final boolean isAllowEmailRegisterWithoutPassword() {
        return this.allowEmailRegisterWithoutPassword.getValue(this, delegatedProperties[84]).booleanValue();
    }

    public final void setAllowEmailRegisterWithoutPassword(boolean z) {
        this.allowEmailRegisterWithoutPassword.setValue(this, delegatedProperties[84], z);
    }

    public final boolean isAllowUsernameLoginWithoutPassword() {
        return this.allowUsernameLoginWithoutPassword.getValue(this, delegatedProperties[85]).booleanValue();
    }

    public final void setAllowUsernameLoginWithoutPassword(boolean z) {
        this.allowUsernameLoginWithoutPassword.setValue(this, delegatedProperties[85], z);
    }

    public final boolean isAllowCodeLoginWithoutPassword() {
        return this.allowCodeLoginWithoutPassword.getValue(this, delegatedProperties[86]).booleanValue();
    }

    public final void setAllowCodeLoginWithoutPassword(boolean z) {
        this.allowCodeLoginWithoutPassword.setValue(this, delegatedProperties[86], z);
    }

    public final boolean isForceToScreenOnSection() {
        return this.forceToScreenOnSection.getValue(this, delegatedProperties[87]).booleanValue();
    }

    public final void setForceToScreenOnSection(boolean z) {
        this.forceToScreenOnSection.setValue(this, delegatedProperties[87], z);
    }

    public final boolean isDisplayPolicyPrivacy() {
        return this.displayPolicyPrivacy.getValue(this, delegatedProperties[88]).booleanValue();
    }

    public final void setDisplayPolicyPrivacy(boolean z) {
        this.displayPolicyPrivacy.setValue(this, delegatedProperties[88], z);
    }

    public final String getPrivacyPolicyDocUrl() {
        return this.privacyPolicyDocUrl.getValue(this, delegatedProperties[89]);
    }

    public final void setPrivacyPolicyDocUrl(String str) {
        this.privacyPolicyDocUrl.setValue(this, delegatedProperties[89], str);
    }

    public final String getAuthHelpText() {
        return this.authHelpText.getValue(this, delegatedProperties[90]);
    }

    public final void setAuthHelpText(String str) {
        this.authHelpText.setValue(this, delegatedProperties[90], str);
    }

    public final String getAuthErrorMessage() {
        return this.authErrorMessage.getValue(this, delegatedProperties[91]);
    }

    public final void setAuthErrorMessage(String str) {
        this.authErrorMessage.setValue(this, delegatedProperties[91], str);
    }

    public final int getHelpAsset() {
        return ((Number) this.helpAsset.getValue(this, delegatedProperties[92])).intValue();
    }

    public final void setHelpAsset(int i2) {
        this.helpAsset.setValue(this, delegatedProperties[92], i2);
    }

    public final int getAbout() {
        return ((Number) this.about.getValue(this, delegatedProperties[93])).intValue();
    }

    public final void setAbout(int i2) {
        this.about.setValue(this, delegatedProperties[93], i2);
    }

    public final String getEntitiesSettingsRaw() {
        return this.entitiesSettingsRaw.getValue(this, delegatedProperties[94]);
    }

    public final void setEntitiesSettingsRaw(String str) {
        this.entitiesSettingsRaw.setValue(this, delegatedProperties[94], str);
    }

    /**
     * Backed by a read-only property reference; ROLES changes only through the direct put in
     * applySettings.
     */
    public final String getRolesRaw() {
        return this.rolesRaw.getValue(this, delegatedProperties[95]);
    }

    public final Integer getDefaultPostChannel() {
        return this.defaultPostChannel.getValue(this, delegatedProperties[96]);
    }

    public final void setDefaultPostChannel(Integer num) {
        this.defaultPostChannel.setValue(this, delegatedProperties[96], num);
    }

    /**
     * Raw FUNCTION_ACCESS JSON, which getFunctionAccessList and getFunctionAccessMap parse again
     * on every call.
     */
    public final String getFunctionAccess() {
        return this.functionAccess.getValue(this, delegatedProperties[97]);
    }

    /** The server's isTimeLineEnabled: events show their time line. */
    public final boolean enableSecondaryEventInformation() {
        // No delegate covers IS_TIMELINE_ENABLED. This raw read returns false until applySettings
        // stores the server flag under that key.
        return getBool("IS_TIMELINE_ENABLED", false);
    }

    /**
     * Returns the same ScreenSettings object for the life of the manager; applySettings changes
     * its defaults in place.
     */
    public final ScreenSettings getStorage() {
        return this.storage;
    }

    public final RatingLabels getAuxSettings() {
        return this.auxSettings;
    }

    /**
     * Forwards to applySettings, so the result is always true.
     */
    public final boolean updateSettings(ServerSettingsNG serverSettingsNG) {
        return applySettings(serverSettingsNG);
    }

    /**
     * Copies each supported server field into the store in one pass. Simple values go either
     * through the typed setters or by key with put; both land in the same preference file, so the
     * choice does not matter to readers as long as the key matches. Where a fallback is coded
     * (polls repeat time, multiple program, time line bounds, screen ids), a null server value
     * resets the setting to its default instead of keeping the earlier value.
     */
    public final boolean applySettings(ServerSettingsNG serverSettingsNG) {
        put("assetPath", serverSettingsNG.getAssetsPathPrefix());
        put("data_update_type", serverSettingsNG.getDataUpdateType());
        put("showDeveloperInfo", serverSettingsNG.getShowDeveloperInfo());
        put("content_closed", serverSettingsNG.getContentClosed());
        // Setters are used where a typed setter exists, but put is also used for some delegated
        // keys such as content_closed; both reach the same preference.
        setNoteModeEnabled(serverSettingsNG.isNoteEnabled());
        setRatingEnabled(serverSettingsNG.isRatingEnabled());
        put("isSetRatingOnlyAfterEventStartEnabled", serverSettingsNG.isSetRatingOnlyAfterEventStartEnabled());
        put("isShowDocumentOnEventOnlyAfterStart", serverSettingsNG.isShowDocumentOnEventOnlyAfterStart());
        put("isHideDocumentOnEventAfterEnd", serverSettingsNG.isHideDocumentOnEventAfterEnd());
        put("isPushNotificationEnabled", serverSettingsNG.isPushNotificationEnabled());
        setCurrentTimeOnEventEnabled(serverSettingsNG.isCurrentTimeOnEventEnabled());
        put("IS_FIRE_MODULE_ENABLED", serverSettingsNG.isFireModuleEnabled());
        put("IS_FIRE_ONLY_FOR_AUTHORIZED", serverSettingsNG.isFireOnlyForAuthorized());
        setBottomAdEnabled(serverSettingsNG.isBottomAdEnabled());
        setNeedAuthOnStart(serverSettingsNG.isNeedAuthOnStart());
        put("FIRE_PURCHASE_URL", serverSettingsNG.getFirePurchaseUrl());
        put("SHOULD_SHOW_PROMO_ON_START", serverSettingsNG.getShouldShowPromoOnStart());
        // Stored as the server's offset text; applyTimeZone later turns it into the default zone.
        put("timeZone", serverSettingsNG.getTimeZone());
        // No delegate reads this key; enableSecondaryEventInformation reads it raw.
        put("IS_TIMELINE_ENABLED", serverSettingsNG.isTimeLineEnabled());
        setAddToMyScheduleEnabled(serverSettingsNG.isAddToMyScheduleEnabled());
        setNotificationOnAddToSchedule(serverSettingsNG.isNotificationOnAddToSchedule());
        put("PROTOBRAIN_URL", serverSettingsNG.getProtobrainUrl());
        put("FIRE_URL", serverSettingsNG.getFireUrl());
        put("FIRE_WORKSPACE_ID", serverSettingsNG.getFireWorkspaceId());
        put("FIRE_NEED_AUTH_TO_COMMENT", serverSettingsNG.getFireScreenNeedAuthorizationThanComment());
        // The enum is stored as its toString text, or as null when there is no state.
        // getApplicationState hands that text to ProductionStage.Companion.fromValue.
        Enum<?> applicationState = serverSettingsNG.getApplicationState();
        put("APPLICATION_STATE", applicationState != null ? applicationState.toString() : null);
        put("APPLICATION_NAME", serverSettingsNG.getApplicationName());
        put("APPLICATION_LOGO", serverSettingsNG.getApplicationLogo());
        setFireStateDisabled(serverSettingsNG.getFireStateDisabled());
        put("CURRENT_EVENT_DAY", serverSettingsNG.getCurrentEventDay());
        setMenuDisabled(serverSettingsNG.isMenuDisabled());
        put("EVENT_CODE", serverSettingsNG.getEventCode());
        setStartSearchEnabled(serverSettingsNG.isStartSearchEnabled());
        put("feedBackEmail", serverSettingsNG.getFeedbackEmail());
        put("privacyPolicyUrl", serverSettingsNG.getPrivacyPolicyUrl());
        setShowGuide(serverSettingsNG.isShowGuide());
        setProcessTimeEnabled(serverSettingsNG.isProcessTimeEnabled());
        setPollOnEventEnabled(serverSettingsNG.isPollOnEventEnabled());
        setPollOnUserEnabled(serverSettingsNG.isPollOnUserEnabled());
        setShowPollOnContestOnlyForRegistered(serverSettingsNG.isShowPollOnContestOnlyForRegistered());
        put("dates", serverSettingsNG.getDates());
        put("USE_FIREBASE_FOR_SMS", serverSettingsNG.getUseFirebaseForSms());
        setPollEnabledForAuthorized(serverSettingsNG.isPollEnabledForAuthorized());
        setQuestionToUserEnabled(serverSettingsNG.isQuestionToUserEnabled());
        setQuestionToUserEnabledForAuthorized(serverSettingsNG.isQuestionToUserEnabledForAuthorized());
        setValidateUserPassword(serverSettingsNG.isValidateUserPassword());
        put("qrPrefix", serverSettingsNG.getQrPrefix());
        setShowShareOnEventScreenEnabled(serverSettingsNG.isShowShareOnEventScreenEnabled());
        setShowShareOnPlaceScreenEnabled(serverSettingsNG.isShowShareOnPlaceScreenEnabled());
        put("IS_SHOW_ROUTE_ON_PLACE_SCREEN", serverSettingsNG.isShowRouteOnPlaceScreen());
        put("EVENT_LINK", serverSettingsNG.getEventLink());
        // A missing repeat time falls back to 30, the constructor's default. An absent server
        // value therefore resets any earlier one instead of keeping it.
        Integer pollsRepeatTime2 = serverSettingsNG.getPollsRepeatTime();
        setPollsRepeatTime(pollsRepeatTime2 != null ? pollsRepeatTime2.intValue() : 30);
        setMessageOnlyForAuthorized(serverSettingsNG.isMessageOnlyForAuthorized());
        setAuthorizationAvailableOnlyToExistingUsers(serverSettingsNG.getAuthorizationAvailableOnlyToExistingUsers());
        setVerificationIsRequiredForNewAccount(serverSettingsNG.getVerificationIsRequiredForNewAccount());
        put("IS_USER_PROFILE_REQUIRED_SET_DATA", serverSettingsNG.isUserProfileRequiredSetData());
        // When the server sends null, the value falls back to the project check that also supplies
        // the constructor default; a non-null server value always wins.
        Boolean isMultipleProgram2 = serverSettingsNG.isMultipleProgram();
        setMultipleProgram(isMultipleProgram2 != null ? isMultipleProgram2.booleanValue() : AppUtils.isCurrentProject("gazprom"));
        put("showInHallScreenOnBroadcast", serverSettingsNG.getShowInHallScreenOnBroadcast());
        put("anonymousUserRole", serverSettingsNG.getAnonymousUserRole());
        setVerifiedUserRole(serverSettingsNG.getVerifiedUserRole());
        put("authorizedUserRole", serverSettingsNG.getAuthorizedUserRole());
        put("enableAddEventToSystemCalendar", serverSettingsNG.getEnableAddEventToSystemCalendar());
        put("scrollToCurrentEvent", serverSettingsNG.getScrollToCurrentEvent());
        put("useQRForUserProfile", serverSettingsNG.getUseQRForUserProfile());
        put("verifyAccessRoles", serverSettingsNG.getVerifyAccessRoles());
        // The menu defaults go to ScreenSettings rather than to this preference file. getMenu() is
        // read twice with no null check, so the server settings must carry a menu.
        this.storage.setDefaults(serverSettingsNG.getStartingComponentId(), serverSettingsNG.getMenu().getType(), serverSettingsNG.getMenu().getId());
        // Replaced on every apply, including by null when the server sends no rating labels.
        this.auxSettings = serverSettingsNG.getRatingLabels();
        // A null label list is stored as null. Otherwise each label becomes one Gson JSON string
        // in an insertion-ordered set.
        Iterable<ContentLabel> applicationContentLabels = serverSettingsNG.getApplicationContentLabels();
        Collection<String> contentLabelsJson;
        if (applicationContentLabels != null) {
            // collectionSizeOrDefault gives the size when the labels form a Collection and 10
            // otherwise, so a four-label list starts the set with capacity 4.
            contentLabelsJson = new java.util.LinkedHashSet<>(CollectionsKt.collectionSizeOrDefault(applicationContentLabels, 10));
            for (ContentLabel contentLabel : applicationContentLabels) {
                contentLabelsJson.add(ResourceUtils.GSON.toJson(contentLabel));
            }
        } else {
            contentLabelsJson = null;
        }
        put("applicationContentLabels", contentLabelsJson);
        // Field settings are iterated without a null branch, so this step expects the server to
        // supply a collection. Each entry becomes one JSON string in the set.
        Iterable<FieldSettings> userFieldsSettings = serverSettingsNG.getUserFieldsSettings();
        Collection<String> fieldsSettingsJson = new java.util.LinkedHashSet<>(CollectionsKt.collectionSizeOrDefault(userFieldsSettings, 10));
        for (FieldSettings fieldSettings : userFieldsSettings) {
            fieldsSettingsJson.add(ResourceUtils.GSON.toJson(fieldSettings));
        }
        put("userFieldsSettings", fieldsSettingsJson);
        // Reads the current step (3 if nothing is stored yet) and writes it back under the same
        // key, so the value is saved explicitly. The server settings do not supply it.
        put("currentTimeFilterTimeStep", getCurrentTimeFilterTimeStep());
        // These structures are saved as Gson JSON and parsed again by their getters. A null field
        // is serialised as the text null, which Gson parses back to null.
        put("FUNCTION_ACCESS", ResourceUtils.GSON.toJson(serverSettingsNG.getZalveroFunctions()));
        put("ROLES", ResourceUtils.GSON.toJson(serverSettingsNG.getRoles()));
        put("eventSettings", ResourceUtils.GSON.toJson(serverSettingsNG.getEventSettings()));
        put("userPoints", ResourceUtils.GSON.toJson(serverSettingsNG.getUserPoints()));
        put("userRelTypes", ResourceUtils.GSON.toJson(serverSettingsNG.getUserRelTypes()));
        // Missing bounds fall back to 9 and 21, matching the constructor defaults.
        Integer timeLineStartValue2 = serverSettingsNG.getTimeLineStartValue();
        setTimeLineStartValue(timeLineStartValue2 != null ? timeLineStartValue2.intValue() : 9);
        Integer timeLineEndValue2 = serverSettingsNG.getTimeLineEndValue();
        setTimeLineEndValue(timeLineEndValue2 != null ? timeLineEndValue2.intValue() : 21);
        // Missing screen ids become 0, the constructor default, so an omitted id clears any
        // earlier one.
        Integer indoorScreenId2 = serverSettingsNG.getIndoorScreenId();
        setIndoorScreenId(indoorScreenId2 != null ? indoorScreenId2.intValue() : 0);
        Integer favoriteScreenId2 = serverSettingsNG.getFavoriteScreenId();
        setFavoriteScreenId(favoriteScreenId2 != null ? favoriteScreenId2.intValue() : 0);
        Integer fireScreenId2 = serverSettingsNG.getFireScreenId();
        setFireScreenId(fireScreenId2 != null ? fireScreenId2.intValue() : 0);
        Integer mapScreenId = serverSettingsNG.getMapScreenId();
        setGoogleMapScreenId(mapScreenId != null ? mapScreenId.intValue() : 0);
        Integer authScreenId2 = serverSettingsNG.getAuthScreenId();
        setAuthScreenId(authScreenId2 != null ? authScreenId2.intValue() : 0);
        // Only the channel's id is kept; when there is no channel, null is stored.
        DefaultPostChannel defaultPostChannel2 = serverSettingsNG.getDefaultPostChannel();
        setDefaultPostChannel(defaultPostChannel2 != null ? Integer.valueOf(defaultPostChannel2.getId()) : null);
        setEnableLogicForBackgroundUpdate(serverSettingsNG.getEnableLogicForBackgroundUpdate());
        setPromoBannerUrl(serverSettingsNG.getPromoBannerUrl());
        setWorkflowForNewsEnabled(serverSettingsNG.getWorkflowForNewsEnabled());
        setForceToContentOnIndoor(serverSettingsNG.getForceToContentOnIndoor());
        setDisableMenuHeaderScroll(serverSettingsNG.getDisableMenuHeaderScroll());
        setForceToContentOnMap(serverSettingsNG.getForceToContentOnMap());
        setForceToSessionOnPlace(serverSettingsNG.getForceToSessionOnPlace());
        setForceToExhibitOnPlace(serverSettingsNG.getForceToExhibitOnPlace());
        setForceToPartnerOnPlace(serverSettingsNG.getForceToPartnerOnPlace());
        setAllDatesOfMeeting(serverSettingsNG.getAllDatesOfMeeting());
        // setUpdate serialises the update to JSON, or writes null when the server sends none.
        setUpdate(serverSettingsNG.getUpdate());
        setAllowEmailLoginWithoutPassword(serverSettingsNG.getAllowEmailLoginWithoutPassword());
        setAllowEmailRegisterWithoutPassword(serverSettingsNG.getAllowEmailRegisterWithoutPassword());
        setAllowUsernameLoginWithoutPassword(serverSettingsNG.getAllowUsernameLoginWithoutPassword());
        setAllowCodeLoginWithoutPassword(serverSettingsNG.getAllowCodeLoginWithoutPassword());
        // Two server flags map to one setting, which is true when either is set; for example,
        // false and true give true.
        setForceToScreenOnSection(serverSettingsNG.getForceToScreenOnSection() || serverSettingsNG.getForceToScreenOnSectionVariant());
        // Stored as JSON text and parsed again by getEntitiesSettings.
        String entitiesSettingsJson = ResourceUtils.GSON.toJson(serverSettingsNG.getEntitiesSettings());
        setEntitiesSettingsRaw(entitiesSettingsJson);
        setDisplayPolicyPrivacy(serverSettingsNG.getDisplayPolicyPrivacy());
        setPrivacyPolicyDocUrl(serverSettingsNG.getPrivacyPolicyDocUrl());
        setAuthHelpText(serverSettingsNG.getAuthHelpText());
        setAuthErrorMessage(serverSettingsNG.getAuthErrorMessage());
        setHelpAsset(serverSettingsNG.getHelpAsset());
        setAbout(serverSettingsNG.getAbout());
        // The result never depends on the input; callers get true whenever the method returns
        // normally.
        return true;
    }

    /**
     * Sets the default zone for the whole JVM, so any later date and time work that uses the
     * default zone changes with it. The stored text is appended to GMT, so +3 gives GMT+3.
     * TimeZone.getTimeZone returns GMT itself for an id it cannot parse, so an unusable value
     * yields offset zero without an error.
     */
    public final void applyTimeZone() {
        String timeZone2 = getTimeZone();
        if (timeZone2 != null) {
            TimeZone.setDefault(TimeZone.getTimeZone("GMT" + timeZone2));
        }
    }

    /**
     * Decodes every stored label JSON on each call, indexes the labels by getKey and returns the
     * label whose key equals the argument, or null when none does. If two labels share a key, the
     * one iterated later replaces the earlier one.
     */
    public final ContentLabel findContentLabel(String str) {
        Iterable<String> applicationContentLabelsJson = getApplicationContentLabelsJson();
        ArrayList<ContentLabel> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(applicationContentLabelsJson, 10));
        for (String json : applicationContentLabelsJson) {
            arrayList.add(ResourceUtils.GSON.fromJson(json, ContentLabel.class));
        }
        // The map capacity comes from the label count through mapCapacity and is never below 16.
        // For 5 labels mapCapacity gives 7, which is raised to 16; for 30 labels it gives 41.
        int capacity = RangesKt.coerceAtLeast(MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(arrayList, 10)), 16);
        LinkedHashMap linkedHashMap = new LinkedHashMap(capacity);
        for (ContentLabel contentLabel : arrayList) {
            linkedHashMap.put(contentLabel.getKey(), contentLabel);
        }
        return (ContentLabel) linkedHashMap.get(str);
    }

    /**
     * A null update is written as a null value rather than as Gson's null text, so the null check
     * in getUpdate handles it and the parser is not involved.
     */
    public final void setUpdate(Update update) {
        String str;
        String str2 = "update";
        if (update == null) {
            str = null;
        } else {
            str = ResourceUtils.GSON.toJson(update);
        }
        put(str2, str);
    }

    /**
     * Returns null when nothing is stored under update; otherwise it parses the JSON that
     * setUpdate wrote.
     */
    public final Update getUpdate() {
        String stringOrNull = getString("update");
        if (stringOrNull == null) {
            return null;
        }
        return (Update) ResourceUtils.GSON.fromJson(stringOrNull, Update.class);
    }

    /**
     * Parses rolesRaw on every call with the RoleListType token. The [] default gives an empty
     * list, and if the server's roles were null, the stored text null parses to a null list.
     */
    public final List<Role> getRoles() {
        Type type = new RoleListType().getType();
        return (List) ResourceUtils.GSON.fromJson(getRolesRaw(), type);
    }

    /**
     * Builds a fresh insertion-ordered map from function key to function, sized the same way as
     * the map in findContentLabel. When functions share a key, only the later one is kept. It
     * relies on getFunctionAccessList returning a list.
     */
    public final Map<String, ZalveroFunction> getFunctionAccessMap() {
        List<ZalveroFunction> functionAccessList = getFunctionAccessList();
        int capacity = RangesKt.coerceAtLeast(MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(functionAccessList, 10)), 16);
        Map<String, ZalveroFunction> linkedHashMap = new LinkedHashMap<>(capacity);
        for (ZalveroFunction function : functionAccessList) {
            linkedHashMap.put(function.getKey(), function);
        }
        return linkedHashMap;
    }

    /**
     * Parses the stored FUNCTION_ACCESS JSON on each call with the FunctionAccessListType token;
     * the [] default gives an empty list.
     */
    public final List<ZalveroFunction> getFunctionAccessList() {
        Type type = new FunctionAccessListType().getType();
        return (List) ResourceUtils.GSON.fromJson(getFunctionAccess(), type);
    }

    /**
     * Decodes every stored JSON string into a new list on each call. The order follows the set's
     * iteration, not necessarily the order the server sent.
     */
    public final List<FieldSettings> getUserFieldsSettings() {
        Iterable<String> userFieldsSettingsJson = getUserFieldsSettingsJson();
        ArrayList<FieldSettings> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(userFieldsSettingsJson, 10));
        for (String str : userFieldsSettingsJson) {
            arrayList.add(ResourceUtils.GSON.fromJson(str, FieldSettings.class));
        }
        return arrayList;
    }

    /**
     * Falls back to the text {} when getStringOrDefault finds nothing, so Gson builds an
     * EventSettings with only its field defaults. A stored null text yields null instead.
     */
    public final EventSettings getEventSettings() {
        String stringOrDefault = getStringOrDefault("eventSettings", "{}");
        Object eventSettings = ResourceUtils.GSON.fromJson(stringOrDefault, EventSettings.class);
        return (EventSettings) eventSettings;
    }

    /**
     * Same pattern as getEventSettings, applied to the userPoints key.
     */
    public final UserPointsSettings getUserPointsSettings() {
        String stringOrDefault = getStringOrDefault("userPoints", "{}");
        Object userPointsSettings = ResourceUtils.GSON.fromJson(stringOrDefault, UserPointsSettings.class);
        return (UserPointsSettings) userPointsSettings;
    }

    /**
     * Same pattern with a [] fallback and the UserRelTypeListType token, giving a list of relation
     * types.
     */
    public final List<UserRelType> getUserRelTypes() {
        String stringOrDefault = getStringOrDefault("userRelTypes", "[]");
        Type type = new UserRelTypeListType().getType();
        Object userRelTypes = ResourceUtils.GSON.fromJson(stringOrDefault, type);
        return (List) userRelTypes;
    }

    /**
     * Parses entitiesSettingsRaw, whose {} default gives an empty EntitiesSettings before any
     * settings are applied.
     */
    public final EntitiesSettings getEntitiesSettings() {
        String entitiesSettingsRaw = getEntitiesSettingsRaw();
        Object entitiesSettings = ResourceUtils.GSON.fromJson(entitiesSettingsRaw, EntitiesSettings.class);
        return (EntitiesSettings) entitiesSettings;
    }

    /**
     * A disabled menu overrides whatever default menu storage holds, and NO_MENU is returned.
     */
    public final MenuMode getMenuType() {
        return isMenuDisabled() ? MenuMode.NO_MENU : this.storage.getDefaultMenu();
    }

    /**
     * Narrows the stored component id with an int cast, so a value outside the int range does not
     * come through unchanged.
     */
    public final int getStorageValue() {
        return (int) this.storage.getDefaultMenuComponentId();
    }

    /**
     * Parses the enum text stored by applySettings; when nothing is stored, fromValue receives
     * null.
     */
    public final ProductionStage getApplicationState() {
        return ProductionStage.Companion.fromValue(getString("APPLICATION_STATE"));
    }

    /**
     * Returns the same list as getDates.
     */
    public final List<Long> getDateTimestamps() { return getDates(); }

    /** The screen that lists the user's favourites. */
    public final int getUserId() { return getFavoriteScreenId(); }

    /**
     * Despite the name, this looks up a content label by key through findContentLabel, not the
     * function access list.
     */
    public final ContentLabel findFunctionAccess(String key) { return findContentLabel(key); }

    /** The address of the live (fire) server. */
    public final String getLiveServerUrl() { return getFireUrl(); }

    /** The address of the Protobrain server that the media box API calls. */
    public final String getBaseUrl() { return getProtobrainUrl(); }

    /** The user agreement document. */
    public final String getAgreementUrl() { return getPrivacyPolicyDocUrl(); }

    /** A project's own text for "contact the administrator"; blank gives the bundled one. */
    public final String getSupportContactText() { return getStringOrDefault("supportContactText", ""); }

    /** The help text shown above the feedback address on the sign-in screens. */
    public final String getFeedbackTitle() { return getAuthHelpText(); }

    /**
     * Nested factory whose base receives SettingsManagerFactory.INSTANCE, which creates a
     * SettingsManager from an AppInstance; Companion holds the shared instance.
     */
    public static final class Factory extends AppInstanceCache<SettingsManager> {
        private Factory() {
            super(SettingsManagerFactory.INSTANCE);
        }

        /**
         * Forwards to the private constructor; Companion calls it with null.
         */
        public Factory(DefaultConstructorMarker marker) {
            this();
        }
    }
}
