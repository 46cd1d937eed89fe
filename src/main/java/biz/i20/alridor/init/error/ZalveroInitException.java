package biz.i20.alridor.init.error;

import biz.i20.alridor.init.saas.workflow.ZalveroInitWorkflow;

/**
 * [ZalveroInitException] is thrown when fail to init Zalvero.
 * [zalveroInitProcess] names the process that failed and [cause] contains
 * reason
 */
public final class ZalveroInitException extends Throwable {
    /**
     * The workflow argument is accepted but not stored, so only the cause is kept on this
     * throwable.
     */
    public ZalveroInitException(ZalveroInitWorkflow zalveroInitProcess, Throwable cause) {
        super(cause);
    }
}
