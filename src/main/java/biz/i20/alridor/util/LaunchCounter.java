/*
 * Counts launches in the "LaunchCounterPref" preferences file; each incrementLaunchCount call
 * reads the stored int and writes it back plus one.
 */
package biz.i20.alridor.util;

import android.content.Context;

import biz.i20.alridor.componentdsl.ZalveroViewsKt;

public final class LaunchCounter extends IntPreference{

    public LaunchCounter() {
        super(ZalveroViewsKt.appContext().getSharedPreferences("LaunchCounterPref", Context.MODE_PRIVATE));
    }

    public final void incrementLaunchCount(){
        setValue(getValue()+1);
    }
}
