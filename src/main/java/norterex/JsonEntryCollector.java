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
      // Each object is parsed against the loader context's root and appended in arrival order,
      // without deduplication.
      ParsedEntry entry = EntryParser.parse(object, this.loader.context.getRoot());
      this.result.add(entry);
   }
}
