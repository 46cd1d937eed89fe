/*
 * Lazy supplier for a pager's starting index. When invoked, it reads the integer "position" from
 * the given page model and returns it boxed for PagerComponent's Kotlin Lazy.
 */
package biz.i20.alridor.slider2;

import biz.i20.data.database.wrapper.PageViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class PositionSupplier extends Lambda implements Function0 {
    final PageViewModel entity;
    PositionSupplier(PageViewModel entity) {
        super(0);
        this.entity = entity;
    }

    public final int getPosition() {
        return entity.getInt("position");
    }

    @Override
    public Object invoke() {
        return getPosition();
    }
}
