/*
 * Wraps the SDK's in-meeting annotation controller behind the YSX annotation interface. Each
 * public method looks up the SDK controller, forwards the call and passes back its boolean, or
 * returns false when no controller is available. The only translation is for tool types, done by
 * transferAnnotationToolType before the SDK call. The class holds no state, so calls can come in
 * any order.
 */
package com.chinamobile.ysx;

import us.zoom.sdk.InMeetingAnnotationController;
import us.zoom.sdk.ZoomSDK;

public class YSXInMeetingAnnotationControllerImpl implements YSXInMeetingAnnotationController {


    /**
     * Looked up again on each call rather than cached, so every operation uses whichever
     * controller the SDK exposes at that moment. Only the returned controller is null-checked, not
     * the in-meeting service it is read from.
     */
    private InMeetingAnnotationController getInMeetingAnnotationController(){

        ZoomSDK zoomSDK = ZoomSDK.getInstance();

        return zoomSDK.getInMeetingService().getInMeetingAnnotationController();
    }


    /**
     * Starts annotation.
     * @return true if successful.
     */
    @Override
    public boolean startAnnotation(){
        InMeetingAnnotationController inMeetingAnnotationController = getInMeetingAnnotationController();

        if(inMeetingAnnotationController != null){

            return inMeetingAnnotationController.startAnnotation();
        }

        // False here means no controller was available, which callers cannot tell apart from the
        // SDK reporting failure.
        return false;
    }


    /**
     * Stops annotation.
     * @return true if successful.
     */

    @Override
    public boolean stopAnnotation(){

        InMeetingAnnotationController inMeetingAnnotationController = getInMeetingAnnotationController();

        if(inMeetingAnnotationController != null){

            return inMeetingAnnotationController.stopAnnotation();
        }

        return false;

    }

    /**
     * Sets tool color.
     * @param color the RGB color value, such as 0x000000 for black.
     * @return true if successful.
     */
    @Override
    public boolean setToolColor(int color){
        InMeetingAnnotationController inMeetingAnnotationController = getInMeetingAnnotationController();
        if(inMeetingAnnotationController != null){

            // The color is forwarded unchanged with no range check; for example, 0xFF0000 reaches
            // the SDK as given.
            return inMeetingAnnotationController.setToolColor(color);
        }

        return false;
    }

    /**
     * Sets tool type.
     *
     * @param toolType {@link AnnotationToolType}.
     * @return true if successful.
     */
    @Override
    public boolean setToolType(YSXInMeetingAnnotationController.AnnotationToolType toolType){
        InMeetingAnnotationController inMeetingAnnotationController = getInMeetingAnnotationController();
        if(inMeetingAnnotationController != null){

            // The YSX tool type is converted before the call, so an unlisted or null value arrives
            // at the SDK as the auto-arrow tool rather than being rejected.
            return inMeetingAnnotationController.setToolType(transferAnnotationToolType(toolType));
        }

        return false;
    }

    /**
     * Sets tool width.
     *
     * @param width the width of the annotation tool.
     * @return true if successful.
     */
    @Override
    public boolean setToolWidth(int width){
        InMeetingAnnotationController inMeetingAnnotationController = getInMeetingAnnotationController();
        if(inMeetingAnnotationController != null){

            // The width is not checked here; zero or negative values go to the SDK as given.
            return inMeetingAnnotationController.setToolWidth(width);
        }


        return false;
    }

    /**
     * Clear annotation.
     *
     * @return true if successful.
     */
    @Override
    public boolean clear(){
        InMeetingAnnotationController inMeetingAnnotationController = getInMeetingAnnotationController();
        if(inMeetingAnnotationController != null){

            // Like the other actions, this reports only the SDK's boolean; no local state is
            // reset.
            return inMeetingAnnotationController.clear();
        }

        return false;
    }

    /**
     * Undo annotation.
     *
     * @return true if successful.
     */
    @Override
    public boolean undo(){
        InMeetingAnnotationController inMeetingAnnotationController = getInMeetingAnnotationController();
        if(inMeetingAnnotationController != null){

            return inMeetingAnnotationController.undo();
        }


        return false;
    }

    /**
     * Redo annotation.
     *
     * @return true if successful.
     */
    @Override
    public boolean redo(){
        InMeetingAnnotationController inMeetingAnnotationController = getInMeetingAnnotationController();
        if(inMeetingAnnotationController != null){

            return inMeetingAnnotationController.redo();
        }


        return false;
    }

    /**
     * Judge whether the annotation scenario is the presenter scenario.
     *
     * @return true if it is the presenter scenario.
     */
    @Override
    public boolean isPresenter(){
        InMeetingAnnotationController inMeetingAnnotationController = getInMeetingAnnotationController();
        if(inMeetingAnnotationController != null){

            // Without a controller this reports false, so false does not by itself show that the
            // current scenario is a viewer one.
            return inMeetingAnnotationController.isPresenter();
        }


        return false;

    }


    /**
     * Each YSX constant is matched by identity against five known tool types, and the first match
     * returns its SDK counterpart. For example, ANNO_TOOL_TYPE_ERASER maps to the SDK eraser.
     */
    private InMeetingAnnotationController.AnnotationToolType transferAnnotationToolType(YSXInMeetingAnnotationController.AnnotationToolType annotationToolType){
        if(YSXInMeetingAnnotationController.AnnotationToolType.ANNO_TOOL_NONE_DRAWING == annotationToolType){

            return InMeetingAnnotationController.AnnotationToolType.ANNO_TOOL_NONE_DRAWING;
        }
        if(YSXInMeetingAnnotationController.AnnotationToolType.ANNO_TOOL_TYPE_PEN == annotationToolType){

            return InMeetingAnnotationController.AnnotationToolType.ANNO_TOOL_TYPE_PEN;
        }
        if(YSXInMeetingAnnotationController.AnnotationToolType.ANNO_TOOL_TYPE_HIGHLIGHTER == annotationToolType){

            return InMeetingAnnotationController.AnnotationToolType.ANNO_TOOL_TYPE_HIGHLIGHTER;
        }
        if(YSXInMeetingAnnotationController.AnnotationToolType.ANNO_TOOL_TYPE_SPOTLIGHT == annotationToolType){

            return InMeetingAnnotationController.AnnotationToolType.ANNO_TOOL_TYPE_SPOTLIGHT;
        }
        if(YSXInMeetingAnnotationController.AnnotationToolType.ANNO_TOOL_TYPE_ERASER == annotationToolType){

            return InMeetingAnnotationController.AnnotationToolType.ANNO_TOOL_TYPE_ERASER;
        }
        else{

            // Fallback for null and for any YSX constant not matched above; all of them become the
            // SDK's auto-arrow tool.
            return InMeetingAnnotationController.AnnotationToolType.ANNO_TOOL_TYPE_AUTO_ARROW2;
        }



    }


}
