/*
 * Shows a payment page in a WebView, taken from the component's "url" string, and fills the page's
 * form with the user's profile once a matching page finishes loading. createView must run first,
 * because it sets the binding and url that everything else reads. Page start and finish events
 * toggle loadingState. When a finished page matches the configured url, a user-info request
 * starts; its result goes through onUserInfoLoaded to applyAutofill, which builds a script with
 * buildAutofillScript and runs it in the page. Failed or unsuccessful requests show the
 * unavailable-user-info error instead.
 */
package biz.i20.alridor.component

import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.databinding.DataBindingUtil
import app.user.model.UserResponse
import biz.alridor.ids.LayoutIds
import biz.alridor.ids.StringIds
import biz.i20.alridor.api2.ZalveroApiManager
import biz.i20.alridor.binding.WebViewBinding
import biz.i20.alridor.observable.ObservableBoolean
import biz.i20.data.database.wrapper.PageViewModel
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import retrofit2.Response

class PaymentWebItem(obj : PageViewModel<*,*>, parent : Component?) : ViewComponentBase(obj,parent){
    private lateinit var url: String
    private lateinit var binding : WebViewBinding
    /**
     * True from onPageStarted until onPageFinished; the inflated layout receives this object as
     * its model, so it can bind to this flag.
     */
    val loadingState = ObservableBoolean()

    private fun showUserInfoError() {
        showError(StringIds.user_info_is_unavailable)
    }

    /**
     * A successful response with a null body still reaches applyAutofill, which then does nothing;
     * a non-2xx status shows the error.
     */
    private fun onUserInfoLoaded(response: Response<UserResponse>) {
        if (response.isSuccessful){
            applyAutofill(response.body())
        }else{
            showUserInfoError()
        }
    }

    // Splits a phone number into its country code, area code and the remaining number
    private fun splitPhone(phone: String) = phone.takeIf { it.isNotBlank() }?.let {
        // Phone parts are cut by length from the parsed national number, so a leading plus or
        // separators in the input do not shift them.
        val phoneUtil = PhoneNumberUtil.createInstance(currentActivity)
        // Numbers without a leading plus are read with the "RU" default region. When the number
        // has no geographic area code, the length is 0 and phone1 comes out empty, so
        // buildAutofillScript treats the phone as wrong.
        val parsed = phoneUtil.parse(phone, "RU")
        val code = parsed.countryCode.toString()
        val areaCodeLength = phoneUtil.getLengthOfGeographicalAreaCode(parsed)
        val codeLength = code.length
        // With an area code length of 3, the area code is the first 3 digits of the national
        // number and the rest is the local number.
        val areaCodeEnd = areaCodeLength + codeLength
        val national = phoneUtil.getNationalSignificantNumber(parsed)
        val phone1 = national.substring(0, areaCodeLength)
        val phone2 = national.substring(areaCodeLength)
        arrayOf(code,phone1,phone2)
    }

    // Escapes a value for use inside a double-quoted JavaScript string
    private fun escapeJs(value: String?) = value.toString()
        .replace("\\", "\\\\")
        .replace("\"", "\\\"")
        .replace("\n", "\\n")
        .replace("\r", "\\r")

    // Builds the script that fills the payment form with the user's data
    private fun buildAutofillScript(name: String, email: String, phone: String): String {

        val phoneSplit = splitPhone(phone)

        // A blank phone, or any blank part after splitting, leaves all three phone fields
        // untouched.
        val phoneWrong = phoneSplit == null || phoneSplit.any { it.isBlank() }
        // If either check fails, the script scrolls to the name field instead of clicking submit;
        // the submit button is pressed only when every value is present.
        val nameEmailWrong = listOf(name, email).any { it.isBlank() }

        // Every value passes through escapeJs, which doubles backslashes before escaping quotes
        // and line breaks, so the backslashes it adds are not doubled again; a"b becomes a\"b, and
        // a null value becomes the text null.
        return "document.getElementsByName(\"firstname\")[0].value = \"${escapeJs(name)}\";\n" +
                "document.getElementsByName(\"email\")[0].value = \"${escapeJs(email)}\";\n" +
                (if (!phoneWrong) "document.getElementsByName(\"phone_country_code\")[0].value = \"+${escapeJs(phoneSplit?.get(0))}\";\n" +
                "document.getElementsByName(\"phone_code\")[0].value = \"${escapeJs(phoneSplit?.get(1))}\";\n" +
                "document.getElementsByName(\"phone\")[0].value = \"${escapeJs(phoneSplit?.get(2))}\";" else "") +
                        if (phoneWrong or nameEmailWrong){
                            "var element = document.getElementsByName(\"firstname\")[0];\nvar alignWithTop = true;\nelement.scrollIntoView(alignWithTop);"
                        }else{
                            "document.getElementsByClassName(\"btn_yellow xlarge request-form__submit js-request-form-submit\")[0].click();"
                        }
    }

    private fun applyAutofill(response: UserResponse?) {
        response?.userInfo?.let { user ->

            val nameElements = listOf(user.name,user.surName).map { it.trim() }.filterNot { it.isBlank() }
            // nameElements holds the trimmed, non-blank name and surname, so a name " N " with a
            // blank surname gives "N" with no trailing space.
            val autoScript = buildAutofillScript(
                name = nameElements.joinToString(" "),
                email = user.email,
                phone = user.phone
            )
            // evaluateJavascript is available from API 19; older versions run the script by
            // loading a javascript: URL.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                binding.webView.evaluateJavascript("javascript:$autoScript", null)
            } else {
                binding.webView.loadUrl("javascript:$autoScript")
            }
        }
    }

    /**
     * Returns the disposable so the caller can register it with addDisposable.
     */
    private fun subscribeUserInfo() = ZalveroApiManager.current.getUserInfo()
        .subscribe(::onUserInfoLoaded) { e ->
            e.printStackTrace()
            showUserInfoError()
        }


    override fun createView(ctx: Context, viewGroup: ViewGroup?): View {
        binding = DataBindingUtil.inflate(LayoutInflater.from(ctx), LayoutIds.component_payment,viewGroup,false)
        binding.setModel(this)

        this.url = componentObject.getString("url")

        val webSettings = binding.webView.settings
        webSettings.javaScriptEnabled = true
        webSettings.pluginState = WebSettings.PluginState.ON
        webSettings.builtInZoomControls = true
        webSettings.setSupportZoom(true)
        webSettings.loadWithOverviewMode = true
        webSettings.useWideViewPort = true
        // Set before loadUrl so that the first page's start and finish events are seen.
        binding.webView.webViewClient = object : WebViewClient() {

            override fun onPageFinished(view: WebView?, url: String) {
                super.onPageFinished(view, url)
                loadingState.set(false)

                // Containment is checked both ways, so a finished address that extends the url and
                // one the url includes both count; each such finish starts another request.
                if (url.contains(this@PaymentWebItem.url) || this@PaymentWebItem.url.contains(url)) this@PaymentWebItem.addDisposable(
                    subscribeUserInfo()
                )
            }

            override fun onPageStarted(view: WebView?, s: String?, bitmap: Bitmap?) {
                loadingState.set(true)
            }
        }
        binding.webView.loadUrl(url)
        binding.webView.webChromeClient = WebChromeClient()
        return binding.root
    }
}
