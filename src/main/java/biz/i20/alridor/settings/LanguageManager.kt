/*
 * Provides the selectable languages: an automatic option labelled from resources, Russian, and
 * either Kazakh or English depending on the current project.
 */
package biz.i20.alridor.settings

import biz.alridor.ids.R
import biz.i20.alridor.componentdsl.appContext
import biz.i20.alridor.settings.language.Language
import biz.i20.alridor.util.AppUtils

object LanguageManager {

    val autoLanguage by lazy {
        val languageAuto =
            appContext().getString(R.string.language_auto)
        Language("auto", languageAuto)
    }
    private val ruLanguage = Language("ru", "Русский")
    private val enLanguage = Language("en", "English")
    private val kkLanguage = Language("kk", "Қазақ")

    /**
     * Rebuilt on each access, keyed by machineName in insertion order with auto first.
     */
    val languages get() = mutableListOf(autoLanguage, ruLanguage).apply {
        add(if (AppUtils.isCurrentProject("nurotan")) kkLanguage else enLanguage)
    }.map { it.machineName to it }.toMap()
}
