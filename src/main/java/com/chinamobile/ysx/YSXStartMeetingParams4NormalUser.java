/*
 * Adds no fields; only its type sets it apart from the other start-parameter variants.
 */
package com.chinamobile.ysx;

public class YSXStartMeetingParams4NormalUser extends YSXStartMeetingParams {
}
