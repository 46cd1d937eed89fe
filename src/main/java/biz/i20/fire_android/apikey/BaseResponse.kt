/*
 * Models the error part of API responses, read by Gson through the SerializedName keys, and makes
 * it Parcelable by hand so responses can travel in Android parcels. Writing nests: BaseResponse
 * writes a marker and a presence flag, then delegates to ApiError, which writes its own flag,
 * delegates to ErrorDetail and then writes its message. Each Creator must read fields in exactly
 * the order its writeToParcel wrote them, or later fields are misread. ApiError also builds
 * display text, preferring the top-level message over the detail's message and info lines.
 */
package biz.i20.fire_android.apikey

import android.os.Parcel
import android.os.Parcelable
import android.text.Html
import com.google.gson.annotations.SerializedName

@Suppress("unused") //response bodies
open class BaseResponse : Parcelable {

    @SerializedName("error")
    var error: ApiError? = null

    //<editor-fold desc="Parcelable implementation">
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Leading marker: always 1 here, while BaseResponseCreator returns null when it reads 0.
        parcel.writeInt(1)
        // The local copy lets the smart cast hold for the mutable property.
        val error = error
        if (error != null) {
            parcel.writeInt(1)
            error.writeToParcel(parcel, flags)
        } else {
            parcel.writeInt(0)
        }
    }

    class BaseResponseCreator : Parcelable.Creator<BaseResponse> {
        override fun newArray(size: Int): Array<BaseResponse?> = arrayOfNulls(size)

        override fun createFromParcel(source: Parcel): BaseResponse? {
            val toContinue = source.readInt()
            return if (toContinue != 0) {
                BaseResponse().apply {
                    // Presence flag written before the error; 0 means no error follows in the
                    // parcel.
                    error = if (source.readInt() != 0) {
                        ApiError.CREATOR.createFromParcel(source)
                    } else {
                        null
                    }
                }
            } else {
                null
            }
        }

    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<BaseResponse> = BaseResponseCreator()
    }
    //</editor-fold>

    class ApiError(
        @SerializedName("error")
        var detail: ErrorDetail? = null,

        @SerializedName("message")
        var message: String = ""
    ) : Parcelable {

        /**
         * Wraps code and message in an ErrorDetail and leaves the top-level message empty, so
         * getHtmlMessage falls back to the detail's message.
         */
        constructor(code: Int, message: String) : this(ErrorDetail(code, message))

        /**
         * Returns -1 when there is no detail.
         */
        fun getCode() = detail?.code ?: -1

        /**
         * Uses the HTML-parsed message unless it is blank, otherwise the detail's info lines
         * joined by newlines; an empty message and detail message with info ["a", "b"] gives a and
         * b on two lines.
         */
        fun getMessageText() =
            (if (getHtmlMessage().isNotBlank()) getHtmlMessage() else detail?.info.orEmpty()
                .joinToString("\n")).toString()

        fun getHtmlMessage(): CharSequence {
            val msg = if (message.isNotEmpty()) message else detail?.message.orEmpty()
            return Html.fromHtml(msg)
        }

        class ErrorDetail(
            @SerializedName("code")
            val code: Int = 0,

            @SerializedName("message")
            val message: String = "",

            @SerializedName("info")
            var info: MutableList<String> = mutableListOf()
        ) : Parcelable {

            //<editor-fold desc="Parcelable implementation">
            override fun describeContents(): Int = 0

            /**
             * Order is code, message, info; ErrorDetailCreator reads them back in the same order.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(code)
                parcel.writeString(message)
                parcel.writeStringList(info)
            }

            class ErrorDetailCreator : Parcelable.Creator<ErrorDetail> {
                /**
                 * The non-null assertions hold for parcels written above, since message and info
                 * are never null there.
                 */
                override fun createFromParcel(source: Parcel) = ErrorDetail(
                    source.readInt(),
                    source.readString()!!,
                    source.createStringArrayList()!!
                )

                override fun newArray(size: Int): Array<ErrorDetail?> = arrayOfNulls(size)
            }

            companion object {
                @Suppress("unused")
                @JvmField
                val CREATOR: Parcelable.Creator<ErrorDetail> = ErrorDetailCreator()
            }
            //</editor-fold>
        }

        //<editor-fold desc="Parcelable implementation">
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            val detail = detail
            if (detail != null) {
                parcel.writeInt(1)
                detail.writeToParcel(parcel, 0)
            } else {
                parcel.writeInt(0)
            }
            parcel.writeString(message)
        }

        class ApiErrorCreator : Parcelable.Creator<ApiError> {
            /**
             * Kotlin evaluates arguments left to right, so the flag, the detail and then the
             * message are read in write order.
             */
            override fun createFromParcel(source: Parcel) = ApiError(
                if (source.readInt() != 0) {
                    ErrorDetail.CREATOR.createFromParcel(source)
                } else {
                    null
                },
                source.readString()!!
            )

            override fun newArray(size: Int): Array<ApiError?> = arrayOfNulls(size)

        }

        companion object {
            @Suppress("unused")
            @JvmField
            val CREATOR: Parcelable.Creator<ApiError> = ApiErrorCreator()
        }
        //</editor-fold>
    }
}
