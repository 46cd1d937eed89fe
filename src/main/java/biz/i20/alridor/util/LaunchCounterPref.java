package biz.i20.alridor.util;

import biz.i20.alridor.saas.DefaultSaasInstance;
import biz.i20.alridor.util.cache2.ZalveroInstanceCache;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Count of app launches, kept as an [IntPreference] in the preferences of a Zalvero instance.
 */
public final class LaunchCounterPref extends IntPreference {

	public LaunchCounterPref(DefaultSaasInstance zalveroInstance) {
        // Every instance shares this preferences name, so counters are kept apart only by the
        // instance argument.
        super(AppUtils.INSTANCE.getSharedPreferences("ZalveroLaunchCounterPref", zalveroInstance));
    }

    public final void incrementLaunchCount() {
        // Read then write; two concurrent calls can lose one increment.
        setValue(getValue() + 1);
    }

	/** Per-instance cache of launch counters. */
	public static final Cache Companion = new Cache(null);

	/**
	 * Looks up or creates one counter per Zalvero instance through Factory.
	 */
	public static final class Cache extends ZalveroInstanceCache<LaunchCounterPref> {
		private Cache() {
			super(Factory.INSTANCE);
		}

		public Cache(DefaultConstructorMarker marker) {
            this();
		}
	}
}
