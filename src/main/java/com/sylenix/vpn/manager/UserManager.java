/*
 * Tracks whether a user is logged in and keeps the user record in shared preferences under "USER".
 * The single instance is built by init(), and its constructor picks the starting login state from
 * the stored record. getUser reads the record on every call and logs out when none is found.
 * saveUser writes the record and logs in, and logout removes it. setLoggedIn mirrors the flag into
 * BaseModule.isLogin so other modules see it. Static helpers format a duration in seconds as its
 * two largest non-zero units, using localized unit names.
 */
package com.sylenix.vpn.manager;

import android.text.TextUtils;

import com.calnemex.basemodule.base.BaseModule;
import com.calnemex.basemodule.utils.ResourceUtil;
import com.calnemex.basemodule.utils.SharePreUtil;
import com.calnemex.commonmodule.config.GlobalConfig;
import com.calnemex.commonmodule.help.StringHelp;
import com.calnemex.commonmodule.utils.show.LogUtil;
import com.sylenix.vpn.R;
import com.sylenix.vpn.entity.user.UserEntity;

public class UserManager {
    private static volatile UserManager instance = null;
    private boolean loggedIn;
    private String userId;

    public static UserManager getInstance() {
        if (instance == null) {
            throw new RuntimeException("must call init() at App");
        }
        return instance;
    }


    public static void init() {
        if (instance == null) {
            synchronized (UserManager.class) {
                if (instance == null) {
                    instance = new UserManager();
                }
            }
        }
    }

    /**
     * Login is restored only when the saved user's request host equals the current base URL
     * (GlobalConfig.getBaseUrl()). Otherwise the manager starts logged out.
     */
    private UserManager() {
        UserEntity user = getUser();
        String url = GlobalConfig.getBaseUrl();
        LogUtil.d("UserManager", "url = " + (user == null ? "" : user.getRequestHost()));
        // At this point loggedIn is still false, so the logout branch, like getUser's own logout,
        // does not remove the stored record.
        if (user != null && TextUtils.equals(user.getRequestHost(), url)) {
            login();
        } else {
            logout();
        }
    }

    /**
     * 登出
     */
    public void logout() {
        // Acts only while logged in. Calling it on a logged-out manager leaves the stored "USER"
        // key in place.
        if (isLoggedIn()) {
            userId = null;
            setLoggedIn(false);
            SharePreUtil.removeKey("USER");
        }
    }

    /**
     * 登录
     */
    public void login() {
        // Sets only the flag; the user record must already be stored, as saveUser does before
        // calling this.
        setLoggedIn(true);
    }

    /**
     * Every change to the login flag goes through here, so the field and BaseModule.isLogin stay
     * equal.
     */
    private void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
        BaseModule.isLogin = loggedIn;
    }

    public boolean isLoggedIn() {
        return this.loggedIn;
    }


    public UserEntity getUser() {
        // No cached copy exists, so each call reads the preferences again. A missing record logs
        // the manager out as a side effect.
        UserEntity user = SharePreUtil.getObject("USER", UserEntity.class);
        if (user == null) {
            logout();
        }
        return user;
    }

    /**
     * 更新或保存用户
     */
    public synchronized void saveUser(UserEntity user) {
        // Synchronized so concurrent saves do not interleave the userId update and the write. A
        // null user is ignored, and a save while logged out also logs in.
        if (user == null) return;
        userId = user.getId();
        SharePreUtil.putObject("USER", UserEntity.class, user);
        if (!isLoggedIn()) {
            login();
        }
    }

    public void updateScore(int score, int userLevel) {
        // A negative score skips the whole update. A negative userLevel keeps the stored level
        // while still saving the new score.
        if (score >= 0) {
            UserEntity user = getUser();
            if (user == null) return;
            user.setScore(score);
            if (userLevel >= 0) {
                user.setUserLevel(userLevel);
            }
            this.saveUser(user);
        }
    }

    public static String identity(String content) {
        return content;
    }

    public static String formatSecondsText(String seconds) {
        long s = StringHelp.parseLong(seconds);
        return formatSeconds(s);
    }

    /**
     * Divides by upDecimal and rounds up on a remainder, but only once the quotient already fills
     * a next-size unit. For example, 3601 s ÷ 60 gives 60 remainder 1, and 60/60 > 0, so the
     * result is 61. 61 s gives 1, and 1/60 = 0, so it stays 1.
     */
    private static long carryDivide(long last, int upDecimal, int downDecimal) {
        long remainder = last % upDecimal;//余数
        long quotient = last / upDecimal;//商
        if (quotient / downDecimal > 0 && remainder > 0) {
            quotient += 1;
        }
        return quotient;
    }

    /**
     * 把秒数格式化为最大的两个非零单位
     */
    public static String formatSeconds(long second) {
        //补上凑整
        long allMinute = carryDivide(second, 60, 60);
        // Below one hour, any leftover seconds round the minutes up. For example, 61 s turns
        // allMinute 1 into 2.
        if (allMinute < 60 && second % 60 > 0) {
            allMinute += 1;
        }
        long minute = allMinute % 60;
        long allHour = carryDivide(allMinute, 60, 24);
        long hour = allHour % 24;
        long allDay = carryDivide(allHour, 24, 30);
        long day = allDay % 30;
        long allMonth = carryDivide(allDay, 30, 12);
        long month = allMonth % 12;
        long year = allMonth / 12;

        System.out.println("second = " + second);
        System.out.println(year + "," + month + "," + day + "," + hour + "," + minute);
        System.out.println(year + "," + allMonth + "," + allDay + "," + allHour + "," + allMinute);
        // Indexes 0 to 4 run from minute to year, and calculate and desc use the same order.
        long calculate[] = new long[]{minute, hour, day, month, year};
        String desc[] = new String[]{ResourceUtil.getString(R.string.minute),
                ResourceUtil.getString(R.string.hour), ResourceUtil.getString(R.string.day),
                ResourceUtil.getString(R.string.mouth), ResourceUtil.getString(R.string.year)};

        // Scans from year down to minute. The first non-zero unit is returned together with the
        // next smaller unit, and only when that one is non-zero. For example, 3601 s gives minute
        // 1 and hour 1, returned as "1"+hour+"1"+minute. 2 days and 0 hours gives just the days.
        for (int i = calculate.length - 1; i >= 0; i--) {
            if (calculate[i] == 0) {
                continue;
            } else if (i > 0 && calculate[i - 1] != 0) {
                return calculate[i] + desc[i] + calculate[i - 1] + desc[i - 1];
            } else {
                return calculate[i] + desc[i];
            }
        }
        // Reached when every unit is zero, for example with 0 seconds.
        return 0 + ResourceUtil.getString(R.string.minute);
    }

}
