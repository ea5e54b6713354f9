/*
 * Carries a request from the web layer to native code through EventBus. The request holds a type
 * string, a Cordova CallbackContext for the reply, SDK credentials and meeting-invite data.
 */
package com.elnodex.JSCPPCCResumption;

import com.chinamobile.ysx.im.InviteMeeting;

import org.apache.cordova.CallbackContext;

/**
 * Both MainActivity and YsxApplication subscribe to this class. Every posted instance reaches
 * both, and each one branches on getType.
 */
public class EventB {

 /**
  * These three values are the types that the subscribers compare against with TextUtils.equals.
  */
 public static final String AuthenticationAction = "authenticationAction";
 public static final String JoinMeetingWithParams = "JoinMeetingWithParams";
 public static final String LeaveMeetingAction = "LeaveMeetingAction";

 private CallbackContext callbackContext;

 private String type;
 private String sdkAppKey;
 private String sdkAppSecret;
 private InviteMeeting inviteMeeting;
 /**
  * Sent back to the web side unchanged inside the result JSON for code 603.
  */
 private String inviteMeetingStr;


 public String getSdkAppKey() {
  return sdkAppKey;
 }

 public void setSdkAppKey(String sdkAppKey) {
  this.sdkAppKey = sdkAppKey;
 }

 public String getSdkAppSecret() {
  return sdkAppSecret;
 }

 public void setSdkAppSecret(String sdkAppSecret) {
  this.sdkAppSecret = sdkAppSecret;
 }

 public CallbackContext getCallbackContext() {
  return callbackContext;
 }

 public void setCallbackContext(CallbackContext callbackContext) {
  this.callbackContext = callbackContext;
 }

 public String getType() {
  return type;
 }

 public void setType(String type) {
  this.type = type;
 }

 public InviteMeeting getInviteMeeting() {
  return inviteMeeting;
 }

 public void setInviteMeeting(InviteMeeting inviteMeeting) {
  this.inviteMeeting = inviteMeeting;
 }

 public String getInviteMeetingStr() {
  return inviteMeetingStr;
 }

 public void setInviteMeetingStr(String inviteMeetingStr) {
  this.inviteMeetingStr = inviteMeetingStr;
 }
}
