/*
 * Contract that translates an error code into a message and another code.
 */
package biz.i20.alridor.api;

public interface ErrorCodeMapper {
  String mapErrorMessage(int errorCode);

  int mapErrorCode(int errorCode);
}
