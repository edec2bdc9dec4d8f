/*
 * Maps the stored UserType integer to an enum constant, and from that constant to the matching
 * Account singleton.
 */
package app.user;

import com.fenmedex.tiancheng.R;

import app.base.app.BaseApplication;

public enum UserType {

    Unknown(-1),
    Guest(0),
    Phone(1),
    Wechat(2),
    QQ(3);

    UserType(int value) {
        this.value = value;
    }

    public final int value;

    /**
     * Unset and unmatched values both fall back to Unknown, so a stored 7 returns Unknown.
     */
    public static UserType current() {
        int userType = AuthStore.SingletonHolder.instance.prefs.getInt("UserType", -1);
        for (UserType u : UserType.values()) {
            if (u.value == userType) {
                return u;
            }
        }
        return Unknown;
    }

    public static Account getAccountProvider() {
        switch (UserType.current()) {
            case Guest:
                return GuestAccount.getInstance();
            case Phone:
                return PhoneAccount.getInstance();
            case Wechat:
                // Comparing against the cached app id drops a WechatAccount built for another id.
                // Assigning appId before getInstance satisfies that method's null check.
                String wechatAppId = BaseApplication.getAppContext().getString(R.string.wechat_app_id);
                if (!wechatAppId.equals(WechatAccount.appId)) {
                    WechatAccount.instance = null;
                }
                WechatAccount.appId = wechatAppId;
                return WechatAccount.getInstance();
            case QQ:
                // The QQ branch follows the same reset-then-assign order with QqAccount.
                String qqAppId = BaseApplication.getAppContext().getString(R.string.qq_app_id);
                if (!qqAppId.equals(QqAccount.appId)) {
                    QqAccount.instance = null;
                }
                QqAccount.appId = qqAppId;
                return QqAccount.getInstance();
            case Unknown:
            default:
                return UnknownAccount.getInstance();
        }
    }
}
