package app.user;

import b.g.e.q;

import e.s.e.b_2;
import e.s.e.d_2;

import g.b.b0.e.c.c_2;

import org.json.JSONObject;

public class QQLoginEmitter implements b_2 {

    public final g.b.i_2 emitter;

    public QQLoginEmitter(QqAccount account, g.b.i_2 emitter) {
        this.emitter = emitter;
    }

    @Override
    public void a(Object o) {
        ((c_2.a_2<JSONObject>) emitter).a((JSONObject) o);
    }

    @Override
    public void a(d_2 error) {
        Exception exception = new Exception(error.a + ":" + error.c);
        if (!((c_2.a_2) emitter).b(exception)) {
            q.a(exception);
        }
    }

    @Override
    public void a() {
        c_2.a_2 target = (c_2.a_2) emitter;
        Object current = target.get();
        g.b.b0.a.c_2 disposed = g.b.b0.a.c_2.DISPOSED;
        // complete once, then dispose the previous resource
        if (current != disposed) {
            g.b.z.b_2 previous = (g.b.z.b_2) target.getAndSet(disposed);
            if (previous != g.b.b0.a.c_2.DISPOSED) {
                try {
                    target.a.c();
                } finally {
                    if (previous != null) {
                        previous.a();
                    }
                }
            }
        }
    }
}
