/*
 * Maps layout styles to machine names; toString returns that name, and fromMachineName returns
 * null for a null or unknown name.
 */
package biz.i20.alridor.filter.separator

enum class LayoutStyle(val machineName: String) {
    CHECKBOXES("checkboxes"),
    TIMELINE("timeline"),
    LIST("list"), NESTED("nested"),
    BLOCK("block");

    override fun toString() = machineName

    companion object {

        fun fromMachineName(name: String?): LayoutStyle? {
            return values().firstOrNull { it.machineName == name }
        }

    }
}
