/*
 * Base for consumers that take parsed JSON objects one at a time.
 */
package norterex;

import org.json.simple.JSONObject;

abstract class JsonObjectHandler {
   public abstract void accept(JSONObject object);
}
