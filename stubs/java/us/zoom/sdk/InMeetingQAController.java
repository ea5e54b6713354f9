/* Stand-in for the meeting SDK (us.zoom.sdk), which no registry serves: a plain in-process engine
 * with only the members this project calls. */
package us.zoom.sdk;

import java.util.ArrayList;
import java.util.List;

/** Q&A belongs to webinars, which the stand-in does not hold: it is off, with no questions. */
public class InMeetingQAController {

    public interface InMeetingQAListener {

        void onQAConnectStarted();

        void onQAConnected(boolean connected);

        void onReceiveQuestion(String questionID);

        void onReceiveAnswer(String questionID);

        void onQuestionMarkedAsAnswered(String questionID);
    }

    private final InMeetingService meeting;
    private final List<InMeetingQAListener> listeners = new ArrayList<>();

    InMeetingQAController(InMeetingService meeting) {
        this.meeting = meeting;
    }

    public void addQAListener(InMeetingQAListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeQAListener(InMeetingQAListener listener) {
        listeners.remove(listener);
    }

    public boolean isQAEnabled() {
        return false;
    }

    public int getOpenQuestionCount() {
        return 0;
    }
}
