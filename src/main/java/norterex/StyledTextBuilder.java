/*
 * Accumulates plain text: the style argument is ignored and formatted text is appended unchanged,
 * so toString returns the plain concatenation.
 */
package norterex;

class StyledTextBuilder {
   private final StringBuilder text = new StringBuilder();

   public void append(String text, TextStyle style) {
      this.text.append(text);
   }

   public void appendFormatted(String text) {
      this.text.append(text);
   }

   @Override
   public String toString() {
      return this.text.toString();
   }
}
