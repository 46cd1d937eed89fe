/*
 * Holds the edited but not yet saved state of a user profile: flags for removing the current and
 * the old avatar, a new image path for each, the text fields, a birth date and a list of education
 * entries. The no-argument constructor starts every value at false, null or an empty list, and
 * most values then change through setters. getRemoveProperty and getPathProperty use a
 * ProfileField to pick which avatar flag or path a caller edits. They return bound property
 * references that write back into this object. equals and hashCode cover all seventeen fields, so
 * two drafts match only when every value matches.
 */
package biz.i20.alridor.profile.edit;

import app.errors.ProfileField;
import org.threeten.bp.LocalDate;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KMutableProperty0;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PendingUserProfile {

    public final boolean getRemoveAvatar() {
        return this.removeAvatar;
    }

    /** Whether the avatar of the user is to be removed */
    private boolean removeAvatar;

    public final void setRemoveAvatar(boolean removeAvatar) {
        this.removeAvatar = removeAvatar;
    }

    /** Whether the old avatar image is to be removed */
    private boolean removeOldAvatar;


    public final boolean getRemoveOldAvatar() {
        return this.removeOldAvatar;
    }

    public final void setRemoveOldAvatar(boolean removeOldAvatar) {
        this.removeOldAvatar = removeOldAvatar;
    }

    /**
     * Read and written through AvatarNewPathProperty, which getPathProperty returns for AVATAR.
     */
    @Nullable
    private String avatarNewPath;


    @Nullable
    public final String getAvatarNewPath() {
        return this.avatarNewPath;
    }

    public final void setAvatarNewPath(@Nullable String avatarNewPath) {
        this.avatarNewPath = avatarNewPath;
    }

    /**
     * Read and written through OldAvatarNewPathProperty, which getPathProperty returns for every
     * field other than AVATAR.
     */
    @Nullable
    private String oldAvatarNewPath;


    @Nullable
    public final String getOldAvatarNewPath() {
        return this.oldAvatarNewPath;
    }

    public final void setOldAvatarNewPath(@Nullable String oldAvatarNewPath) {
        this.oldAvatarNewPath = oldAvatarNewPath;
    }

    /**
     * Has no getter or setter here and is set only by the constructor, but it still counts in
     * equals, hashCode and toString.
     */
    @Nullable
    private String username;

    @Nullable
    private String email;

    @Nullable
    public final String getEmail() {
        return this.email;
    }

    public final void setEmail(@Nullable String email) {
        this.email = email;
    }

    @Nullable
    private String info;

    @Nullable
    public final String getInfo() {
        return this.info;
    }

    public final void setInfo(@Nullable String info) {
        this.info = info;
    }

    @Nullable
    private String name;
    @Nullable
    private String surName;

    @Nullable
    public final String getName() {
        return this.name;
    }

    public final void setName(@Nullable String name) {
        this.name = name;
    }

    @Nullable
    public final String getSurName() {
        return this.surName;
    }

    public final void setSurName(@Nullable String surName) {
        this.surName = surName;
    }

    @Nullable
    private String oldSurName;

    @Nullable
    public final String getOldSurName() {
        return this.oldSurName;
    }

    public final void setOldSurName(@Nullable String oldSurName) {
        this.oldSurName = oldSurName;
    }

    /**
     * The getter for this field is getFullNameValue while the setter is setFullName.
     */
    @Nullable
    private String fullName;

    @Nullable
    public final String getFullNameValue() {
        return this.fullName;
    }

    public final void setFullName(@Nullable String fullName) {
        this.fullName = fullName;
    }

    @Nullable
    private String phone;

    @Nullable
    public final String getPhone() {
        return this.phone;
    }

    public final void setPhone(@Nullable String phone) {
        this.phone = phone;
    }

    @Nullable
    private String company;

    @Nullable
    public final String getCompany() {
        return this.company;
    }

    public final void setCompany(@Nullable String company) {
        this.company = company;
    }

    @Nullable
    private String profession;

    @Nullable
    public final String getProfession() {
        return this.profession;
    }

    public final void setProfession(@Nullable String profession) {
        this.profession = profession;
    }

    @Nullable
    private String city;

    @Nullable
    public final String getCity() {
        return this.city;
    }

    public final void setCity(@Nullable String city) {
        this.city = city;
    }

    @Nullable
    private LocalDate dateOfBirth;

    @Nullable
    public final LocalDate getDateOfBirth() {
        return this.dateOfBirth;
    }

    public final void setDateOfBirth(@Nullable LocalDate dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    /**
     * Never null after construction: the main constructor rejects null, and the defaulting
     * constructor puts in a new ArrayList.
     */
    private List<UserEducationEntry> education;

    /**
     * Returns the stored list itself, so adding or removing entries through it changes this
     * profile and its equals and hashCode.
     */
    @NotNull
    public final List<UserEducationEntry> getEducation() {
        return this.education;
    }


    /**
     * Each call builds a new reference bound to this profile: AVATAR selects removeAvatar and any
     * other field selects removeOldAvatar. For example, getRemoveProperty(AVATAR).set(true) makes
     * getRemoveAvatar() return true. A null fieldType throws from the parameter check.
     */
    @NotNull
    public final KMutableProperty0<Boolean> getRemoveProperty(@NotNull ProfileField fieldType) {
        Intrinsics.checkNotNullParameter(fieldType, "fieldType");
        return fieldType == ProfileField.AVATAR ? new RemoveAvatarProperty(this) : new RemoveOldAvatarProperty(this);
    }

    /**
     * Same choice as getRemoveProperty, but for the paths: AVATAR gives avatarNewPath and any
     * other field gives oldAvatarNewPath, each through a fresh reference bound to this profile.
     */
    @NotNull
    public final KMutableProperty0<String> getPathProperty(@NotNull ProfileField fieldType) {
        Intrinsics.checkNotNullParameter(fieldType, "fieldType");
        return fieldType == ProfileField.AVATAR ? new AvatarNewPathProperty(this) : new OldAvatarNewPathProperty(this);
    }

    @NotNull
    @Override
    public String toString() {
        // Lists all seventeen fields in declaration order, printing null values as "null".
        return "PendingUserProfile(removeAvatar=" + this.removeAvatar + ", removeOldAvatar=" + this.removeOldAvatar
                + ", avatarNewPath=" + this.avatarNewPath + ", oldAvatarNewPath=" + this.oldAvatarNewPath
                + ", username=" + this.username + ", email=" + this.email + ", info=" + this.info
                + ", name=" + this.name + ", surName=" + this.surName + ", oldSurName=" + this.oldSurName
                + ", fullName=" + this.fullName + ", phone=" + this.phone + ", company=" + this.company
                + ", profession=" + this.profession + ", city=" + this.city + ", dateOfBirth=" + this.dateOfBirth
                + ", education=" + this.education + ")";
    }

    /**
     * Folds the fields in declaration order, counting a false flag or a null field as 0. With
     * every value at its default, the running result stays 0 until the last step adds the empty
     * list's hash of 1, so a fresh profile hashes to 1.
     */
    @Override
    public int hashCode() {
        // Starts from removeAvatar as 0 or 1. Each following step adds the next field's hash and
        // multiplies by 31, and int overflow simply wraps.
        int result = (this.removeAvatar ? 1 : 0) * 31;
        result = (result + (this.removeOldAvatar ? 1 : 0)) * 31;
        result = (result + (this.avatarNewPath != null ? this.avatarNewPath.hashCode() : 0)) * 31;
        result = (result + (this.oldAvatarNewPath != null ? this.oldAvatarNewPath.hashCode() : 0)) * 31;
        result = (result + (this.username != null ? this.username.hashCode() : 0)) * 31;
        result = (result + (this.email != null ? this.email.hashCode() : 0)) * 31;
        result = (result + (this.info != null ? this.info.hashCode() : 0)) * 31;
        result = (result + (this.name != null ? this.name.hashCode() : 0)) * 31;
        result = (result + (this.surName != null ? this.surName.hashCode() : 0)) * 31;
        result = (result + (this.oldSurName != null ? this.oldSurName.hashCode() : 0)) * 31;
        result = (result + (this.fullName != null ? this.fullName.hashCode() : 0)) * 31;
        result = (result + (this.phone != null ? this.phone.hashCode() : 0)) * 31;
        result = (result + (this.company != null ? this.company.hashCode() : 0)) * 31;
        result = (result + (this.profession != null ? this.profession.hashCode() : 0)) * 31;
        result = (result + (this.city != null ? this.city.hashCode() : 0)) * 31;
        result = (result + (this.dateOfBirth != null ? this.dateOfBirth.hashCode() : 0)) * 31;
        // The last field, education, is added without the trailing multiply by 31.
        return result + (this.education != null ? this.education.hashCode() : 0);
    }

    /**
     * The same reference is equal at once. Otherwise the other object must be a
     * PendingUserProfile, and every field must match, with Intrinsics.areEqual treating two nulls
     * as equal.
     */
    @Override
    public boolean equals(@Nullable Object other) {
        if (this != other) {
            if (other instanceof PendingUserProfile) {
                PendingUserProfile profile = (PendingUserProfile) other;
                // education is compared element by element, and UserEducationEntry equality
                // depends only on uuid. So lists whose entries share uuids but differ in years
                // still count as equal.
                if (!(this.removeAvatar == profile.removeAvatar && this.removeOldAvatar == profile.removeOldAvatar && Intrinsics.areEqual(this.avatarNewPath, profile.avatarNewPath) && Intrinsics.areEqual(this.oldAvatarNewPath, profile.oldAvatarNewPath) && Intrinsics.areEqual(this.username, profile.username) && Intrinsics.areEqual(this.email, profile.email) && Intrinsics.areEqual(this.info, profile.info) && Intrinsics.areEqual(this.name, profile.name) && Intrinsics.areEqual(this.surName, profile.surName) && Intrinsics.areEqual(this.oldSurName, profile.oldSurName) && Intrinsics.areEqual(this.fullName, profile.fullName) && Intrinsics.areEqual(this.phone, profile.phone) && Intrinsics.areEqual(this.company, profile.company) && Intrinsics.areEqual(this.profession, profile.profession) && Intrinsics.areEqual(this.city, profile.city) && Intrinsics.areEqual(this.dateOfBirth, profile.dateOfBirth) && Intrinsics.areEqual(this.education, profile.education))) {
                    return false;
                }

                return true;
            }

            return false;
        } else {
            return true;
        }
    }

    /**
     * Main constructor: only education is checked for null, and every other value is stored as
     * given.
     */
    public PendingUserProfile(boolean removeAvatar, boolean removeOldAvatar, @Nullable String avatarNewPath, @Nullable String oldAvatarNewPath,
                              @Nullable String username, @Nullable String email, @Nullable String info,
                              @Nullable String name, @Nullable String surName, @Nullable String oldSurName,
                              @Nullable String fullName, @Nullable String phone, @Nullable String company, @Nullable String profession,
                              @Nullable String city, @Nullable LocalDate dateOfBirth, @NotNull List<UserEducationEntry> education) {
        Intrinsics.checkNotNullParameter(education, "education");
        this.removeAvatar = removeAvatar;
        this.removeOldAvatar = removeOldAvatar;
        this.avatarNewPath = avatarNewPath;
        this.oldAvatarNewPath = oldAvatarNewPath;
        this.username = username;
        this.email = email;
        this.info = info;
        this.name = name;
        this.surName = surName;
        this.oldSurName = oldSurName;
        this.fullName = fullName;
        this.phone = phone;
        this.company = company;
        this.profession = profession;
        this.city = city;
        this.dateOfBirth = dateOfBirth;
        this.education = education;
    }

    /**
     * Kotlin default-argument entry point: each set bit of mask replaces one argument with its
     * default. Bit 1 covers removeAvatar, up to bit 65536 for education, which defaults to a new
     * ArrayList. marker is not read.
     */
    public PendingUserProfile(boolean removeAvatar, boolean removeOldAvatar, String avatarNewPath, String oldAvatarNewPath,
                              String username, String email, String info, String name, String surName, String oldSurName,
                              String fullName, String phone, String company, String profession, String city,
                              LocalDate dateOfBirth, List education, int mask, DefaultConstructorMarker marker) {
        // For example, mask 12 (4 + 8) sets both avatar paths to null and keeps every other
        // argument as passed.
        this((mask & 1) != 0 ? false : removeAvatar,
                (mask & 2) != 0 ? false : removeOldAvatar,
                (mask & 4) != 0 ? null : avatarNewPath,
                (mask & 8) != 0 ? null : oldAvatarNewPath,
                (mask & 16) != 0 ? null : username,
                (mask & 32) != 0 ? null : email,
                (mask & 64) != 0 ? null : info,
                (mask & 128) != 0 ? null : name,
                (mask & 256) != 0 ? null : surName,
                (mask & 512) != 0 ? null : oldSurName,
                (mask & 1024) != 0 ? null : fullName,
                (mask & 2048) != 0 ? null : phone,
                (mask & 4096) != 0 ? null : company,
                (mask & 8192) != 0 ? null : profession,
                (mask & 16384) != 0 ? null : city,
                (mask & 32768) != 0 ? null : dateOfBirth,
                (mask & 65536) != 0 ? new ArrayList() : education);
    }

    /**
     * 131071 has all seventeen low bits set, so every field takes its default: false flags, null
     * strings and date, and an empty education list.
     */
    public PendingUserProfile() {
        this(false, false, (String) null, (String) null, (String) null, (String) null, (String) null, (String) null, (String) null, (String) null, (String) null, (String) null, (String) null, (String) null, (String) null, (LocalDate) null, (List) null, 131071, (DefaultConstructorMarker) null);
    }
}
