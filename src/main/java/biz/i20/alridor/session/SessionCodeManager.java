/*
 * Decides whether a user must enter an event code. It compares the code saved under
 * PREF_PREVIOUS_ENTERED_CODE in the "SessionManager" preference file with the event code that
 * SettingsManager holds for the same AppInstance. setEnteredCode saves a code, getEnteredCode
 * reads it back, and isCodeRequired checks that saved value with isCodeAccepted.
 */
package biz.i20.alridor.session;

import app.prefs.DefaultStringPreference;
import app.prefs.PreferenceStore;
import biz.i20.alridor.settings.SettingsManager;
import biz.i20.alridor.saas.AppInstance;
import biz.i20.alridor.util.AppUtils;
import biz.i20.alridor.util.cache2.ZalveroInstanceCache;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import kotlin.text.StringsKt;

public final class SessionCodeManager extends PreferenceStore {
    /**
     * Property descriptor passed to the string preference delegate on every read and write of the
     * entered code.
     */
    static final KProperty[] enteredCodeProperties = {Reflection.mutableProperty1(new MutablePropertyReference1Impl(SessionCodeManager.class, "enteredCode", "getEnteredCode()Ljava/lang/String;", 0))};
    public static final Factory Companion = new Factory(null);
    private final SettingsManager settings;
    private final DefaultStringPreference enteredCodePref;

    public SessionCodeManager(AppInstance zalveroInstance) {
        super(AppUtils.INSTANCE.getSharedPreferences("SessionManager", zalveroInstance));
        this.settings = SettingsManager.Companion.getFor(zalveroInstance);
        // Backed by the PREF_PREVIOUS_ENTERED_CODE key, with the store's default value used for
        // the omitted argument.
        this.enteredCodePref = PreferenceStore.stringPrefDefault$default(this, "PREF_PREVIOUS_ENTERED_CODE", null, 2, null);
    }

    // A fixed code that is accepted regardless of the configured event code.
    private final boolean isMasterCode(String code) {
        return Intrinsics.areEqual(code, "<master-code>");
    }

    public final String getEnteredCode() {
        return this.enteredCodePref.getValue(this, enteredCodeProperties[0]);
    }

    public final boolean isCodeAccepted(String enteredCode) {
        Intrinsics.checkNotNullParameter(enteredCode, "enteredCode");
        String eventCode = this.settings.getEventCode();
        // A code is accepted in three cases: no event code is set (blank), the code matches
        // exactly with case counting, or it is the fixed master code. With event code "ABC", "ABC"
        // passes and "abc" fails unless it equals the master code.
        return StringsKt.isBlank(eventCode) || Intrinsics.areEqual(enteredCode, eventCode) || isMasterCode(enteredCode);
    }

    public final boolean isCodeRequired() {
        // Returns true only when an event code is set and the saved code fails isCodeAccepted. A
        // blank event code returns false before the saved code is read.
        return !StringsKt.isBlank(this.settings.getEventCode()) && !isCodeAccepted(this.getEnteredCode());
    }

    public final void setEnteredCode(String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.enteredCodePref.setValue(this, enteredCodeProperties[0], value);
    }

    public static final class Factory extends ZalveroInstanceCache<SessionCodeManager> {
        private Factory() {
            super(SessionCodeManagerFactory.INSTANCE);
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }
    }
}
