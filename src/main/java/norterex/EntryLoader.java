/*
 * Parses a JSON array and hands each element, cast to JSONObject, to a collector given this loader
 * and the result list, then returns that list; any other shape fails with ClassCastException.
 */
package norterex;

import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

class EntryLoader {
   final StepContext context;

   EntryLoader(StepContext context) {
      this.context = context;
   }

   List load(Reader reader) throws IOException, ParseException {
      List result = new ArrayList();
      JsonEntryCollector collector = new JsonEntryCollector(this, result);
      for (Object object : (JSONArray)new JSONParser().parse(reader)) {
         collector.accept((JSONObject)object);
      }
      return result;
   }
}
