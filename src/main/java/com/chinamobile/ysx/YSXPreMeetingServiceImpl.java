/*
 * Adapts the Zoom SDK's pre-meeting service to the YSX API: each public call fetches the SDK
 * service, converts YSX meeting items into SDK items, and maps SDK results and enums back into YSX
 * types. It also registers itself as the SDK listener and relays the four schedule, update, delete
 * and list callbacks to a single stored YSX listener. When the SDK service is unavailable, calls
 * return null, false or 0 instead of reaching the SDK.
 */
package com.chinamobile.ysx;

import us.zoom.sdk.MeetingItem;
import us.zoom.sdk.PreMeetingService;
import us.zoom.sdk.PreMeetingServiceListener;
import us.zoom.sdk.ZoomSDK;

public class YSXPreMeetingServiceImpl implements YSXPreMeetingService, PreMeetingServiceListener {

    /**
     * Holds one listener only; each addListener replaces the previous one, and every callback
     * below is forwarded to whatever this field holds.
     */
    YSXPreMeetingServiceListener ysxPreMeetingServiceListener;

    /**
     * Looked up from the ZoomSDK singleton on every call rather than cached, so each caller must
     * handle a null result.
     */
    private PreMeetingService getPreMeetingService(){
        ZoomSDK zoomSDK = ZoomSDK.getInstance();
        return zoomSDK.getPreMeetingService();
    }

    @Override
    public void addListener(YSXPreMeetingServiceListener listener) {
        // The listener is stored before SDK registration, so it is kept even when the SDK service
        // is null and this object never gets registered.
        ysxPreMeetingServiceListener = listener;
        PreMeetingService preMeetingService = getPreMeetingService();
        if (preMeetingService != null) {
            preMeetingService.addListener(this);
        }
    }

    @Override
    public void removeListener(YSXPreMeetingServiceListener listener) {
        // Clears the stored listener whatever argument is passed, then unregisters this object
        // from the SDK.
        ysxPreMeetingServiceListener = null;
        PreMeetingService preMeetingService = getPreMeetingService();
        if (preMeetingService != null) {
            preMeetingService.removeListener(this);
        }
    }

    @Override
    public YSXScheduleOrEditMeetingError scheduleMeeting(YSXMeetingItem meetingItem) {
        PreMeetingService preMeetingService = getPreMeetingService();
        if (preMeetingService != null) {
            // The YSX item is first converted by getMeetingItem, which copies only the scheduling
            // fields listed there.
            PreMeetingService.ScheduleOrEditMeetingError error = preMeetingService.scheduleMeeting(getMeetingItem(meetingItem));
            return transferScheduleOrEditMeetingError(error);
        }
        // Null here means the SDK service was unavailable, which differs from OTHER_ERROR, the
        // result for an unmapped SDK error.
        return null;
    }

    @Override
    public YSXScheduleOrEditMeetingError editMeeting(String meetingId, YSXMeetingItem meetingItem) {
        PreMeetingService preMeetingService = getPreMeetingService();
        if (preMeetingService != null) {
            PreMeetingService.ScheduleOrEditMeetingError error = preMeetingService.editMeeting(meetingId, getMeetingItem(meetingItem));
            return transferScheduleOrEditMeetingError(error);
        }
        return null;
    }

    @Override
    public boolean deleteMeeting(YSXMeetingItem meetingItem) {
        PreMeetingService preMeetingService = getPreMeetingService();
        if (preMeetingService != null) {
            // Delete sends a full converted item; the meeting is identified by the number and id
            // copied into it.
            return preMeetingService.deleteMeeting(getMeetingItem(meetingItem));
        }
        return false;
    }

    @Override
    public boolean listMeeting() {
        PreMeetingService preMeetingService = getPreMeetingService();
        if (preMeetingService != null) {
            // The boolean is only the SDK's immediate answer; the list itself arrives later
            // through onListMeeting, after which the count and index getters can be used.
            return preMeetingService.listMeeting();
        }

        return false;
    }

    @Override
    public int getMeetingCount() {
        PreMeetingService preMeetingService = getPreMeetingService();
        if (preMeetingService != null) {
            return preMeetingService.getMeetingCount();
        }
        return 0;
    }

    @Override
    public YSXMeetingItem getMeetingItemByIndex(int index) {
        PreMeetingService preMeetingService = getPreMeetingService();
        if (preMeetingService != null) {
            // If the SDK returns no item for this index, getZmMeetingItem still returns a new
            // empty YSXMeetingItem, so the result is null only when the service itself is missing.
            return getZmMeetingItem(preMeetingService.getMeetingItemByIndex(index));
        }
        return null;
    }

    @Override
    public YSXMeetingItem getMeetingItemByNumber(long meetNum) {
        PreMeetingService preMeetingService = getPreMeetingService();
        if (preMeetingService != null) {
            return getZmMeetingItem(preMeetingService.getMeetingItemByNumber(meetNum));
        }
        return null;
    }

    @Override
    public void onDeleteMeeting(int result) {
        // Callbacks go to the listener stored last by addListener.
        ysxPreMeetingServiceListener.onDeleteMeeting(result);
    }

    @Override
    public void onListMeeting(int result) {
        ysxPreMeetingServiceListener.onListMeeting(result);
    }

    @Override
    public void onScheduleMeeting(int result, long meetingNumber) {
        ysxPreMeetingServiceListener.onScheduleMeeting(result, meetingNumber);
    }

    @Override
    public void onUpdateMeeting(int result) {
        ysxPreMeetingServiceListener.onUpdateMeeting(result);
    }

    /**
     * Copies the fields sent when scheduling or editing, and the number and id that name the
     * meeting to delete. Recurrence, webinar flags and audio type are not carried over.
     */
    private MeetingItem getMeetingItem(YSXMeetingItem item){
        MeetingItem meetingItem = new MeetingItem(); //Create a MeetingItem
        if (item != null) {
            meetingItem.setMeetingTopic(item.getMeetingTopic());
            meetingItem.setMeetingNo(item.getMeetingNo());
            meetingItem.setMeetingId(item.getMeetingId());
            meetingItem.setStartTime(item.getStartTime());
            meetingItem.setDurationInMinutes(item.getDurationInMinutes());
            meetingItem.setTimeZoneId(item.getTimeZoneId());
            meetingItem.setPassword(item.getPassword());

            meetingItem.setCanJoinBeforeHost(item.getCanJoinBeforeHost());
            meetingItem.setUsePmiAsMeetingID(item.isUsePmiAsMeetingID());
            meetingItem.setHostVideoOff(item.isHostVideoOff());
            meetingItem.setAttendeeVideoOff(item.isAttendeeVideoOff());
        }
        return meetingItem;
    }
    /**
     * Copies every field that getMeetingItem sets, plus the original number, recurrence, personal
     * and webinar flags, repeat type and mapped audio type. A null input yields a
     * default-constructed YSXMeetingItem.
     */
    private YSXMeetingItem getZmMeetingItem(MeetingItem item){
        YSXMeetingItem meetingItem = new YSXMeetingItem(); //Create a YSXMeetingItem
        if (item != null) {
            meetingItem.setMeetingTopic(item.getMeetingTopic());
            meetingItem.setMeetingNo(item.getMeetingNo());
            meetingItem.setOriginalMeetingNo(item.getOriginalMeetingNo());
            meetingItem.setMeetingId(item.getMeetingId());
            meetingItem.setStartTime(item.getStartTime());
            meetingItem.setDurationInMinutes(item.getDurationInMinutes());
            meetingItem.setTimeZoneId(item.getTimeZoneId());
            meetingItem.setAsRecurringMeeting(item.isRecurringMeeting());
            meetingItem.setPassword(item.getPassword());

            meetingItem.setCanJoinBeforeHost(item.getCanJoinBeforeHost());
            meetingItem.setUsePmiAsMeetingID(item.isUsePmiAsMeetingID());
            meetingItem.setHostVideoOff(item.isHostVideoOff());
            meetingItem.setAttendeeVideoOff(item.isAttendeeVideoOff());
            meetingItem.setPersonalMeeting(item.isPersonalMeeting());
            meetingItem.setWebinarMeeting(item.isWebinarMeeting());
            meetingItem.setRepeatType(item.getRepeatType());

            meetingItem.setAudioType(transferAudioType(item.getAudioType()));
        }
        return meetingItem;
    }


    /**
     * Maps by identity comparison, one constant at a time; for example INVALID_PARAMETER maps to
     * INVALID_PARAMETER, while a null error or any SDK constant not listed falls through to
     * OTHER_ERROR.
     */
    private YSXScheduleOrEditMeetingError transferScheduleOrEditMeetingError(PreMeetingService.ScheduleOrEditMeetingError error) {
        if (PreMeetingService.ScheduleOrEditMeetingError.SUCCESS == error){
            return YSXScheduleOrEditMeetingError.SUCCESS;
        } else if (PreMeetingService.ScheduleOrEditMeetingError.WRONG_USAGE_ERROR == error){
            return YSXScheduleOrEditMeetingError.WRONG_USAGE_ERROR;
        } else if (PreMeetingService.ScheduleOrEditMeetingError.INVALID_PARAMETER == error) {
            return YSXScheduleOrEditMeetingError.INVALID_PARAMETER;
        } else if (PreMeetingService.ScheduleOrEditMeetingError.INVAILD_MEETING_TOPIC == error){
            return YSXScheduleOrEditMeetingError.INVAILD_MEETING_TOPIC;
        } else if (PreMeetingService.ScheduleOrEditMeetingError.INVAILD_MEETING_TIMEZONE == error){
            return YSXScheduleOrEditMeetingError.INVAILD_MEETING_TIMEZONE;
        } else if (PreMeetingService.ScheduleOrEditMeetingError.INVAILD_MEETING_AUDIO_TYPE == error) {
            return YSXScheduleOrEditMeetingError.INVAILD_MEETING_AUDIO_TYPE;
        } else if (PreMeetingService.ScheduleOrEditMeetingError.INVAILD_THIRD_PARTY_AUDIO_INFO == error) {
            return YSXScheduleOrEditMeetingError.INVAILD_THIRD_PARTY_AUDIO_INFO;
        } else if (PreMeetingService.ScheduleOrEditMeetingError.INVAILD_SCHEDULE_FOR_HOST_EMAIL == error) {
            return YSXScheduleOrEditMeetingError.INVAILD_SCHEDULE_FOR_HOST_EMAIL;
        } else if(PreMeetingService.ScheduleOrEditMeetingError.ONLY_SIGNIN_USER_CAN_JOIN_NOT_SUPPORT == error) {
            return YSXScheduleOrEditMeetingError.ONLY_SIGNIN_USER_CAN_JOIN_NOT_SUPPORT;
        }

        return YSXScheduleOrEditMeetingError.OTHER_ERROR;
    }


    /**
     * Only three SDK values are matched explicitly; any other value, including null, becomes
     * AUDIO_TYPE_THIRD_PARTY_AUDIO.
     */
    private YSXMeetingItem.AudioType transferAudioType(MeetingItem.AudioType audioType){
        if (MeetingItem.AudioType.AUDIO_TYPE_VOIP == audioType) {
            return YSXMeetingItem.AudioType.AUDIO_TYPE_VOIP;
        } else if (MeetingItem.AudioType.AUDIO_TYPE_TELEPHONY == audioType) {
            return YSXMeetingItem.AudioType.AUDIO_TYPE_TELEPHONY;
        } else if (MeetingItem.AudioType.AUDIO_TYPE_VOIP_AND_TELEPHONEY == audioType) {
            return YSXMeetingItem.AudioType.AUDIO_TYPE_VOIP_AND_TELEPHONEY;
        } else {
            return YSXMeetingItem.AudioType.AUDIO_TYPE_THIRD_PARTY_AUDIO;
        }
    }
}
