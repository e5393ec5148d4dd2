/*
 * Gathers the results a step records, in recording order, for callers to read.
 */
package norterex;

import java.util.ArrayList;
import java.util.List;

public class ResultCollector {
   final List results = new ArrayList();

   public void record(Object result) {
      this.results.add(result);
   }
}
