package biz.i20.alridor.ng.engine.component.access;

import biz.i20.alridor.presentation.engine.components.points.scanner.result.ScanResult;
import biz.i20.alridor.presentation.engine.components.points.scanner.result.UserScanResult;

import g.d.h0.g_2;

final class UserScanResultMapper<T, R>
  implements g_2<AccessUser, ScanResult>
{
  final String scannedString;
  
  UserScanResultMapper(String scannedString)
  {
    this.scannedString = scannedString;
  }
  
  @Override
  public final ScanResult f(AccessUser user)
  {
    kotlin.h0.d.l_2.g(user, "it");
    return (ScanResult)new UserScanResult(user, scannedString);
  }
}
