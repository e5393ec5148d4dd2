/*
 * Wraps a parent shell to offer a blocking one-line text prompt and a way to close that shell.
 */
package norterex;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.jetbrains.annotations.Nullable;

public class WindowContext {
    private final Shell shell;

    public WindowContext(Shell shell) {
        this.shell = shell;
    }

    /**
     * A small modal input dialog; null when it is closed without OK.
     */
    @Nullable
    public String ask(String title, String initial) {
        // The dialog is application-modal over the parent, so the parent takes no input until the
        // dialog is gone.
        Shell dialog = new Shell(this.shell, SWT.DIALOG_TRIM | SWT.APPLICATION_MODAL);
        dialog.setText(title);
        dialog.setLayout(new GridLayout());
        Text input = new Text(dialog, SWT.BORDER);
        input.setLayoutData(new GridData(240, SWT.DEFAULT));
        input.setText(initial);
        input.selectAll();
        // A one-element array lets the listener lambda hand the text back; it stays null when the
        // dialog is closed any way other than OK.
        String[] answer = new String[1];
        Button ok = new Button(dialog, SWT.PUSH);
        ok.setText("OK");
        ok.addListener(SWT.Selection, event -> {
            answer[0] = input.getText();
            dialog.close();
        });
        // Enter in the text field fires OK.
        dialog.setDefaultButton(ok);
        dialog.pack();
        dialog.open();
        // This local event loop keeps ask from returning until the dialog is disposed, by OK or by
        // its close control.
        while (!dialog.isDisposed()) {
            if (!dialog.getDisplay().readAndDispatch()) {
                dialog.getDisplay().sleep();
            }
        }
        return answer[0];
    }

    public void close() {
        this.shell.close();
    }
}
