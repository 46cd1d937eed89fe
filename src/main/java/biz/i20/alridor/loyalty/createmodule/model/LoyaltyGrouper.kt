package biz.i20.alridor.loyalty.createmodule.model

/**
 * Maps each loyalty's unique code to the priority of the first rule it fails.
 * @param loyalties the loyalties to check
 */
class LoyaltyGrouper(private val loyalties: List<LoyaltyItem>) {
    companion object LoyaltyCodes {
        // Accepted lengths of the trimmed value; an empty list accepts any length.
        val codes: List<Int> = listOf(
            7,
            8,
            17
        )
    }

    private abstract class LoyaltyRule(val priority: Int) {
        abstract fun matches(loyalty: LoyaltyItem): Boolean
    }

    private class NonBlankRule : LoyaltyRule(priority = 1) {
        override fun matches(loyalty: LoyaltyItem) = loyalty.currentValue.isNotBlank()
    }

    private inner class ExcludedTypeRule : LoyaltyRule(priority = 2) {
        /**
         * Rejects a value shared with any other loyalty; all copies fail, not just the later ones.
         */
        override fun matches(loyalty: LoyaltyItem) = loyalty.currentValue !in cachedNames
    }


    private class LengthRule : LoyaltyRule(priority = 3) {
        override fun matches(loyalty: LoyaltyItem) =
            loyalty.currentValue.trim().length.let {
                // Checks the trimmed length, so " 1234567 " passes as length 7.
                codes.isEmpty() || it in codes
            }
    }

    fun buildMatchResult(): LoyaltyValidateResult {
        val rules = listOf(
            NonBlankRule(),
            ExcludedTypeRule(),
            LengthRule()
        )

        val errorCodes = loyalties.mapNotNull { t ->
            val end = rules.firstOrNull { !it.matches(t) }
            val priority = end?.priority
            // Loyalties that pass every rule are left out of the map.
            priority?.let { t.uniqueCode to it }
        }.toTypedArray()
        // If two loyalties share a unique code, the later one's priority wins.
        return LoyaltyValidateResult(mapOf(*errorCodes))
    }

    // Values that occur in more than one loyalty.
    private val cachedNames: List<String> by lazy {
        val data = loyalties
            .groupBy { it.currentValue }
            .filter { it.value.size > 1 }
            .keys
            .toList()
        data
    }
}
