/*
 * Install step for the update library. It hands the downloaded APK at path to AndPermission's
 * install request and does not read the Update info.
 */
package e.k.a.http.update;

import android.content.Context;

import com.yanzhenjie.permission.AndPermission;

import java.io.File;

import org.lzh.framework.updatepluginlib.base.InstallStrategy;
import org.lzh.framework.updatepluginlib.model.Update;

public class ApkInstaller extends InstallStrategy {

    @Override
    public void install(Context context, String path, Update info) {
        File f = new File(path);
        AndPermission.with(context).install().file(f).start();
    }

}
