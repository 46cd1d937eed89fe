/*
 * Function object that creates a ProjectParseState for a given AppInstance and serves as the
 * factory of ProjectParser.Cache; the super call names the target constructor and its JVM
 * signature.
 */
package biz.i20.alridor.action.json;

import biz.i20.alridor.saas.AppInstance;

import kotlin.jvm.functions.Function1;
import app.util.TypedFunctionReference;

final class ProjectParserFactory extends TypedFunctionReference<ProjectParseState> implements Function1<AppInstance, ProjectParseState> {
   public static final ProjectParserFactory INSTANCE = new ProjectParserFactory();

   ProjectParserFactory() {
      super(1, ProjectParseState.class, "<init>", "<init>(Lbiz/i20/alridor/saas/AppInstance;)V", 0);
   }

   @Override
   public final ProjectParseState invoke(AppInstance instance) {
      return new ProjectParseState(instance);
   }
}
