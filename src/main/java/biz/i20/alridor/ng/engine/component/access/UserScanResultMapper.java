/*
 * Pairs a loaded AccessUser with the string that was scanned, producing the UserScanResult that
 * QrAccessComponent uses to record the scan and open the access dialog. One instance is created
 * per scanned string.
 */
package biz.i20.alridor.ng.engine.component.access;

import kotlin.jvm.internal.Intrinsics;
import biz.i20.alridor.presentation.engine.components.points.scanner.result.ScanResult;
import biz.i20.alridor.presentation.engine.components.points.scanner.result.UserScanResult;

import io.reactivex.functions.Function;

final class UserScanResultMapper<T, R>
  implements Function<AccessUser, ScanResult>
{
  final String scannedString;
  
  UserScanResultMapper(String scannedString)
  {
    this.scannedString = scannedString;
  }
  
  @Override
  public final ScanResult apply(AccessUser user)
  {
    // A null user throws here, so a load that yields no user cannot produce a result.
    Intrinsics.checkNotNullParameter(user, "it");
    return (ScanResult)new UserScanResult(user, scannedString);
  }
}
