/* Stand-in for the meeting SDK (us.zoom.sdk), which no registry serves: a plain in-process engine
 * with only the members this project calls. */
package us.zoom.sdk;

/** Annotation on what is shared; only while something is shared. */
public class InMeetingAnnotationController {

    public enum AnnotationToolType {
        ANNO_TOOL_NONE_DRAWING,
        ANNO_TOOL_TYPE_PEN,
        ANNO_TOOL_TYPE_HIGHLIGHTER,
        ANNO_TOOL_TYPE_AUTO_ARROW2,
        ANNO_TOOL_TYPE_SPOTLIGHT,
        ANNO_TOOL_TYPE_ERASER
    }

    private final InMeetingService meeting;
    private boolean annotating;
    private int strokes;
    private int undone;

    InMeetingAnnotationController(InMeetingService meeting) {
        this.meeting = meeting;
    }

    private boolean isShared() {
        return meeting.activeShareUserID() != 0;
    }

    public boolean startAnnotation() {
        annotating = isShared();
        return annotating;
    }

    public boolean stopAnnotation() {
        boolean wasAnnotating = annotating;
        annotating = false;
        return wasAnnotating;
    }

    public boolean setToolColor(int color) {
        return annotating;
    }

    /** Drawing with a tool other than none adds a stroke. */
    public boolean setToolType(AnnotationToolType type) {
        if (!annotating || type == null) {
            return false;
        }
        if (type != AnnotationToolType.ANNO_TOOL_NONE_DRAWING) {
            strokes++;
            undone = 0;
        }
        return true;
    }

    public boolean setToolWidth(int width) {
        return annotating && width > 0;
    }

    public boolean clear() {
        if (!annotating) {
            return false;
        }
        strokes = 0;
        undone = 0;
        return true;
    }

    public boolean undo() {
        if (!annotating || strokes == 0) {
            return false;
        }
        strokes--;
        undone++;
        return true;
    }

    public boolean redo() {
        if (!annotating || undone == 0) {
            return false;
        }
        undone--;
        strokes++;
        return true;
    }

    public boolean isPresenter() {
        return meeting.getInMeetingShareController().isSharingOut();
    }
}
