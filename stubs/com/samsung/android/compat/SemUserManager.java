// Stand-in for the phone platform's UserManager additions (semGetUsers, semGetSemUserInfo), built on
// the framework's own user list.
package com.samsung.android.compat;

import android.content.pm.SemUserInfo;
import android.content.pm.UserInfo;
import android.os.UserManager;

import java.util.ArrayList;
import java.util.List;

public final class SemUserManager {
    private SemUserManager() {}

    public static List<SemUserInfo> semGetUsers(UserManager userManager) {
        List<SemUserInfo> result = new ArrayList<>();
        List<UserInfo> users = userManager.getUsers();
        if (users != null) {
            for (UserInfo info : users) result.add(new SemUserInfo(info));
        }
        return result;
    }

    public static SemUserInfo semGetSemUserInfo(UserManager userManager, int userId) {
        UserInfo info = userManager.getUserInfo(userId);
        return info == null ? null : new SemUserInfo(info);
    }
}
