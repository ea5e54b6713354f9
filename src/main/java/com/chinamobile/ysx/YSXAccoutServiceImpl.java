package com.chinamobile.ysx;

import java.util.ArrayList;
import java.util.List;

import us.zoom.sdk.AccountService;
import us.zoom.sdk.Alternativehost;
import us.zoom.sdk.MeetingItem;
import us.zoom.sdk.ZoomSDK;

/**
 * Adapter from the SDK AccountService to YSX types. Each method fetches the service again on every
 * call. When the service is null, string and object getters return null and boolean getters return
 * false.
 */
public class YSXAccoutServiceImpl implements YSXAccountService {

    /**
     * Reused by transferAlternativehost. Every call to getCanScheduleForUsersList clears and
     * refills this same instance and returns it, so a list a caller kept from an earlier call
     * changes under it. It is created on first use.
     */
    List<YSXAlternativehost> YSXAlternativehostList;


    /**
     * Looked up on each call rather than stored. It may be null, and every caller checks for that
     * before use.
     */
    private AccountService getAccountService(){

        ZoomSDK zoomSDK = ZoomSDK.getInstance();

        return zoomSDK.getAccountService();
    }

    /**
     * Gets the account name of the signed-in user.
     */
    @Override
    public String getAccountName(){
        AccountService accountService = getAccountService();
        if(accountService != null){
            return accountService.getAccountName();
        }
        return null;
    }

    /**
     * Gets the principal e-mail address of the signed-in user.
     */
    @Override
    public String getAccountEmail(){
        AccountService accountService = getAccountService();
        if(accountService != null){
           return accountService.getAccountEmail();
        }
        return null;
    }

    /**
     * Gets the default audio option of the account.
     */
    @Override
    public YSXMeetingItem.AudioType getDefaultAudioOption(){

        AccountService accountService = getAccountService();

        if(accountService != null){

            MeetingItem.AudioType audioType = accountService.getDefaultAudioOption();

            // A null or unmatched SDK audio type comes back as third-party audio, never as null.
            // Null is returned only when there is no account service.
            return transferMeetingItemAudioType(audioType);
        }

        return null;
    }

    /**
     * Returns the status whether Telephony is currently supported in the meeting.
     *
     * @return true if Telephony is currently supported in the meeting, false otherwise.
     */
    @Override
    public boolean isTelephonySupported(){

        AccountService accountService = getAccountService();

        if(accountService != null){

            return accountService.isTelephonySupported();
        }

        return false;
    }


    /**
     * Returns the status whether ThirdParty is currently supported in the meeting.
     *
     * @return true if the signed in user is using third-party audio, false otherwise.
     */
    @Override
    public boolean isThirdPartyAudioSupported(){
        AccountService accountService = getAccountService();

        if(accountService != null){

            return accountService.isThirdPartyAudioSupported();
        }

        return false;
    }


    /**
     * Gets the information of third-party audio conference.
     *
     * @return {@link String} which returns the information of third-party audio conference.
     */
    @Override
    public String getThirdPartyAudioInfo(){

        AccountService accountService = getAccountService();

        if(accountService != null){

            return accountService.getThirdPartyAudioInfo();
        }
        return null;
    }


    /**
     * Returns the status whether the meeting status of the signed-in user is online.
     *
     * @return true if the meeting status of the signed-in user is online, false otherwise.
     */
    @Override
    public boolean isSignedInUserMeetingOn(){

        AccountService accountService = getAccountService();

        if(accountService != null){

            return accountService.isSignedInUserMeetingOn();
        }

        return false;
    }


    /**
     * Gets the signed-in user list alternative host.
     *
     * @return {@link List} which returns signed-in user can schedule for people.
     * @see YSXAlternativehost
     */
    @Override
    public List<YSXAlternativehost> getCanScheduleForUsersList(){
         AccountService accountService = getAccountService();

        if(accountService != null){

            List<Alternativehost> ALternativehostList = accountService.getCanScheduleForUsersList();

            return transferAlternativehost(ALternativehostList);
        }

        // Null here means no account service, while an empty list means the service returned no
        // users.
        return null;
     }


     private List<YSXAlternativehost> transferAlternativehost(List<Alternativehost> list){
        // A null SDK list passes through as null and leaves the shared list as it was.
        if(list == null){
            return null;
        }
        if(YSXAlternativehostList == null){

            YSXAlternativehostList = new ArrayList<YSXAlternativehost>();
        }

        YSXAlternativehostList.clear();

        // Each entry is copied field by field into a new YSX object, in the order of the SDK list.
        for(Alternativehost alternativehost : list){

            YSXAlternativehost ysxAlternativehost = new YSXAlternativehost();

            ysxAlternativehost.setEmail(alternativehost.getEmail());

            ysxAlternativehost.setFirstName(alternativehost.getFirstName());

            ysxAlternativehost.setLastName(alternativehost.getLastName());

            ysxAlternativehost.setPicUrl(alternativehost.getPicUrl());

            ysxAlternativehost.setPmi(alternativehost.getPmi());

            YSXAlternativehostList.add(ysxAlternativehost);

        }

         return YSXAlternativehostList;
     }

     /**
      * Matches by identity and only recognises VoIP, telephony and the combined type. Every other
      * value, null included, becomes AUDIO_TYPE_THIRD_PARTY_AUDIO, so an SDK audio type added
      * later falls into that branch.
      */
     private YSXMeetingItem.AudioType transferMeetingItemAudioType(MeetingItem.AudioType audioType){

        if(MeetingItem.AudioType.AUDIO_TYPE_VOIP == audioType ){

            return YSXMeetingItem.AudioType.AUDIO_TYPE_VOIP;
        }
         else if(MeetingItem.AudioType.AUDIO_TYPE_TELEPHONY == audioType){

            return YSXMeetingItem.AudioType.AUDIO_TYPE_TELEPHONY;
        }
        else if(MeetingItem.AudioType.AUDIO_TYPE_VOIP_AND_TELEPHONEY == audioType){

            return YSXMeetingItem.AudioType.AUDIO_TYPE_VOIP_AND_TELEPHONEY;

        }
        else{

            return YSXMeetingItem.AudioType.AUDIO_TYPE_THIRD_PARTY_AUDIO;
        }


     }





}
