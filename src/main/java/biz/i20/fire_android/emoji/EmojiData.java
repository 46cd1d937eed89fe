/*
 * Immutable emoji record holding a tag, type, weight and picture Uri that can be passed between
 * Android components through a Parcel. writeToParcel and the nested creator must agree on field
 * order, and equals, hashCode and toString all cover the same four fields.
 */
package biz.i20.fire_android.emoji;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class EmojiData implements Parcelable {
    /**
     * Android finds this public static CREATOR field by name to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<EmojiData> CREATOR = new EmojiDataCreator();

    private final String emojiTag;
    private final Uri pictureUri;
    private final String type;
    private final int weight;

    public static final class EmojiDataCreator implements Parcelable.Creator<EmojiData> {

        @Override // android.os.Parcelable.Creator
        public final EmojiData createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "in");
            // Reads in the order writeToParcel writes: tag, type, weight, then the Uri, which is
            // loaded with this class's loader. The constructor's parameters take that same order,
            // and a null tag or Uri from the parcel makes the constructor throw.
            return new EmojiData(parcel.readString(), parcel.readString(), parcel.readInt(), (Uri) parcel.readParcelable(EmojiData.class.getClassLoader()));
        }

        @Override // android.os.Parcelable.Creator
        public final EmojiData[] newArray(int size) {
            return new EmojiData[size];
        }
    }

    public EmojiData(String emojiTag, String type, int weight, Uri pictureUri) {
        // Tag and picture Uri must be non-null or these checks throw; type may be null.
        Intrinsics.checkNotNullParameter(emojiTag, "emojiTag");
        Intrinsics.checkNotNullParameter(pictureUri, "pictureUri");
        this.emojiTag = emojiTag;
        this.type = type;
        this.weight = weight;
        this.pictureUri = pictureUri;
    }

    public final String getEmojiTag() {
        return this.emojiTag;
    }

    public final Uri getPictureUri() {
        return this.pictureUri;
    }

    public final String getType() {
        return this.type;
    }

    public final int getWeight() {
        return this.weight;
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof EmojiData) {
                EmojiData emojiData = (EmojiData) obj;
                if (Intrinsics.areEqual(this.emojiTag, emojiData.emojiTag) && Intrinsics.areEqual(this.type, emojiData.type) && this.weight == emojiData.weight && Intrinsics.areEqual(this.pictureUri, emojiData.pictureUri)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String tag = this.emojiTag;
        int pictureHash = 0;
        // Combines the fields with a multiplier of 31: ((h(tag)*31 + h(type))*31 + weight)*31 +
        // h(uri), where a null field counts as 0, so equal objects hash equally.
        int hashCode = (tag != null ? tag.hashCode() : 0) * 31;
        String typeValue = this.type;
        int hashCode2 = (((hashCode + (typeValue != null ? typeValue.hashCode() : 0)) * 31) + this.weight) * 31;
        Uri uri = this.pictureUri;
        if (uri != null) {
            pictureHash = uri.hashCode();
        }
        return hashCode2 + pictureHash;
    }

    @Override
    public String toString() {
        return "EmojiData(emojiTag=" + this.emojiTag + ", type=" + this.type + ", weight=" + this.weight + ", pictureUri=" + this.pictureUri + ")";
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // Changing this order requires the same change in createFromParcel.
        parcel.writeString(this.emojiTag);
        parcel.writeString(this.type);
        parcel.writeInt(this.weight);
        parcel.writeParcelable(this.pictureUri, flags);
    }
}
