package e.k.a.http;

import g.b.e0.b_2;
import g.b.f_2;
import g.b.g_2;
import g.b.l_2;
import g.b.m_2;
import g.b.n_2;
import g.b.r;
import g.b.s;
import g.b.y.b.a_2;

/**
 * Both overrides apply the same b(...) then a(...) chain, so keep the two in step.
 */
public class IoMainTransformer<T> implements m_2<T, T>, g.b.x<T, T>, s<T, T>, f_2<T, T> {

    @Override
    public l_2<T> a(g_2<T> upstream) {
        return upstream.b(b_2.b()).a(a_2.a());
    }

    @Override
    public r<T> a(n_2<T> upstream) {
        return upstream.b(b_2.b()).a(a_2.a());
    }

}
