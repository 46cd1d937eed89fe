/*
 * Deferred computation of the diff between old and new site content, packaged as a no-argument
 * Kotlin function. SoftUpdateStrategy runs it inside AppUtils.measureTime to time it.
 */
package biz.i20.alridor.feature.update.strategy;

import biz.i20.alridor.settings.model.SiteContent;
import biz.i20.alridor.feature.update.strategy.action.InstanceContentDiff;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class DiffComputation extends Lambda<InstanceContentDiff> implements Function0<InstanceContentDiff> {
    final SiteContent oldContent;
    final SiteContent newContent;

    DiffComputation(SiteContent oldContent, SiteContent newContent) {
        super(0);
        this.oldContent = oldContent;
        this.newContent = newContent;
    }

    @Override
    public final InstanceContentDiff invoke() {
        // Old content is passed first and new content second, the reverse of ResetCheck's
        // constructor order.
        return InstanceContentDiff.Differ.diff(this.oldContent.getContent(), this.newContent.getContent());
    }
}
