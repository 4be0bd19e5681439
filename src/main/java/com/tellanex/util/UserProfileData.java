package com.tellanex.util;

import com.tellanex.login.dto.UserInfo;

/**
 * A process-wide holder for the logged-in user's profile; getUserInfo is null until it is set.
 */
public class UserProfileData {
    private static UserProfileData sInstance;
    private UserInfo userInfo;

    public static UserProfileData getInstance() {
        if (sInstance == null) {
            sInstance = new UserProfileData();
        }
        return sInstance;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }
}
