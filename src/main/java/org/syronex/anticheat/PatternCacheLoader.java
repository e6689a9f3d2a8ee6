package org.syronex.anticheat;

import com.google.common.cache.CacheLoader;

import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

final class PatternCacheLoader extends CacheLoader {
   public Pattern compilePattern(String s) {
         try {
            return Pattern.compile(s);
         } catch (PatternSyntaxException patternsyntaxexception) {
            patternsyntaxexception.printStackTrace();
            throw patternsyntaxexception;
         }
      }

      public Object load(Object key) throws Exception {
      return this.compilePattern((String)key);
   }
}
