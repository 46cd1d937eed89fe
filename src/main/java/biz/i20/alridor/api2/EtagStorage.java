/*
 * Per-URL etag persistence that the interceptors read and clear.
 */
package biz.i20.alridor.api2;

public interface EtagStorage {
  String getEtag(String url);

  void saveEtag(String url, String etag);

  void clearEtag(String url);

  void clearAll();
}
