/*
 * Persists etags in preferences named "etag" for one AppInstance, one entry per URL, and drops
 * them all when the app's build version has grown since the last run.
 */
package biz.i20.alridor.api2;

import app.prefs.PreferenceAccessor;
import app.prefs.PreferenceStore;
import biz.i20.alridor.componentdsl.ZalveroViewsKt;
import biz.i20.alridor.saas.AppInstance;
import biz.i20.alridor.util.AppUtils;

/// Stores etags for api calls
public final class EtagPreferences extends PreferenceStore implements EtagStorage {
  public EtagPreferences(AppInstance saasInstance) {
    super(AppUtils.INSTANCE.getSharedPreferences("etag", saasInstance));
    final int buildVersion = ZalveroViewsKt.getApp().getConfig().getBuildVersion();
    // A fresh store reads 0, so any build above 0 clears it; moving from build 41 to 42 drops
    // every etag.
    if (getLastBuildVersion() < buildVersion) {
      clearAll();
    }
    // Written after the possible clearAll, so the current version is recorded whether or not a
    // clear happened.
    setLastBuildVersion(buildVersion);
  }

  public final String etagKey(String url) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(url, "url");
    // The prefix keeps etag keys apart from PREF_LAST_BUILD_VERSION in the same store; a url "a/b"
    // maps to "etag_a/b".
    return "etag_" + url;
  }

  public final int getLastBuildVersion() {
    return getInt("PREF_LAST_BUILD_VERSION", 0);
  }

  public final void setLastBuildVersion(final int version) {
    putInt("PREF_LAST_BUILD_VERSION", version);
  }

  @Override
  public void clearEtag(String url) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(url, "url");
    timber.log.Timber.d("Etag for url=" + url + " cleared");
    remove(etagKey(url));
  }

  @Override
  public void saveEtag(String url, String etag) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(url, "url");
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(etag, "etag");
    timber.log.Timber.d("Saving etag=" + etag + " for url=" + url);
    putString(etagKey(url), etag);
  }

  @Override
  public void clearAll() {
    timber.log.Timber.d("Etags cleared");
    clear();
  }

  @Override
  public String getEtag(String url) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(url, "url");
    return getString(etagKey(url));
  }
}
