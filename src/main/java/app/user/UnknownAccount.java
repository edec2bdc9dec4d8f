package app.user;

import android.annotation.SuppressLint;

import e.p.a.e_2;

import g.b.g_2;

public class UnknownAccount extends Account {

    @SuppressLint("StaticFieldLeak")
    public static UnknownAccount instance;

    public static synchronized UnknownAccount getInstance() {
        if (instance == null) {
            instance = new UnknownAccount();
        }
        return instance;
    }

    @Override
    public UserType getAccountType() {
        return UserType.Unknown;
    }

    @Override
    public g_2<UserManager> getUserInfo() {
        e_2.b("用户类型错误");
        return g_2.g();
    }
}
