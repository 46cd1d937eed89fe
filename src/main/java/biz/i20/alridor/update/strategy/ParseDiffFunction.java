/*
 * Function reference bound to an EntityImporter. Invoking it with an InstanceContentDiff calls
 * applyCompareResult on that importer and returns Unit, so SoftUpdateStrategy can run the entity
 * import as an Rx callback.
 */
package biz.i20.alridor.update.strategy;

import biz.i20.alridor.action.json.EntityImporter;
import biz.i20.alridor.feature.update.strategy.action.InstanceContentDiff;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class ParseDiffFunction extends FunctionReferenceImpl implements Function1 {
  ParseDiffFunction(EntityImporter importer) {
    super(1, importer, EntityImporter.class, "parseDiff", "parseDiff(Lbiz/i20/alridor/feature/softupdate/updateresolver/result/InstanceContentDiff;)V", 0);
  }

  @Override
  public Object invoke(Object diff) {
    // An argument that is not an InstanceContentDiff fails here with ClassCastException; null
    // passes the cast and is rejected by the check in parseDiff.
    this.parseDiff((InstanceContentDiff)diff);
    return Unit.INSTANCE;
  }

  public final void parseDiff(InstanceContentDiff diff) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(diff, "diff");
    ((EntityImporter)this.receiver).applyCompareResult(diff);
  }
}
