/*
 * Function object that makes a new EntityImporter for a given AppInstance and serves as the
 * factory of EntityImporter.Cache; the super call records the target constructor and its JVM
 * signature.
 */
package biz.i20.alridor.action.json;

import biz.i20.alridor.saas.AppInstance;

import kotlin.jvm.functions.Function1;
import app.util.TypedFunctionReference;

final class ImporterFactory extends TypedFunctionReference<EntityImporter> implements Function1<AppInstance, EntityImporter> {
   public static final ImporterFactory INSTANCE = new ImporterFactory();

   ImporterFactory() {
      super(1, EntityImporter.class, "<init>", "<init>(Lbiz/i20/alridor/saas/AppInstance;)V", 0);
   }

   @Override
   public final EntityImporter invoke(AppInstance instance) {
      return new EntityImporter(instance);
   }
}
