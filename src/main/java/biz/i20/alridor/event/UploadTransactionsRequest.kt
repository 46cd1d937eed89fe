/*
 * Wraps a list of TransactionItem records under the Gson key transactions for a bulk upload;
 * equality and hashing delegate to the list, so both order and content matter.
 */
package biz.i20.alridor.event

import biz.i20.alridor.ng.engine.component.access.AccessTransaction
import com.google.gson.annotations.SerializedName

class UploadTransactionsRequest(
    @SerializedName("transactions")
    private val transactions: List<TransactionItem>
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is UploadTransactionsRequest &&
                transactions == other.transactions
    }

    override fun hashCode(): Int {
        return transactions.hashCode()
    }

    override fun toString(): String {
        return "UploadTransactionsRequest(" +
                "transactions=$transactions" +
                ")"
    }

    companion object Factory {

        fun fromAccessTransactions(transactions: List<AccessTransaction>): UploadTransactionsRequest {
            // Maps each AccessTransaction in order through TransactionItem.fromAccessTransaction;
            // an empty input yields a request with an empty list.
            val mapped: List<TransactionItem> = transactions.map(TransactionItem.Factory::fromAccessTransaction)
            return UploadTransactionsRequest(
                transactions = mapped
            )
        }
    }
}
