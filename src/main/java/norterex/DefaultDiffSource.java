/*
 * Holds the two documents being compared and serves them as a DiffSource, building a fresh
 * snapshot of each side's line view per request. compare refills both documents from optional line
 * lists, tagging every line with an attachment tied to that side's pane, and records whether each
 * side was given a list. Stored diff results are kept as a private copy and handed out read-only.
 * Line changes reported through notifyChanged go to the one registered listener.
 */
package norterex;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DefaultDiffSource implements DiffSource {
    private final DiffDocument leftDocument;
    private final DiffDocument rightDocument;
    private final DocumentLines leftView;
    private final DocumentLines rightView;
    private final LineBuffer leftBuffer;
    private final LineBuffer rightBuffer;
    /**
     * Whether the last compare call received a non-null list for each side; an empty list still
     * counts as present.
     */
    private boolean leftHasList;
    private boolean rightHasList;
    private LineChangeListener listener;
    /**
     * Only replaced by setResults; getResults wraps the current list, so a view taken earlier
     * keeps showing the old list after a replacement.
     */
    private List results = new ArrayList();

    public DefaultDiffSource(@NotNull DiffDocument left, @NotNull DiffDocument right) {
        this.leftDocument = left;
        this.rightDocument = right;
        this.leftView = new DocumentLines(left);
        this.rightView = new DocumentLines(right);
        this.leftBuffer = new LineBuffer();
        this.rightBuffer = new LineBuffer();
        LinkedPane leftPane = new LinkedPane(this.leftBuffer, ImportKind.DEFAULT);
        LinkedPane rightPane = new LinkedPane(this.rightBuffer, ImportKind.DEFAULT);
        rightPane.setPeer(leftPane);
    }

    @Override
    public boolean isDisposed() {
        // True once either document is disposed, which makes CompareBlockBuilder skip reading
        // lines.
        return this.leftDocument.isDisposed() || this.rightDocument.isDisposed();
    }

    @Override
    @NotNull
    public SourceSnapshot getLeft() {
        // A new snapshot object is built on every call.
        return new DocumentSnapshot(this.leftView);
    }

    @Override
    @NotNull
    public SourceSnapshot getRight() {
        return new DocumentSnapshot(this.rightView);
    }

    @Override
    public List getResults() {
        return Collections.unmodifiableList(this.results);
    }

    @NotNull
    public LineBuffer getLeftBuffer() {
        return this.leftBuffer;
    }

    @NotNull
    public LineBuffer getRightBuffer() {
        return this.rightBuffer;
    }

    public boolean hasLeftList() {
        return this.leftHasList;
    }

    public boolean hasRightList() {
        return this.rightHasList;
    }

    public void notifyChanged(int start, int end, int delta) {
        // Changes reported before setListener is called are dropped.
        if (this.listener != null) {
            this.listener.linesChanged(start, end, delta);
        }
    }

    public void setListener(@NotNull LineChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Clears both buffers and links a new pair of panes before filling, so attachments from the
     * previous compare are not reused. The importer applies to the right side only. Returns true
     * if at least one side received a non-empty list.
     */
    public boolean compare(@Nullable List left, @Nullable List right, boolean isReplacing, @Nullable DocumentImporter importer) {
        this.leftHasList = left != null;
        this.rightHasList = right != null;
        this.leftBuffer.clear();
        this.rightBuffer.clear();
        LinkedPane leftPane = new LinkedPane(this.leftBuffer, ImportKind.DEFAULT);
        LinkedPane rightPane = new LinkedPane(this.rightBuffer, ImportKind.DEFAULT);
        rightPane.setPeer(leftPane);
        boolean leftChanged = DefaultDiffSource.fillSide(leftPane, this.leftDocument, left, isReplacing, null);
        boolean rightChanged = DefaultDiffSource.fillSide(rightPane, this.rightDocument, right, isReplacing, importer);
        return leftChanged || rightChanged;
    }

    public void setRightHandler(@Nullable DocumentImporter handler) {
        this.rightDocument.setImporter(handler);
    }

    @NotNull
    public DocumentLines getLeftView() {
        return this.leftView;
    }

    @NotNull
    public DocumentLines getRightView() {
        return this.rightView;
    }

    void setResults(List results) {
        // Copies the list so later changes to the caller's list do not reach this source.
        this.results = new ArrayList(results);
    }

    /**
     * A non-empty list becomes the document's lines, each with its own attachment for the pane,
     * after the document is made editable. Otherwise the document gets a single empty line with no
     * importer and stays editable only for an empty list, so null gives a read-only single empty
     * line. Returns true only in the first case.
     */
    private static boolean fillSide(@NotNull LinkedPane side, @NotNull DiffDocument document, @Nullable List lines, boolean isReplacing, @Nullable DocumentImporter importer) {
        if (lines != null && lines.size() != 0) {
            document.setEditable(true);
            List attachments = new ArrayList(lines.size());
            for (int i = 0; i < lines.size(); ++i) {
                attachments.add(new LineAttachment(side));
            }
            document.setLines(lines, isReplacing, attachments, importer);
            return true;
        }
        document.setLines(Collections.singletonList(""), isReplacing, Collections.singletonList(new LineAttachment(side)), null);
        document.setEditable(lines != null);
        return false;
    }
}
