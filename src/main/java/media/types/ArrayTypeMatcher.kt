/*
 * Matches a type string by exact membership in a fixed list of strings, and prints that list in
 * brackets.
 */
package media.types

class ArrayTypeMatcher(vararg val types: String) : TypeMatcher {
    constructor(types: List<String>) : this(*types.toTypedArray())

    override fun matches(type: String): Boolean = type in types

    override fun toString(): String = "[${types.joinToString(", ")}]"
}
