package e.k.a.http.update;

import android.content.Context;

import l.b.a.a.a_2;
import l.b.a.a.b_2;
import l.b.a.a.d.e_2;

public class UpdateChecker {

    public final String url;

    public UpdateChecker(Context context) {
        // Built from the package name: package a.b gives .../app/a.b/version.json.
        url = String.format("https://m.app-vendor.example/app/%s/version.json", context.getPackageName());

        applyConfig();
    }

    public UpdateChecker(String url) {
        this.url = url;

        applyConfig();
    }

    /**
     * Creates the shared b_2.p only once, but every UpdateChecker overwrites its URL and all
     * handlers, so the last one constructed wins.
     */
    public final void applyConfig() {
        if (b_2.p == null) {
            b_2.p = new b_2();
        }
        b_2 uc = b_2.p;
        uc.a(url);
        uc.h = new UpdateInfoParser();
        uc.e = new NeedUpdatePrompt();
        uc.g = new DownloadUpdateHandler();
        uc.f = new InstallPromptDialog();
        uc.l = new ApkInstaller();
    }

    public void checkUpdate() {
        b_2 uc = b_2.a();
        a_2 action = new a_2(uc);
        e_2.a().a(action);
        e.p.a.e_2.a.a("检查更新: " + url, new Object[0]);
    }

}
