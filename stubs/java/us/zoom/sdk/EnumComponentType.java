/* Stand-in for the meeting SDK (us.zoom.sdk), which no registry serves: a plain in-process engine
 * with only the members this project calls. */
package us.zoom.sdk;

public enum EnumComponentType {
    EnumComponentType_Def,
    EnumComponentType_Chat,
    EnumComponentType_FT,
    EnumComponentType_AUDIO,
    EnumComponentType_VIDEO,
    EnumComponentType_AS
}
