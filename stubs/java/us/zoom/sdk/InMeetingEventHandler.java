/* Stand-in for the meeting SDK (us.zoom.sdk), which no registry serves: a plain in-process engine
 * with only the members this project calls. */
package us.zoom.sdk;

/** Answers a meeting's question (password, name, ...); the stand-in never asks one. */
public interface InMeetingEventHandler {
}
