/*
 * Annotation control for shared content; unlike most in-meeting controllers, every action here
 * reports only a boolean, not a YSXMobileRTCSDKError.
 */
package com.chinamobile.ysx;

/**
 * Annotation on the shared content of the meeting in progress.
 */
public interface YSXInMeetingAnnotationController {

    /**
     * Tools chosen with setToolType; ANNO_TOOL_NONE_DRAWING selects no drawing tool at all.
     */
    enum AnnotationToolType {
        ANNO_TOOL_NONE_DRAWING,
        ANNO_TOOL_TYPE_PEN,
        ANNO_TOOL_TYPE_HIGHLIGHTER,
        ANNO_TOOL_TYPE_AUTO_ARROW2,
        ANNO_TOOL_TYPE_SPOTLIGHT,
        ANNO_TOOL_TYPE_ERASER
    }

    boolean startAnnotation();

    boolean stopAnnotation();

    boolean setToolColor(int color);

    boolean setToolType(AnnotationToolType toolType);

    boolean setToolWidth(int width);

    boolean clear();

    boolean undo();

    boolean redo();

    boolean isPresenter();
}
