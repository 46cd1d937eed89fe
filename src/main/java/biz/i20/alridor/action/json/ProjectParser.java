/*
 * Contract for parsing a config response and reporting whether that parse finished. The Companion
 * cache is built with ProjectParserFactory, so it produces ProjectParseState objects.
 */
package biz.i20.alridor.action.json;

import biz.i20.alridor.settings.model.ConfigResponse;
import biz.i20.alridor.util.cache2.AppInstanceCache;

public interface ProjectParser {
   ProjectParser.Cache Companion = ProjectParser.Cache.INSTANCE;

   boolean isParsed();

   void parse(ConfigResponse configResponse);

   void clear();

   public static final class Cache extends AppInstanceCache<ProjectParser> {
      public static final ProjectParser.Cache INSTANCE = new ProjectParser.Cache();

      private Cache() {
         super(ProjectParserFactory.INSTANCE);
      }
   }
}
