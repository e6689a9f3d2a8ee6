/*
 * A Guava CacheLoader that compiles each key as a regular expression. Bad syntax prints the stack
 * trace and rethrows the exception, so the cache lookup fails and no entry is stored.
 */
package org.syronex.anticheat;

import com.google.common.cache.CacheLoader;

import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

final class PatternCacheLoader extends CacheLoader {
   public Pattern compilePattern(String regex) {
         try {
            return Pattern.compile(regex);
         } catch (PatternSyntaxException e) {
            e.printStackTrace();
            throw e;
         }
      }

      public Object load(Object key) throws Exception {
      // The key must be a String, or the cast throws ClassCastException.
      return this.compilePattern((String)key);
   }
}
