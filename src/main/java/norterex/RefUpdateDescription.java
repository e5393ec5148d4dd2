/*
 * Writes the text that describes a ref update into a styled builder. If the item has a source, the
 * text names the source repository and branch and the target branch. Otherwise it names the target
 * repository and branch. It then adds a colon and the formatted update message.
 */
package norterex;

import org.jetbrains.annotations.NotNull;

class RefUpdateDescription extends ItemDescription {
   private final RefUpdateItem updateItem;

   public RefUpdateDescription(@NotNull RefUpdateItem item, @NotNull com.syntevo.sc.markdown.MarkdownRenderer renderer) {
      super(item, renderer);
      this.updateItem = item;
   }

   @Override
   public void describeChange(@NotNull StyledTextBuilder builder, @NotNull DescriptionContext context) {
      RefUpdate update = this.updateItem.getUpdate();
      RefLocation target = update.getTarget();
      // Example: with a source the plain text reads " from repo/feature to main", and without one
      // it reads " to repo/main". The target's repository appears only in the second form.
      if (this.updateItem.hasSource()) {
         RefLocation source = update.getSource();
         builder.append(
            " from " + ((RepositoryRef)source.getRepository()).getDisplayName() + "/" + source.getBranch().getShortName() + " to " + target.getBranch().getShortName(),
            TextStyle.PLAIN
         );
      } else {
         builder.append(" to " + ((RepositoryRef)target.getRepository()).getDisplayName() + "/" + target.getBranch().getShortName(), TextStyle.PLAIN);
      }

      // Added in both branches, so the message always follows a colon and a space.
      builder.append(": ", TextStyle.PLAIN);
      builder.appendFormatted(MessageFormatter.format(update.getMessage()));
   }
}
