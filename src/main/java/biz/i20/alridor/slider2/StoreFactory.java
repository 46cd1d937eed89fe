/*
 * Singleton zero-argument function that builds a new ComponentPagerAdapter on each invoke.
 * PagerComponent passes it to a Kotlin Lazy, so each component gets its own adapter, created on
 * first access.
 */
package biz.i20.alridor.slider2;

import biz.i20.alridor.component.pager.ComponentPagerAdapter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class StoreFactory extends Lambda<ComponentPagerAdapter> implements Function0<ComponentPagerAdapter> {
    public static final StoreFactory INSTANCE = new StoreFactory();
    StoreFactory() {
        super(0);
    }

    @NotNull
    @Override
    public final ComponentPagerAdapter invoke() {
        return new ComponentPagerAdapter();
    }
}
