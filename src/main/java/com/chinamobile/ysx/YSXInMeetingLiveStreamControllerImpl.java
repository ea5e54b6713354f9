/*
 * Adapts the SDK's in-meeting live-stream controller to the YSX live-stream interface. Every call
 * looks up the SDK controller again through ZoomSDK and its in-meeting service, forwards the
 * request, and converts SDK results into YSX types. When no controller is returned, the methods
 * return null instead. This same object registers itself as the SDK listener in addListener, so
 * status events reach the single stored YSX listener only after that registration. Channel queries
 * reuse one list field across calls.
 */
package com.chinamobile.ysx;

import com.chinamobile.ysx.utils.TranferEnumUtil;

import java.util.ArrayList;
import java.util.List;

import us.zoom.sdk.InMeetingLiveStreamController;
import us.zoom.sdk.ZoomSDK;

public class YSXInMeetingLiveStreamControllerImpl implements YSXInMeetingLiveStreamController,InMeetingLiveStreamController.InMeetingLiveStreamListener {

    /**
     * The single YSX callback target: addListener replaces it, and removeListener sets it to null
     * whatever argument is passed.
     */
    YSXInMeetingLiveStreamListener ysxInMeetingLiveStreamListener;
    List<YSXLiveStreamChannel> ysxLiveStreamChannelList;

    /**
     * The controller is fetched on every call rather than cached, so each method sees the current
     * meeting service's controller, which may be null.
     */
    private InMeetingLiveStreamController getInMeetingLiveStreamController() {
        ZoomSDK zoomSDK = ZoomSDK.getInstance();

        return zoomSDK.getInMeetingService().getInMeetingLiveStreamController();
    }

    @Override
    public void addListener(YSXInMeetingLiveStreamListener ysxInMeetingLiveStreamListener) {
        this.ysxInMeetingLiveStreamListener = ysxInMeetingLiveStreamListener;
        InMeetingLiveStreamController inMeetingLiveStreamController = getInMeetingLiveStreamController();
        if(inMeetingLiveStreamController!=null){
            inMeetingLiveStreamController.addListener(this);
        }
    }

    @Override
    public void removeListener(YSXInMeetingLiveStreamListener ysxInMeetingLiveStreamListener) {
        this.ysxInMeetingLiveStreamListener = null;
        InMeetingLiveStreamController inMeetingLiveStreamController = getInMeetingLiveStreamController();
        if(inMeetingLiveStreamController!=null){
            inMeetingLiveStreamController.removeListener(this);
        }
    }

    @Override
    public List<YSXLiveStreamChannel> getLiveStreamChannels() {
        InMeetingLiveStreamController inMeetingLiveStreamController = getInMeetingLiveStreamController();
        if(inMeetingLiveStreamController!=null){
            return transferLiveStreamChannelList(inMeetingLiveStreamController.getLiveStreamChannels());
        }
        // Null, not an empty list, signals that no SDK controller was available.
        return null;
    }

    @Override
    public YSXMobileRTCSDKError startLiveStreamWithStreamingURL(String streamUrl, String streamKey, String broadcastUrl) {
        InMeetingLiveStreamController inMeetingLiveStreamController = getInMeetingLiveStreamController();
        if (inMeetingLiveStreamController != null) {
            return TranferEnumUtil.tranferMobileRTCSDKError(inMeetingLiveStreamController.startLiveStreamWithStreamingURL(streamUrl, streamKey,broadcastUrl));
        }
        // Null here means no controller was available, which is separate from any error value the
        // conversion produces.
        return null;
    }

    @Override
    public YSXMobileRTCSDKError stopLiveStream() {
        InMeetingLiveStreamController inMeetingLiveStreamController = getInMeetingLiveStreamController();
        if (inMeetingLiveStreamController != null) {
            return TranferEnumUtil.tranferMobileRTCSDKError(inMeetingLiveStreamController.stopLiveStream());
        }
        return null;
    }

    /**
     * The SDK calls this once addListener has registered this object, and the status is translated
     * before it reaches the stored listener.
     */
    @Override
    public void onLiveStreamStatusChange(InMeetingLiveStreamController.MobileRTCLiveStreamStatus mobileRTCLiveStreamStatus) {

        ysxInMeetingLiveStreamListener.onLiveStreamStatusChange(transferMobileRTCLiveStreamStatus(mobileRTCLiveStreamStatus));
    }

    /**
     * The two matching SDK statuses are compared by identity, and any other value, null included,
     * falls through to StartTimeout. For example, StartFailedOrEnded maps to StartFailedOrEnded,
     * while an unlisted status becomes StartTimeout.
     */
    private YSXInMeetingLiveStreamController.MobileRTCLiveStreamStatus transferMobileRTCLiveStreamStatus(InMeetingLiveStreamController.MobileRTCLiveStreamStatus mobileRTCLiveStreamStatus) {

        return InMeetingLiveStreamController.MobileRTCLiveStreamStatus.MobileRTCLiveStreamStatus_StartSuccessed == mobileRTCLiveStreamStatus ? YSXInMeetingLiveStreamController.MobileRTCLiveStreamStatus.MobileRTCLiveStreamStatus_StartSuccessed: InMeetingLiveStreamController.MobileRTCLiveStreamStatus.MobileRTCLiveStreamStatus_StartFailedOrEnded == mobileRTCLiveStreamStatus?YSXInMeetingLiveStreamController.MobileRTCLiveStreamStatus.MobileRTCLiveStreamStatus_StartFailedOrEnded: YSXInMeetingLiveStreamController.MobileRTCLiveStreamStatus.MobileRTCLiveStreamStatus_StartTimeout;

    }

    private List<YSXLiveStreamChannel> transferLiveStreamChannelList(List<InMeetingLiveStreamController.LiveStreamChannel> liveStreamChannelList) {
       if(liveStreamChannelList == null){
           return null;
       }
       // The list is created once and then cleared on every call, so every result is the same
       // instance. A caller that keeps an earlier result sees its contents replaced by the next
       // query.
       if(ysxLiveStreamChannelList==null){
           ysxLiveStreamChannelList = new ArrayList<>();
       }
       ysxLiveStreamChannelList.clear();
       for(InMeetingLiveStreamController.LiveStreamChannel liveStreamChannel:liveStreamChannelList){
           // Only the channel key and URL are copied into each YSX channel, in the SDK's order.
           YSXLiveStreamChannel model = new YSXLiveStreamChannel(liveStreamChannel.getChannelkey(),liveStreamChannel.getLiveStreamUrl());
           ysxLiveStreamChannelList.add(model);
       }
       return ysxLiveStreamChannelList;


    }
}
