/*
 * Turns any Throwable into a message for the user by trying sources in a fixed order: the offline
 * string for an unknown host, then API-specific messages, then the error's own localized or plain
 * text. If none of these gives text, it repeats the search down the cause chain. As a last resort
 * it returns the class names of the error and its direct cause. messageFor is the entry point, and
 * ownMessage and causeMessage call back into it for each cause.
 */
package biz.i20.alridor.util;

import biz.alridor.ids.R;
import biz.i20.alridor.api2.ApiException;
import biz.i20.alridor.componentdsl.ZalveroViewsKt;
import biz.i20.alridor.feature.common.remote.form.field.error.FieldValidationException;
import biz.i20.alridor.eventtext.MeetingConflictException;
import java.net.UnknownHostException;

/**
 * Builds readable messages for errors.
 */
public final class ErrorMessages {
  /**
   * Singleton instance.
   */
  public static final ErrorMessages instance = new ErrorMessages();

  private ErrorMessages() {
  }

  /**
   * Joins the class names of the error and of its cause.
   */
  private final String describeChain(Throwable err) {
    Class c;
    String[] classNames = {
        err.getClass().getSimpleName(),
        err.getCause() == null ? null : (c = err.getCause().getClass()) == null ? null : c.getSimpleName()
    };
    // listOfNotNull drops a missing cause, and the limit of -1 means no truncation, so an
    // IOException caused by a SocketTimeoutException gives "IOException\nSocketTimeoutException".
    return kotlin.collections.CollectionsKt.joinToString(kotlin.collections.CollectionsKt.listOfNotNull(classNames), "\n", "", "", -1, "...", null);
  }

  /**
   * Tries field validation first, then a meeting conflict, then a lookup by error code. Only if
   * all three give null does it fall back to the exception's raw message, which may itself be
   * null.
   */
  private final String apiMessage(ApiException err) {
    RuntimeException validation = FieldValidationException.Companion.from(err);
    String message = validation == null ? null : validation.getMessage();
    if (message == null) {
      RuntimeException conflict = MeetingConflictException.FACTORY.fromThrowable(err);
      message = conflict == null ? null : conflict.getMessage();
    }
    if (message == null) {
      message = biz.i20.alridor.component.ErrorMessages.instance.getErrorMessage(err.getErrorCode());
    }
    return message == null ? err.getMessage() : message;
  }

  private final String ownMessage(Throwable err) {
    String message = null;
    if (err instanceof UnknownHostException) {
      message = ZalveroViewsKt.getAppContext().getString(R.string.error_offline);
    }
    if (message == null && err instanceof ApiException) {
      message = apiMessage((ApiException) err);
    }
    // Blank messages count as missing, so a whitespace-only text lets the search move on to the
    // next source or to the cause.
    if (message == null) {
      String excMsg = err.getLocalizedMessage();
      if (excMsg != null && !kotlin.text.StringsKt.isBlank(excMsg)) {
        message = excMsg;
      }
    }
    if (message == null) {
      String errMessage = err.getMessage();
      if (errMessage != null && !kotlin.text.StringsKt.isBlank(errMessage)) {
        message = errMessage;
      }
    }
    return message;
  }

  private final String causeMessage(Throwable err) {
    Throwable cause = err.getCause();
    // Each level of the chain tries its own sources before going deeper, so the outermost readable
    // message wins.
    return cause != null ? messageFor(cause) : null;
  }

  /**
   * Get a readable message for an error.
   *
   * @param err Error to check
   * @return Description
   */
  public final String messageFor(Throwable err) {
    String message = ownMessage(err);
    if (message == null) {
      message = causeMessage(err);
    }
    return message == null ? describeChain(err) : message;
  }
}
