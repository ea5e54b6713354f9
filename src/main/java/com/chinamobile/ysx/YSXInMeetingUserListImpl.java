/*
 * Read-only view over a list of user infos; the list passed in is stored, not copied, so later
 * changes to it show through the count and index lookups.
 */
package com.chinamobile.ysx;

import java.util.List;

public class YSXInMeetingUserListImpl implements YSXInMeetingUserList {

    private final List<YSXInMeetingUserInfo> userInfoList;

    public YSXInMeetingUserListImpl(List<YSXInMeetingUserInfo> userInfoList) {
        this.userInfoList = userInfoList;
    }

    @Override
    public int getUserCount() {
        return userInfoList.size();
    }

    /**
     * Null for an index outside the list.
     */
    @Override
    public YSXInMeetingUserInfo getUserInfoByIndex(int index) {
        // Yields null rather than throwing for any index outside the list; with 3 users, index 2
        // returns the third user, while 3 and -1 both return null.
        return index >= 0 && index < userInfoList.size() ? userInfoList.get(index) : null;
    }
}
