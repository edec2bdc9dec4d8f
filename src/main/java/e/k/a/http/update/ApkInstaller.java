package e.k.a.http.update;

import android.content.Context;

import e.v.a.c_2;
import e.v.a.j.a_2;

import java.io.File;

import l.b.a.a.e.g_2;
import l.b.a.a.f.b_2;

public class ApkInstaller extends g_2 {

    /**
     * The request is built from the context's config, given the file at path, then started.
     */
    @Override
    public void a(Context context, String path, b_2 info) {
        c_2 config = e.v.a.b_2.a(context);
        e.v.a.j.b_2 installRequest = c_2.b.a(config.a);
        File f = new File(path);
        ((a_2) installRequest).b = f;
        ((a_2) installRequest).start();
    }

}
