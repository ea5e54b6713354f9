/* Stand-in for the meeting SDK (us.zoom.sdk), which no registry serves: a plain in-process engine
 * with only the members this project calls. */
package us.zoom.sdk;

import java.util.List;

public class InMeetingUserList {

    private final List<InMeetingUserInfo> users;

    InMeetingUserList(List<InMeetingUserInfo> users) {
        this.users = users;
    }

    public int getUserCount() {
        return users.size();
    }

    public InMeetingUserInfo getUserInfoByIndex(int index) {
        return index >= 0 && index < users.size() ? users.get(index) : null;
    }
}
