/*
 * Builds the adapter items for the edit-profile screen from the configured user-field settings and
 * the current user's data. buildFields copies the settings, adjusts them for the screen mode,
 * sorts them with FieldOrderComparator and skips disabled entries. It then maps each remaining key
 * to an item: a text input, a date picker, a phone input or an avatar item. Editable items get a
 * setter that writes changes into the PendingUserProfile. As it builds, it also tells the
 * EditProfileScreen about avatar and cover targets, the check-your-data listener and the
 * form-loading flag.
 */
package biz.i20.alridor.profile.edit;

import app.errors.ProfileField;
import app.user.model.UserResponse.UserInfo;
import biz.alridor.ids.R;
import biz.i20.alridor.api.dto.config.FieldSettings;
import biz.i20.alridor.settings.SettingsManager;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ProfileFieldsBuilder {
    private final EditProfileScreen component;
    /**
     * Taken from the shared SettingsManager instance when the builder is created; buildFields
     * reads the field settings from it again on every call.
     */
    private final SettingsManager profileConfig = SettingsManager.Companion.getInstance();
    private final List<Integer> requiredFieldIds;

    public ProfileFieldsBuilder(EditProfileScreen component) {
        this.component = component;
        this.requiredFieldIds = kotlin.collections.CollectionsKt.listOf(new Integer[]{profileConfig.getAuthorizedUserRole(), profileConfig.getAnonymousUserRole(), 20002});
    }

    private final TextInputItem createTextField(String title, String value, Function1<? super String, Unit> onChanged, boolean flag) {
        // Wrapping onChanged in a ForwardingStringAction gives the item a String-to-Unit callback
        // whatever onChanged returns; the other fixed arguments go to TextInputItem unchanged.
        return new TextInputItem(title, value, new ForwardingStringAction(onChanged), flag, null, false, 48, null);
    }

    // Default-argument variant of createTextField: bit 4 of mask selects a no-op callback, bit 8 selects flag = false.
    static TextInputItem createTextFieldWithDefaults(ProfileFieldsBuilder builder, String title, String value, Function1 onChanged, boolean flag, int mask, Object marker) {
        // The builder always passes mask 8: bit 8 forces flag to false and bit 4 is clear, so the
        // given setter is kept. The marker argument is ignored.
        return builder.createTextField(title, value, (mask & 4) != 0 ? NoOpStringAction.INSTANCE : onChanged, (mask & 8) != 0 ? false : flag);
    }

    public final EditProfileScreen getComponent() {
        return this.component;
    }

    public final List<com.mikepenz.fastadapter.IItem<?>> buildFields(UserInfo userInfo, PendingUserProfile pendingUserProfile) {
        // The activity supplies the localized title string for every field below.
        ScreenActivity currentActivity = component.getCurrentActivity();
        ArrayList items = new ArrayList();
        // EDIT_REQUIRED changes three things: a CheckYourDataItem is added at the top, the image
        // entry is renamed small_image, and no rolesList entry is added.
        boolean editRequired = component.getMode() == EditMode.EDIT_REQUIRED;
        if (editRequired) {
            // The check item goes into items before any field is handled, so it always comes
            // first. It is also registered as the screen's listener.
            CheckYourDataItem imageReadyListener = new CheckYourDataItem();
            this.component.setListener(imageReadyListener);
            items.add(imageReadyListener);
        }
        // The copy lets rolesList be appended without touching the list that the settings call
        // returned. The FieldSettings elements are the same objects, though, so the setKey below
        // changes them in place.
        List<FieldSettings> fieldSettingsList = CollectionsKt.toMutableList(profileConfig.getUserFieldsSettings());
        if (editRequired) {
            // In the required-edit mode the main image field is shown as a small image.
            FieldSettings imageField = null;
            // The break means only the first entry keyed "image" is renamed; if there is none, the
            // list is left as it is.
            for (FieldSettings fieldSettings : fieldSettingsList) {
                if (Intrinsics.areEqual(fieldSettings.getKey(), "image")) {
                    imageField = fieldSettings;
                    break;
                }
            }
            if (imageField != null) {
                // After the rename the switch takes the small_image branch, which builds an
                // AvatarItem instead of an AvatarProfileItem.
                imageField.setKey("small_image");
            }
        }
        if (!editRequired) {
            // Appended only outside EDIT_REQUIRED. It is sorted and checked for being enabled like
            // any configured field.
            FieldSettings rolesField = new FieldSettings("rolesList", "", null, true, false);
            fieldSettingsList.add(rolesField);
        }
        // sortedWith returns a new sorted list and is stable, so fields of equal weight keep their
        // settings order.
        Iterator<FieldSettings> iterator = CollectionsKt.sortedWith(fieldSettingsList, new FieldOrderComparator<>()).iterator();
        while (true) {
            // The loop ends only here, returning the items once every setting has been visited.
            if (!iterator.hasNext()) {
                return items;
            }
            FieldSettings field = iterator.next();
            // A disabled field produces no item and also skips any side effect in the switch, such
            // as the userEducation form-loading update.
            if (!field.isEnabled()) {
                continue;
            }
            // Read before the switch because it is used in two places: setFormLoading for
            // userEducation, and setFlagged on any item that is a ValidatedItem.
            boolean flagged = field.isFlagged();
            String key = field.getKey();
            String title;
            com.mikepenz.fastadapter.IItem<?> item;
            // Each case label is the String.hashCode of the key tested inside it. The equals check
            // catches a different key with the same hash, which then gets a null item, like an
            // unknown key in default.
            switch (key.hashCode()) {
                case -1853946629:
                    if (key.equals("surName")) {
                        title = currentActivity.getString(R.string.component_my_profile_field_last_name);
                        // The plain text fields below all work this way: the initial text comes
                        // from userInfo, and each edit is written through a property object built
                        // over pendingUserProfile.
                        item = createTextFieldWithDefaults(this, title, userInfo.getSurName(), new LastNameSetter(new SurNameProperty(pendingUserProfile)), false, 8, null);
                        break;
                    }
                    item = null;
                    break;
                case -1210261252:
                    if (key.equals("profession")) {
                        title = currentActivity.getString(R.string.component_my_profile_field_job);
                        item = createTextFieldWithDefaults(this, title, userInfo.getProfession(), new ProfessionSetter(new ProfessionProperty(pendingUserProfile)), false, 8, null);
                        break;
                    }
                    item = null;
                    break;
                case -534347741:
                    if (key.equals("small_image")) {
                        title = currentActivity.getString(R.string.component_my_profile_field_avatar);
                        // The small variant shows the same avatar URL as the image branch.
                        String smallImageUrl = userInfo.getAvatar();
                        final class SmallAvatarClickAction extends Lambda<Unit> implements Function0<Unit> {
                            SmallAvatarClickAction() {
                                super(0);
                            }

                            public final void pickAvatar() {
                                // Targets ProfileField.AVATAR, the same field as the large avatar
                                // click.
                                ProfileFieldsBuilder.this.getComponent().pickImageFor(ProfileField.AVATAR);
                            }

                            @Override
                            public Unit invoke() {
                                pickAvatar();
                                return Unit.INSTANCE;
                            }
                        }
                        AvatarItem smallAvatarItem = new AvatarItem(smallImageUrl, title, false, new SmallAvatarClickAction(), 4, null);
                        // Registering the item as the avatar target tells the screen which item
                        // shows the avatar picked for AVATAR.
                        this.component.setAvatarTarget(smallAvatarItem);
                        item = smallAvatarItem;
                        break;
                    }
                    item = null;
                    break;
                case -386871910:
                    if (key.equals("dateOfBirth")) {
                        Object datePickerDelegates = DatePickerItem.$$delegatedProperties;
                        title = currentActivity.getString(R.string.component_my_profile_field_birth_date);
                        org.threeten.bp.LocalDate dateOfBirth = userInfo.getBirthDate();
                        BirthDateSetter birthDateSetter = new BirthDateSetter(new DateOfBirthProperty(pendingUserProfile));
                        ScreenActivity activity = this.component.getCurrentActivity();
                        // The date picker gets the screen's current activity together with the
                        // title, the current birth date and a setter that writes into the pending
                        // profile.
                        item = new DatePickerItem(title, dateOfBirth, birthDateSetter, activity);
                        break;
                    }
                    item = null;
                    break;
                case 3053931:
                    if (key.equals("city")) {
                        title = currentActivity.getString(R.string.component_my_profile_field_city);
                        item = createTextFieldWithDefaults(this, title, userInfo.getCity(), new CitySetter(new CityProperty(pendingUserProfile)), false, 8, null);
                        break;
                    }
                    item = null;
                    break;
                case 3237038:
                    if (key.equals("info")) {
                        title = currentActivity.getString(R.string.component_my_profile_field_info);
                        item = createTextFieldWithDefaults(this, title, userInfo.getInfo(), new InfoSetter(new InfoProperty(pendingUserProfile)), false, 8, null);
                        break;
                    }
                    item = null;
                    break;
                case 3373707:
                    if (key.equals("name")) {
                        title = currentActivity.getString(R.string.component_my_profile_field_first_name);
                        item = createTextFieldWithDefaults(this, title, userInfo.getName(), new FirstNameSetter(new NameProperty(pendingUserProfile)), false, 8, null);
                        break;
                    }
                    item = null;
                    break;
                case 23332052:
                    if (key.equals("oldSurName")) {
                        title = currentActivity.getString(R.string.component_my_profile_field_old_surname);
                        String oldSurName = userInfo.getOldSurName();
                        OldSurNameProperty oldSurNameProperty = new OldSurNameProperty(pendingUserProfile);
                        // Unlike the other text fields, this one calls createTextField directly
                        // with flag true rather than the mask-forced false.
                        item = createTextField(title, oldSurName, new OldSurnameSetter(oldSurNameProperty), true);
                        break;
                    }
                    item = null;
                    break;
                case 96619420:
                    if (key.equals("email")) {
                        title = currentActivity.getString(R.string.component_my_profile_field_email);
                        item = createTextFieldWithDefaults(this, title, userInfo.getEmail(), new EmailSetter(new EmailProperty(pendingUserProfile)), false, 8, null);
                        break;
                    }
                    item = null;
                    break;
                case 100313435:
                    if (key.equals("image")) {
                        String imageUrl = userInfo.getAvatar();
                        title = currentActivity.getString(R.string.component_my_profile_field_avatar);
                        final class AvatarClickAction extends Lambda<Unit> implements Function0<Unit> {
                            AvatarClickAction() {
                                super(0);
                            }

                            public final void pickAvatar() {
                                ProfileFieldsBuilder.this.getComponent().pickImageFor(ProfileField.AVATAR);
                            }

                            @Override
                            public Unit invoke() {
                                pickAvatar();
                                return Unit.INSTANCE;
                            }
                        }
                        // Mask 26 sets bits 2, 8 and 16: editable false, mutable true (replacing
                        // the false passed here), required false. The title and click action are
                        // kept.
                        AvatarProfileItem avatarProfileItem = new AvatarProfileItem(imageUrl, false, title, false, false, new AvatarClickAction(), 26, null);
                        this.component.setAvatarTarget(avatarProfileItem);
                        item = avatarProfileItem;
                        break;
                    }
                    item = null;
                    break;
                case 106642798:
                    if (key.equals("phone")) {
                        Object phoneDelegates = PhoneInputItem.propertyDelegates;
                        title = currentActivity.getString(R.string.component_my_profile_field_phone);
                        String phone = userInfo.getPhone();
                        PhoneSetter phoneSetter = new PhoneSetter(new PhoneProperty(pendingUserProfile));
                        // The phone field uses PhoneInputItem rather than a TextInputItem; it gets
                        // the title, current phone and a setter into the pending profile.
                        item = new PhoneInputItem(title, phone, phoneSetter);
                        break;
                    }
                    item = null;
                    break;
                case 178244468:
                    if (key.equals("oldImage")) {
                        // The old avatar reads getOldAvatar, is registered as the cover target
                        // rather than the avatar target, and its click picks an image for
                        // OLD_AVATAR.
                        String oldImageUrl = userInfo.getOldAvatar();
                        title = currentActivity.getString(R.string.component_my_profile_field_old_avatar);
                        final class OldAvatarClickAction extends Lambda<Unit> implements Function0<Unit> {
                            OldAvatarClickAction() {
                                super(0);
                            }

                            public final void pickOldAvatar() {
                                ProfileFieldsBuilder.this.getComponent().pickImageFor(ProfileField.OLD_AVATAR);
                            }

                            @Override
                            public Unit invoke() {
                                pickOldAvatar();
                                return Unit.INSTANCE;
                            }
                        }
                        AvatarItem oldAvatarItem = new AvatarItem(oldImageUrl, title, false, new OldAvatarClickAction(), 4, null);
                        this.component.setCoverTarget(oldAvatarItem);
                        item = oldAvatarItem;
                        break;
                    }
                    item = null;
                    break;
                case 353307899:
                    // The roles list entry produces no item here.
                    key.equals("rolesList");
                    item = null;
                    break;
                case 950484093:
                    if (key.equals("company")) {
                        title = currentActivity.getString(R.string.component_my_profile_field_company);
                        item = createTextFieldWithDefaults(this, title, userInfo.getCompany(), new CompanySetter(new CompanyProperty(pendingUserProfile)), false, 8, null);
                        break;
                    }
                    item = null;
                    break;
                case 1330852282:
                    if (key.equals("fullName")) {
                        title = currentActivity.getString(R.string.component_my_profile_field_full_name);
                        item = createTextFieldWithDefaults(this, title, userInfo.getFullName(), new FullNameSetter(new FullNameProperty(pendingUserProfile)), false, 8, null);
                        break;
                    }
                    item = null;
                    break;
                case 1673244701:
                    if (key.equals("userEducation")) {
                        // This key produces no item; its flagged value becomes the screen's
                        // form-loading state. This happens only when the field is present and
                        // enabled.
                        this.component.setFormLoading(flagged);
                    }
                    item = null;
                    break;
                default:
                    item = null;
                    break;
            }
            // Null items are left out: unknown keys, rolesList, userEducation and hash matches
            // whose key differs. The flagged state is applied only to items that are ValidatedItem
            // instances.
            if (item != null) {
                items.add(item);
                if (item instanceof ValidatedItem) {
                    ((ValidatedItem) item).setFlagged(flagged);
                }
            }
        }
    }
}
