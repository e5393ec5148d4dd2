/*
 * Command-line entry point that checks the arguments for each command and then takes one of three
 * paths. compare opens an SWT window that diffs two files. The log commands load JSON log entries
 * for a repository and either print them or run a step built from one entry. update moves a branch
 * ref. The entry and update paths share run, which executes a step with fresh collaborators and
 * returns what it recorded. Bad usage exits with status 2 and any failure exits with status 1.
 */
package norterex;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
import java.nio.file.Path;
import java.time.Instant;
import java.util.List;

import com.syntevo.sc.markdown.MarkdownRenderer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.ToolBar;
import org.json.simple.parser.ParseException;

public final class Main {
   /**
    * Printed to stderr whenever the arguments fit no command.
    */
   private static final String USAGE = """
      usage: norterex compare LEFT RIGHT
             norterex entries REPO LOG.json
             norterex reset REPO LOG.json N
             norterex checkout|merge REPO LOG.json N PATH
             norterex commit REPO LOG.json N MESSAGE
             norterex update REPO MESSAGE TARGET-REPO TARGET-BRANCH [SOURCE-REPO SOURCE-BRANCH]""";

   public static void main(String[] args) {
      String command = args.length > 0 ? args[0] : "";
      // Each command needs an exact argument count, and reset, checkout, merge and commit also
      // need args[3] to be all digits. A digit string too long for an int still fails later in
      // parseInt and ends with status 1.
      boolean fits = switch (command) {
         case "compare", "entries" -> args.length == 3;
         case "reset" -> args.length == 4 && args[3].matches("\\d+");
         case "checkout", "merge", "commit" -> args.length == 5 && args[3].matches("\\d+");
         // Five arguments update without a source; seven add a source repository and branch.
         case "update" -> args.length == 5 || args.length == 7;
         default -> false;
      };
      // Nothing runs on a mismatch: the usage text goes to stderr and the exit status is 2.
      if (!fits) {
         System.err.println(USAGE);
         System.exit(2);
      }
      try {
         if (command.equals("compare")) {
            compare(Path.of(args[1]), Path.of(args[2]));
         } else if (command.equals("update")) {
            update(args);
         } else {
            runEntry(command, args);
         }
      } catch (Exception e) {
         // UncheckedIOException is unwrapped so the underlying IOException's message is shown, and
         // a null message falls back to toString.
         Throwable cause = e instanceof UncheckedIOException ? e.getCause() : e;
         String message = cause.getMessage() != null ? cause.getMessage() : cause.toString();
         // A missing file, such as a log path that does not exist, is reported as "no such file: "
         // followed by the exception's message.
         System.err.println("norterex: " + (cause instanceof NoSuchFileException ? "no such file: " : "") + message);
         System.exit(1);
      }
   }

   /**
    * Builds the window with a toolbar and Edit menu from one action group, plus View and Navigate
    * menus, then adds the viewer and installs its actions. The shell is sized and opened only
    * after that.
    */
   private static void compare(Path left, Path right) {
      Display display = Display.getDefault();
      Shell shell = new Shell(display);
      shell.setText("norterex: " + left + " / " + right);
      shell.setLayout(new GridLayout());
      SettingsHolder settings = new SettingsHolder(new DiffViewSettings());
      UserPreferences preferences = new UserPreferences();
      WindowContext window = new WindowContext(shell);
      ContentSource content = new ContentSource(left, right);
      HandlerBindings bindings = new HandlerBindings(new ActionRegistry(), new ActionScope());
      ActionGroup edit = DiffActions.createPanel("compare.toolbar", true, bindings);
      ActionGroup view = new ActionGroup("compare.view");
      DiffActions.addLayoutActions(view, bindings);
      edit.fill(new ToolBar(shell, SWT.FLAT | SWT.WRAP));
      Menu bar = new Menu(shell, SWT.BAR);
      shell.setMenuBar(bar);
      addMenu(bar, "&Edit", edit);
      addMenu(bar, "&View", view);
      addMenu(bar, "&Navigate", DiffActions.createNavigationPanel("compare.navigate", bindings));
      TextDiffViewer viewer = new TextDiffViewer(shell, content, settings, preferences, window);
      // The sash must take the grid's spare space in both directions, or the two text sides stay
      // at their preferred size.
      viewer.sash.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
      DiffActions.installDiffActions(viewer, settings, content, window, bindings, preferences);
      // Loads both files and starts the first comparison before the shell is shown.
      viewer.reload();
      shell.setSize(1000, 700);
      shell.open();
      // Dispatches events until the shell is closed; the display is disposed only afterwards.
      while (!shell.isDisposed()) {
         if (!display.readAndDispatch()) {
            display.sleep();
         }
      }
      display.dispose();
   }

   /**
    * Adds a drop-down menu titled title (an ampersand marks its mnemonic) and fills it from the
    * group.
    */
   private static void addMenu(Menu bar, String title, ActionGroup group) {
      MenuItem item = new MenuItem(bar, SWT.CASCADE);
      item.setText(title);
      item.setMenu(new Menu(item));
      group.fill(item.getMenu());
   }

   /**
    * Resolves the repository at args[1], then loads every entry from the JSON log at args[2]
    * before acting on any of them.
    */
   private static void runEntry(String command, String[] args) throws IOException, ParseException {
      RepositoryRef root = repository(args[1]);
      StepContext context = new StepContext(root);
      List entries;
      try (Reader reader = Files.newBufferedReader(Path.of(args[2]))) {
         entries = new EntryLoader(context).load(reader);
      }
      if (command.equals("entries")) {
         for (int i = 0; i < entries.size(); ++i) {
            FileEntry entry = (FileEntry)entries.get(i);
            // Prints one tab-separated row per entry: index, commit id, ISO-8601 instant from the
            // epoch-millisecond timestamp, author, path and message. The index printed here is the
            // N the other commands take.
            System.out.println(String.join("\t", String.valueOf(i), entry.getCommitId().name(), Instant.ofEpochMilli(entry.getTimestamp()).toString(), entry.getAuthor(), entry.getPath(), entry.getMessage()));
         }
         return;
      }
      // The usage regex already rules out negatives, so only the upper bound needs checking.
      int index = Integer.parseInt(args[3]);
      // For example, N=5 with five entries fails with "no entry 5: the log holds 5 entries".
      if (index >= entries.size()) {
         throw new IllegalArgumentException("no entry " + index + ": the log holds " + entries.size() + " entries");
      }
      FileEntry entry = (FileEntry)entries.get(index);
      StepFactory factory = new CommandFactory(context, new StepSettings());
      StepEnvironment environment = new StepEnvironment();
      StepListener listener = new StepListener();
      // Only commit reaches default, because entries returned above. The cancellation monitor
      // always returns false, so no step is cancelled.
      run(switch (command) {
         case "reset" -> factory.createFileResetStep(entry, environment, root, listener, () -> false);
         case "checkout" -> factory.createFileCheckoutStep(entry, args[4], environment, root, listener, () -> false);
         case "merge" -> factory.createFileMergeStep(entry, args[4], environment, root, listener, () -> false);
         default -> factory.createCommitStep(entry.getCommitId(), index, new CommitInfo(entry.getAuthor(), entry.getDate()), args[4], environment, root, context, listener, () -> false);
      }, root);
   }

   /**
    * Argument order: root repository, message, target repository, target branch, then an optional
    * source repository and branch.
    */
   private static void update(String[] args) {
      RepositoryRef root = repository(args[1]);
      RefLocation target = new RefLocation(repository(args[3]), new Branch(args[4]));
      // A null source gives an update that RefUpdateItem.hasSource reports as sourceless.
      RefLocation source = args.length == 7 ? new RefLocation(repository(args[5]), new Branch(args[6])) : null;
      RefUpdateItem item = new RefUpdateItem(new RefUpdate(source, target, args[2]));
      // The description starts with "Update", gets the change text appended, is printed, and then
      // serves as the step's label.
      StyledTextBuilder description = new StyledTextBuilder();
      description.append("Update", TextStyle.PLAIN);
      new RefUpdateDescription(item, new MarkdownRenderer()).describeChange(description, new DescriptionContext());
      System.out.println(description);
      StepContext context = new StepContext(root);
      Step step = new CommandFactory(context, new StepSettings()).createStepForGeneric(item, description.toString(), new StepEnvironment(), new StepListener(), context, () -> false);
      // Every recorded result must be a RefLocation. Each one is printed as the repository's
      // directory name, a slash and the branch short name.
      for (Object result : run(step, root).results) {
         RefLocation location = (RefLocation)result;
         System.out.println("Updated " + ((RepositoryRef)location.getRepository()).getDisplayName() + "/" + location.getBranch().getShortName());
      }
   }

   /**
    * Executes the step with new collaborators on each call and returns the collector holding
    * whatever the step recorded. The step must be an AbstractStep, or the cast throws.
    */
   static ResultCollector run(Step step, RepositoryRef root) {
      ResultCollector results = new ResultCollector();
      ((AbstractStep)step).execute(new ExecutionScope(), new GitOperations(root), new VcsSession(), new ChangeTracker(), new ChangeSet(), results, new UiCallbacks(), new DialogHandler(), () -> false);
      return results;
   }

   /**
    * Makes the path absolute and normalized, so "." yields the current directory's own name as the
    * display name, and "a/../repo" and "./repo" name the same directory.
    */
   static RepositoryRef repository(String path) {
      return new RepositoryRef(Path.of(path).toAbsolutePath().normalize().toFile());
   }
}
