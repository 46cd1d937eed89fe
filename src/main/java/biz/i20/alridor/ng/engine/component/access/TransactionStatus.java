/*
 * Upload state of an AccessTransaction; UploadTransactionsJob retries every status except SENT.
 */
package biz.i20.alridor.ng.engine.component.access;

public enum TransactionStatus {
    NOT_SENT,
    PENDING,
    SENT
}
