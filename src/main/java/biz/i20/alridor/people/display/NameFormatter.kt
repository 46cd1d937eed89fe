/*
 * Formats people's names and phone numbers for display, and makes image views open a full-size
 * viewer when tapped. Each name method picks a list of fields and passes it to formatName.
 * formatName reads each field from the optional override wrapper first and from the user
 * otherwise, drops blank values and joins the rest with spaces. The phone parser is created lazily
 * the first time phoneUtil is read, using the application context.
 */
package biz.i20.alridor.people.display

import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import biz.i20.alridor.componentdsl.getAppContext
import biz.i20.alridor.imageviewer.fullsize.FullSizeImageDialog
import biz.i20.data.database.wrapper.EntityWrapper
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil

object NameFormatter {
    val phoneUtil: PhoneNumberUtil
        get() = phoneUtilLazy.value

    /**
     * Built once, on the first read through phoneUtil, so getAppContext must already work by then.
     */
    private val phoneUtilLazy = lazy { PhoneNumberUtil.createInstance(getAppContext()) }

    fun formatPhone(phone: String?): String {

        if (phone == null) return ""
        if (phone.trim().isEmpty()) return ""
        try {
            // A leading + is added so the number is parsed as international and "79001234567" is
            // read with country code 7. RU is only the fallback region.
            val fixed = if (!phone.startsWith("+")) "+$phone" else phone
            phoneUtil.parse(fixed, "RU").let { phone -> phoneUtil.format(phone, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL) }
        } catch (e: Exception) {
            //not a phone
            null
        }
                ?.let {
                    //phone
                    return it
                }

        // Blank input and any parse failure both end here, so the caller never gets null.
        return ""
    }


    @JvmOverloads fun getFullName(user: EntityWrapper, other: EntityWrapper?=null): String {
        return formatName(sequenceOf("surName", "name", "patronymic"), user, other)
    }


    fun getFullNameWithProfession(user: EntityWrapper): String {
        return formatName(sequenceOf("surName", "name", "oldSurName", "patronymic", "profession"), user, null)
    }

    fun getShortName(user: EntityWrapper, other: EntityWrapper?=null): String {
        return formatName(sequenceOf("surName", "name"), user, other)
    }

    private fun formatName(fields: Sequence<String>, user: EntityWrapper, other: EntityWrapper?): String {
        // A non-null override value wins per field. For example, other with name "Ann" over a user
        // with surName "Lee" and a blank patronymic gives "Lee Ann".
        return fields
                .map { other?.getStringOrNull(it) ?: user.getString(it) }
                .filter { it.isNotBlank() }
                .joinToString(" ")
    }

    fun bindImageField(entity: EntityWrapper, imageView: ImageView, fieldName: String) {
        if (entity.hasParam(fieldName)) {
            val url = entity.getString(fieldName)
            bindImageClick(url, imageView)
        }
    }

    fun bindImageClick(url: String, imageView: ImageView) {
        // An empty URL leaves any earlier click listener in place. The dialog opens only when the
        // view's context is an AppCompatActivity.
        if (url.isNotEmpty()) {
            imageView.setOnClickListener { view ->
                (view.context as? AppCompatActivity)?.let { 
                    FullSizeImageDialog.FACTORY.fromUrl(url).showDialogFrom(it)
                }
            }
        }
    }
}
