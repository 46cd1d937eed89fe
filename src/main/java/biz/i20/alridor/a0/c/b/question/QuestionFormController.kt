/*
 * Builds and validates the question form: an optional theme field, a required question text field
 * and an anonymity switch. Flags and the theme list are read from the parent's componentObject
 * during construction. From these, chooseThemeField picks no field, a free-text field or a
 * labelled spinner. bind attaches these parts to the form views. validate, clearErrors and reset
 * act on them afterwards, and authorName, theme and isAnonymous expose the values.
 */
package biz.i20.alridor.a0.c.b.question

import android.util.TypedValue
import android.widget.TextView
import androidx.core.widget.CompoundButtonCompat
import biz.alridor.ids.R
import biz.i20.alridor.binding.ScrollFormBinding
import biz.i20.alridor.component.part.AbstractPart
import biz.i20.alridor.component.part.DividedLinearPart
import biz.i20.alridor.textinput.TextInputComponent
import biz.i20.alridor.textinput2.EmptyTextInputListener
import biz.i20.alridor.ui.text.TextComponent
import biz.i20.alridor.widget.text.style.BodyTextStyler
import biz.i20.alridor.ui.spinner.SpinnerComponent
import biz.i20.alridor.people.display.AskQuestionDialogs
import biz.i20.alridor.session.UserManager
import biz.i20.alridor.registry.ThemeManager
import biz.i20.alridor.ui.activity.screen.ScreenActivity
import biz.i20.alridor.util.Util
import biz.i20.alridor.util.ViewColors
import biz.i20.data.database.profile.Profile
import com.google.gson.reflect.TypeToken
import app.ui.text.dpToPx
import app.ui.text.setVisibleOrGone

class QuestionFormController(private val parent: AskQuestionComponent) {
    /**
     * Captured once at construction; the resource strings read below come from this activity.
     */
    private val context: ScreenActivity = parent.currentActivity
    private val themeEnabled: Boolean = parent.componentObject.getBoolean("themeEnabled")
    private val themes: List<String?> = loadThemes()
    private val themeName: String = parent.componentObject.getStringOrNull("themeName") ?: context.getString(
        R.string.theme)
    /**
     * Must stay after themeEnabled, themes and themeName, because chooseThemeField and the field
     * factories read them while the object is still being constructed.
     */
    private val selectedTheme: AbstractPart? = chooseThemeField(themes)
    /**
     * Despite the factory name, this is the question body field, showing the question hint.
     */
    private val questionBody: TextInputComponent = createDefaultTheme()
    /**
     * When true, the switch never makes the form anonymous; see updateAnonymityState.
     */
    private val knownAlways: Boolean =
        parent.componentObject.getBoolean("feedbackAuthorIsKnownAlways")
    private var binding: ScrollFormBinding? = null
    /**
     * Stays false until the switch is toggled.
     */
    private var anonymous: Boolean = false

    fun bind(binding: ScrollFormBinding) {
        this.binding = binding
        applyTint(binding)
        binding.anonymitySwitcher.setVisibleOrGone(AskQuestionDialogs.canSendAnonymously())
        binding.anonymitySwitcher.setOnCheckedChangeListener { _, checked ->
            updateAnonymityState(checked)
        }
        val userManager = UserManager.get()
        val isLoggedIn = userManager.isLoggedIn
        binding.from.setVisibleOrGone(isLoggedIn)
        binding.fromLabel.setVisibleOrGone(isLoggedIn)
        binding.from.text = userManager.user?.let { Profile(it).displayName }
        // attach reports whether anything was added; the wrapper hides when there is no theme
        // field or nothing was attached.
        val didAttachAnything = selectedTheme?.attach(binding.themeWrapper) ?: false
        binding.themeWrapper.setVisibleOrGone(didAttachAnything)
        binding.questionBodyWrapper.setVisibleOrGone(questionBody.attach(binding.questionBodyWrapper))
    }

    private fun applyTint(binding: ScrollFormBinding) {
        val color =
            ThemeManager.getInstance().getColor(ThemeManager.ColorType.ELEMENT_DEFAULT_TINT_COLOR)
        // The switch tint is built from the theme tint color, with one of the states at half
        // alpha.
        val colorStateList = ViewColors.stateColorList(
            ViewColors.withAlpha(color, 0.5f),
            color,
            color
        )
        CompoundButtonCompat.setButtonTintList(binding.anonymitySwitcher, colorStateList)
    }

    /**
     * authorName is the trimmed question body, so this requires non-blank question text and shows
     * the error on that field.
     */
    private fun validateAuthor(): Boolean {
        val isValid = authorName.isNotBlank()
        questionBody.setError(if (isValid) null else context.getString(R.string.field_is_required))
        return isValid
    }

    /**
     * A text field shows or clears its error inline. For any other field type a blank theme fails
     * through error(), which throws instead of returning false.
     */
    private fun validateTheme(): Boolean {
        val isValid = theme.isNotBlank()
        when {
            isValid -> {
                (selectedTheme as? TextInputComponent)?.setError(null)
            }
            selectedTheme is TextInputComponent -> {
                (selectedTheme as TextInputComponent).setError(context.getString(R.string.field_is_required))
            }
            else -> {
                error(R.string.theme_field_is_required)
            }
        }
        return isValid
    }

    private fun createDefaultTheme(): TextInputComponent {
        return TextInputComponent(
            parent,
            null, context.getString(R.string.component_ask_question_question_hint), true, null, {}, EmptyTextInputListener()
        )
    }

    private fun createSingleTheme(): TextInputComponent {
        return TextInputComponent(
            parent,
            null, themeName, true, null, {}, EmptyTextInputListener()
        )
    }

    /**
     * Pairs a small label showing themeName with a spinner of the loaded theme names.
     */
    private fun createThemePicker(): DividedLinearPart {
        val style = ThemeTextStyle()
        val textPart = TextComponent(
            parent,
            style,
            themeName
        )

        val options = themes
        val part = SpinnerComponent(
            parent,
            parent.getString(R.string.select),
            options, null, null, 0, null, null, 0xF8, null
        )

        return DividedLinearPart(parent, textPart, part, null)
    }

    /**
     * Disabled gives no field. Enabled with an empty theme list gives a free-text field labelled
     * themeName. Otherwise it gives the spinner picker.
     */
    private fun chooseThemeField(themes: List<String?>): AbstractPart? {
        return if (!themeEnabled) {
            null
        } else if (themes.isEmpty()) {
            createSingleTheme()
        } else {
            createThemePicker()
        }
    }

    private fun loadThemes(): List<String?> {
        // Only a value starting with [ and ending with ] is parsed; a blank value or anything else
        // becomes an empty list. For example, Billing gives [], while [{"name":"Billing"}] gives
        // ["Billing"]. An entry without a name yields null.
        val rawList = parent.componentObject.getString("theme").takeIf { it.isNotBlank() }
        val themesStr = when {
            rawList == null -> "[]"
            rawList.startsWith("[") && rawList.endsWith("]") -> rawList
            else -> "[]"
        }
        return Util.gson.fromJson<List<QuestionTheme>>(
            themesStr,
            object : TypeToken<List<QuestionTheme>>() {}.type
        ).map { it.name }
    }

    /**
     * Trimmed text of the question body field; empty when the field has no text.
     */
    val authorName: String get() = questionBody.text?.toString().orEmpty().trim()

    /**
     * Recomputed on every read from the current theme field.
     */
    val theme: String get() = getThemeText(selectedTheme)

    fun validate(): Boolean {
        var valid = validateAuthor()
        // The theme result goes into its own variable so both checks always run and both fields
        // can show errors, rather than && skipping the second.
        if (themeEnabled) {
            val areThemesValid = validateTheme()
            valid = valid && areThemesValid
        }
        return valid
    }

    fun clearErrors() {
        (selectedTheme as? TextInputComponent)?.apply {
            setError(null)
            clearFocus()
        }
        questionBody.setError(null)
        questionBody.clearFocus()
    }

    /**
     * For a DividedLinearPart it recurses into otherPart. Null text or an unknown part type falls
     * back to the default theme string, and the result is trimmed either way.
     */
    private fun getThemeText(theme: AbstractPart?): String {
        return (when (theme) {
            is TextInputComponent -> theme.text?.toString()
            is SpinnerComponent<*> -> {
                theme.selectedLabel
            }
            is DividedLinearPart -> {
                val otherPart = theme.otherPart
                getThemeText(otherPart)
            }
            else -> null
        } ?: parent.getString(R.string.ask_question_component_default_theme)).trim()
    }

    /**
     * Unlike clearErrors, this also empties the text of both fields but leaves focus alone.
     */
    fun reset() {
        (selectedTheme as? TextInputComponent)?.apply {
            setError(null)
            clearText()
        }
        questionBody.setError(null)
        questionBody.clearText()
    }

    /**
     * A checked switch disables the from views. anonymous becomes true only if the switch is
     * checked and knownAlways is false. For example, checked with knownAlways true greys out the
     * from views, but isAnonymous stays false.
     */
    private fun updateAnonymityState(it: Boolean) {
        anonymous = it && !knownAlways
        binding?.from?.isEnabled = !it
        binding?.fromLabel?.isEnabled = !it
    }

    fun isAnonymous(): Boolean {
        return anonymous
    }

    /**
     * Body style shrunk to 12sp, with 20dp horizontal and 8dp vertical padding.
     */
    private class ThemeTextStyle : BodyTextStyler() {
        override fun apply(tv: TextView) {
            super.apply(tv)
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            tv.setPadding(dpToPx(20), dpToPx(8), dpToPx(20), dpToPx(8))
        }
    }
}
