/*
 * Holds either a value or a failure with its optional response details.
 */
package biz.i20.alridor.result;

import app.errors.ResponseWrapper;

public class Result<Model> {
    private Model value;
    private Throwable throwable;
    private ResponseWrapper errorInfo;

    public Result(Model value) {
        this.value = value;
    }

    public Result(Throwable error, ResponseWrapper errorInfo) {
        this.throwable = error;
        this.errorInfo = errorInfo;
    }

    public Model getValue() {
        return value;
    }

    public Throwable getThrowable() {
        return throwable;
    }

    public ResponseWrapper getErrorInfo() {
        return errorInfo;
    }

    /**
     * Success means only that no throwable is stored, so the error constructor given a null
     * throwable also counts as success.
     */
    public boolean isSuccess() {
        return throwable == null;
    }
}
