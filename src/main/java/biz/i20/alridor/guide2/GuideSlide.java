/*
 * Identifies one slide of a guide by its GuideType and slide number and resolves its image through
 * the GuideManager for that type. loadImage builds a Glide request from the slide's file when
 * getFile returns one and from getResourceId otherwise. The class is Parcelable, writing the
 * type's enum name and then the number, which GuideSlideCreator reads back in the same order, and
 * equality and hashing use the same two fields.
 */
package biz.i20.alridor.guide2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

import biz.i20.alridor.guide.GuideManager;
import biz.i20.alridor.guide.GuideManagerFactory;
import biz.i20.alridor.guide.GuideType;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

public final class GuideSlide implements Parcelable {
    private final int slideNum;

    private final GuideType type;

    public static final Parcelable.Creator<GuideSlide> CREATOR = new GuideSlideCreator();

    /**
     * The manager is looked up from GuideManagerFactory on every call rather than stored, so only
     * the type and number need to be parcelled.
     */
    private final GuideManager getSource() {
        return GuideManagerFactory.instance.getManager(this.type);
    }

    public final File getFile() {
        return this.getSource().getSlideFile(this.slideNum);
    }

    // Leaves the manager's first optional argument at its default
    public final int getResourceId() {
        int resourceId = GuideManager.getSavedProgressDefault(this.getSource(), null, this.slideNum, 1, null);
        return resourceId;
    }

    // Prefers a downloaded slide file and falls back to the bundled resource
    public final RequestBuilder<Drawable> loadImage(Context ctx) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        RequestManager glide = Glide.with(ctx);
        Intrinsics.checkNotNullExpressionValue(glide, "Glide.with(ctx)");
        File file = this.getFile();
        RequestBuilder<Drawable> request;
        // A null file, or a null request from Glide, drops through to the resource id.
        if (file != null) {
            request = glide.load(file);
            if (request != null) {
                return request;
            }
        }

        request = glide.load(this.getResourceId());
        Intrinsics.checkNotNullExpressionValue(request, "glide.load(asResource())");
        return request;
    }

    public int describeContents() {
        return 0;
    }

    public boolean equals(Object o) {

        return this == o || o instanceof GuideSlide && Intrinsics.areEqual(this.type, ((GuideSlide)o).type)
                && this.slideNum == ((GuideSlide)o).slideNum;
    }

    /**
     * Example: a type hashing to 7 with slide 3 gives 7 * 31 + 3 = 220.
     */
    public int hashCode() {

        GuideType currentType = this.type;
        int typeHash;
        if (currentType != null) {
            typeHash = currentType.hashCode();
        } else {
            typeHash = 0;
        }

        return typeHash * 31 + this.slideNum;
    }

    public String toString() {

        return "GuideSlide(type=" + this.type + ", slideNum=" + this.slideNum + ")";
    }

    /**
     * The name is written before the number and createFromParcel reads them in that order, so the
     * two methods must change together.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeString(this.type.name());
        parcel.writeInt(this.slideNum);
    }

    public GuideSlide(GuideType type, int slideNum) {
        super();
        Intrinsics.checkNotNullParameter(type, "type");

        this.type = type;
        this.slideNum = slideNum;
    }


    public static final class GuideSlideCreator implements Creator<GuideSlide> {
        public final GuideSlide createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "in");
            // Enum.valueOf fails for a name that matches no GuideType constant.
            return new GuideSlide(Enum.valueOf(GuideType.class, in.readString()), in.readInt());
        }

        public final GuideSlide[] newArray(int size) {
            return new GuideSlide[size];
        }
    }
}
