/*
 * Named meeting component kinds: a default entry plus chat, FT, audio, video and AS.
 */
package com.chinamobile.ysx;

public enum YSXEnumComponentType {
    EnumComponentType_Def,
    EnumComponentType_Chat,
    EnumComponentType_FT,
    EnumComponentType_AUDIO,
    EnumComponentType_VIDEO,
    EnumComponentType_AS
}
