/*
 * Parses each JSON object it receives into an entry, relative to the loader context's root, and
 * appends it to a caller-owned list.
 */
package norterex;

import java.util.List;

import org.json.simple.JSONObject;

class JsonEntryCollector extends JsonObjectHandler {
   final List result;
   final EntryLoader loader;

   JsonEntryCollector(EntryLoader loader, List result) {
      this.loader = loader;
      this.result = result;
   }

   @Override
   public void accept(JSONObject object) {
      // The root is read on every call, not cached.
      this.result.add(EntryParser.parse(object, this.loader.context.getRoot()));
   }
}
