/*
 * Base for texts that describe a step item's change; subclasses write into a StyledTextBuilder,
 * with the item and the markdown renderer at hand.
 */
package norterex;

abstract class ItemDescription {
   protected final StepItem item;
   protected final com.syntevo.sc.markdown.MarkdownRenderer renderer;

   protected ItemDescription(StepItem item, com.syntevo.sc.markdown.MarkdownRenderer renderer) {
      this.item = item;
      this.renderer = renderer;
   }

   public abstract void describeChange(StyledTextBuilder builder, DescriptionContext context);
}
