/*
 * Carries a failed call's throwable together with the parsed error body, and derives an error code
 * and a message from them. When the cause is a Retrofit HttpException, its HTTP status and reason
 * phrase win; otherwise the ApiError inside the ResponseWrapper is consulted.
 */
package biz.i20.alridor.api2;

import app.errors.ApiError;
import app.errors.ResponseWrapper;

public final class ApiException extends RuntimeException {
  private final Throwable cause;
  private final ResponseWrapper errorBody;

  public ApiException(final Throwable cause, final ResponseWrapper errorBody) {
    super(cause);
    this.cause = cause;
    this.errorBody = errorBody;
  }

  /**
   * Yields the HTTP status when the cause is an HttpException, else the body's ApiError code; a
   * 404 HttpException gives 404 even if a body is present, and 0 means neither source had a code.
   */
  public final int getErrorCode() {
    final Throwable throwable = this.cause;
    Object candidate = throwable instanceof retrofit2.HttpException ? throwable : null;
    final retrofit2.HttpException httpException = (retrofit2.HttpException)candidate;
    final Integer errorCode;
    if(httpException != null) {
      errorCode = httpException.code();
    }
    else {
      final ResponseWrapper errorBody = this.errorBody;
      final ApiError apiError = errorBody != null ? errorBody.getError(): null;
      errorCode = apiError != null ? apiError.getCode(): null;
    }
    return errorCode != null ? errorCode.intValue() : 0;
  }

  public final ResponseWrapper getErrorBody() {
    return this.errorBody;
  }

  public final Throwable getThrowable() {
    return this.cause;
  }

  /**
   * May return null: a non-null HTTP reason phrase is returned first, then the ApiError message,
   * and null when both are absent.
   */
  @Override
  public String getMessage() {
    final Throwable throwable = this.cause;
    Object candidate = throwable instanceof retrofit2.HttpException ? throwable : null;
    final retrofit2.HttpException httpException = (retrofit2.HttpException)candidate;
    String httpMessage = null;
    if(httpException != null) {
      httpMessage = httpException.message();
    }
    final String errorMessage;
    if(httpMessage != null) {
      errorMessage = httpMessage;
    } else {
      final ResponseWrapper errorBody = this.errorBody;
      final ApiError apiError = errorBody != null? errorBody.getError(): null;
      errorMessage = apiError != null? apiError.getMessage(): null;
    }
    return errorMessage;
  }
}
