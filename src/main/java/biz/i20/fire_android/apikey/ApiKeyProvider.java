/*
 * Supplies the API key string; implementations choose where the key comes from.
 */
package biz.i20.fire_android.apikey;

public interface ApiKeyProvider {
    String getApiKey();
}
