/*
 * Bridges the SDK's in-meeting Q&A controller to the YSX Q&A interface. Query methods look up the
 * SDK controller on each call and fall back to false or zero when none is available. The five SDK
 * callbacks are forwarded unchanged to the one stored YSX listener. Events arrive only after
 * addQAListener registers this object with the SDK controller.
 */
package com.chinamobile.ysx;

import us.zoom.sdk.InMeetingQAController;
import us.zoom.sdk.ZoomSDK;

public class YSXInMeetingQAControllerImpl implements YSXInMeetingQAController,InMeetingQAController.InMeetingQAListener {

    /**
     * Holds one listener, so a second addQAListener call replaces the first.
     */
    YSXInMeetingQAListener ysxInMeetingQAListener;

    private InMeetingQAController getInMeetingQAController() {
        ZoomSDK zoomSDK = ZoomSDK.getInstance();

        return zoomSDK.getInMeetingService().getInMeetingQAController();
    }
    @Override
    public void addQAListener(YSXInMeetingQAListener ysxinMeetingQAListener) {
        this.ysxInMeetingQAListener = ysxinMeetingQAListener;
        InMeetingQAController inMeetingQAController = getInMeetingQAController();
        if(inMeetingQAController!=null){
            inMeetingQAController.addQAListener(this);
        }
    }

    @Override
    public void removeQAListener(YSXInMeetingQAListener ysxinMeetingQAListener) {
        this.ysxInMeetingQAListener = ysxinMeetingQAListener;
        InMeetingQAController inMeetingQAController = getInMeetingQAController();
        if(inMeetingQAController!=null){
            inMeetingQAController.removeQAListener(this);
        }
    }

    @Override
    public boolean isQAEnabled() {
        InMeetingQAController inMeetingQAController = getInMeetingQAController();
        if(inMeetingQAController!=null){
            return inMeetingQAController.isQAEnabled();
        }
        // False is also returned when no controller exists, so callers cannot tell "disabled" from
        // "unavailable".
        return false;
    }

    @Override
    public int getOpenQuestionCount() {
        InMeetingQAController inMeetingQAController = getInMeetingQAController();
        if(inMeetingQAController!=null){
            return inMeetingQAController.getOpenQuestionCount();
        }
        // Zero likewise covers both "no open questions" and "no controller available".
        return 0;
    }

    /**
     * Each callback passes its arguments, such as the question ID string, straight to the stored
     * listener without conversion.
     */
    @Override
    public void onQAConnectStarted() {
        this.ysxInMeetingQAListener.onQAConnectStarted();
    }

    @Override
    public void onQAConnected(boolean connected) {
        this.ysxInMeetingQAListener.onQAConnected(connected);
    }

    @Override
    public void onReceiveQuestion(String questionID) {
        this.ysxInMeetingQAListener.onReceiveQuestion(questionID);
    }

    @Override
    public void onReceiveAnswer(String questionID) {
        this.ysxInMeetingQAListener.onReceiveAnswer(questionID);
    }

    @Override
    public void onQuestionMarkedAsAnswered(String questionID) {
        this.ysxInMeetingQAListener.onQuestionMarkedAsAnswered(questionID);
    }
}
