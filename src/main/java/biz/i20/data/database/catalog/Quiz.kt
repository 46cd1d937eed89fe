/*
 * Wraps a quiz entity, mapping its display_results text to a ResultDisplay and its quiz_status
 * text to an open flag.
 */
package biz.i20.data.database.catalog

import biz.i20.data.database.wrapper.EntityWrapper

class Quiz(e: EntityWrapper) : biz.i20.data.database.catalog.EntityWrapper<Quiz>(e, ::Quiz) {
    val displayResults by lazy { ResultDisplay.fromMachineName(e.getString("display_results")) }

    /**
     * Not lazy, so the status is read from the entity again on every access.
     */
    val isOpen get() = entity.getString("quiz_status") == "open"

    enum class ResultDisplay(val machineName: String) {
        NEVER("never"),
        AFTER_CLOSE("afterclose")
        ;

        companion object {
            /**
             * Any text other than the two listed machine names gives null.
             */
            fun fromMachineName(machineName: String): ResultDisplay? {
                return values().find { it.machineName == machineName }
            }
        }
    }
}
