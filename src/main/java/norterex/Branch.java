/*
 * Holds a branch name; getShortName returns it unchanged.
 */
package norterex;

public class Branch {
   private final String name;

   public Branch(String name) {
      this.name = name;
   }

   public String getShortName() {
      return this.name;
   }
}
