/*
 * Defines string type matching, and merges a list of matchers into one matcher over all their type
 * strings.
 */
package media.types

interface TypeMatcher {
    fun matches(type: String): Boolean

    companion object {
        fun of(collectionTypes: List<TypeMatcher>): TypeMatcher? {
            // Merging only happens when no two input matchers are equal; any duplicate makes the
            // result null.
            if (collectionTypes.distinct().size == collectionTypes.size) {
                // Only OrganizationKey and ArrayTypeMatcher add strings; for example,
                // OrganizationKey "a" plus ArrayTypeMatcher("a", "b") collects a, a, b, which is
                // deduplicated to a, b and so returns an ArrayTypeMatcher.
                return collectionTypes.fold(mutableListOf<String>()) { list, t ->
                    list.addAll(
                            when (t) {
                                is OrganizationKey -> listOf(t.type)
                                is ArrayTypeMatcher -> t.types.toList()
                                else -> listOf()
                            })
                    list
                }.distinct().let { organizationKeys ->
                    when (organizationKeys.size) {
                        0 -> null
                        1 -> OrganizationKey(organizationKeys.first())
                        else -> ArrayTypeMatcher(*organizationKeys.toTypedArray())
                    }
                }
            }
            return null
        }
    }
}
