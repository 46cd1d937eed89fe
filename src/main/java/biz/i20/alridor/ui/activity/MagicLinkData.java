/*
 * An immutable value holding a magic link's code, its verification token and an optional instance,
 * which can travel between Android components as a Parcelable intent extra. fromUri builds it from
 * URI query parameters and returns null unless both code and token are present and non-blank.
 * writeToParcel and the creator write and read the three strings in the same order, so the two
 * must stay in step. equals, hashCode and toString cover all three fields.
 */
package biz.i20.alridor.ui.activity;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Data carried by a magic link.
 */
public final class MagicLinkData implements Parcelable {
    public static final Companion Companion = new Companion(null);
    /**
     * Android rebuilds instances from a parcel through this public static CREATOR field.
     */
    public static final Creator<MagicLinkData> CREATOR = new MagickLinkDataCreator();
    private final String code;
    private final String verificationToken;
    private final String instance;

    /**
     * code and verificationToken must be non-null; instance may be null.
     */
    public MagicLinkData(String code, String verificationToken, String instance) {
        Intrinsics.checkNotNullParameter(code, "code");
        Intrinsics.checkNotNullParameter(verificationToken, "verificationToken");
        this.code = code;
        this.verificationToken = verificationToken;
        this.instance = instance;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public final String getCode() {
        return this.code;
    }

    public final String getInstance() {
        return this.instance;
    }

    public final String getVerificationToken() {
        return this.verificationToken;
    }

    @Override
    public boolean equals(Object other) {
        // The same reference is equal at once. Otherwise the object is equal only to another
        // MagicLinkData whose three fields all match, and two null instances count as matching.
        if (this != other) {
            if (other instanceof MagicLinkData) {
                MagicLinkData magicLinkData = (MagicLinkData) other;
                if (Intrinsics.areEqual(this.code, magicLinkData.code) && Intrinsics.areEqual(this.verificationToken, magicLinkData.verificationToken) && Intrinsics.areEqual(this.instance, magicLinkData.instance)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String str = this.code;
        int i2 = 0;
        // Computed as (h(code) * 31 + h(token)) * 31 + h(instance), where a null field counts as
        // 0, so objects that are equal also hash equally.
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        String str2 = this.verificationToken;
        int hashCode2 = (hashCode + (str2 != null ? str2.hashCode() : 0)) * 31;
        String str3 = this.instance;
        if (str3 != null) {
            i2 = str3.hashCode();
        }
        return hashCode2 + i2;
    }

    @Override
    public String toString() {
        return "MagickLinkData(code=" + this.code + ", verificationToken=" + this.verificationToken + ", instance=" + this.instance + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int i2) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // This write order (code, token, instance) is the contract that createFromParcel reads
        // back.
        parcel.writeString(this.code);
        parcel.writeString(this.verificationToken);
        parcel.writeString(this.instance);
    }

    public static final class MagickLinkDataCreator implements Creator<MagicLinkData> {
        @Override
        public final MagicLinkData createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "in");
            // Reads the fields in the order writeToParcel wrote them. If the parcel yields a null
            // code or token, the constructor's null checks fail.
            return new MagicLinkData(in.readString(), in.readString(), in.readString());
        }

        @Override
        public final MagicLinkData[] newArray(int size) {
            // Array factory required by Parcelable.Creator; the elements start as null.
            return new MagicLinkData[size];
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Read the magic link data from the query parameters of a uri.
         * @param uri The uri to read from.
         * @return The data, or null if the code or the verification token is missing or blank.
         */
        public final MagicLinkData fromUri(Uri uri) {
            // A null uri leaves all three values null, so the method returns null. A missing query
            // parameter also reads as null.
            String code = uri != null ? uri.getQueryParameter("code") : null;
            String verificationToken = uri != null ? uri.getQueryParameter("verificationToken") : null;
            String instance = uri != null ? uri.getQueryParameter("instance") : null;
            // Example: a token made only of spaces makes this return null.
            // "code=abc&verificationToken=t" without an instance gives data with a null instance.
            if (code != null && !StringsKt.isBlank(code)
                    && verificationToken != null && !StringsKt.isBlank(verificationToken)) {
                return new MagicLinkData(code, verificationToken, instance);
            }
            return null;
        }
    }
}
