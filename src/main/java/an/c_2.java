/*
 * Deferred action that, when invoked, derives options from the stored ones and returns what the
 * object in a.c gives for scope b and those options.
 */
package an;

import co.b0_2;
import co.m0_2;

import mm.s0_2;

import app.reflect2.p_2;

import app.monitor.m_2;

public final class c_2 implements xl.a_2 {
    public final m_2 a;
    public final s0_2 b;
    public final a_2 c;
    public final m0_2 d;
    public final p_2 t;

    public c_2(m_2 cfg,s0_2 scope2,a_2 options2,m0_2 repo,p_2 tmr){
        a=cfg;
        b=scope2;
        c=options2;
        d=repo;
        t=tmr;
    }

    @Override
    public final Object invoke(){
        ck.b_2 role;
        mm.h reader;
        b0_2 msg;
        a_2 options2;
        role=(ck.b_2)a.c;
        reader=d.k();
        msg = reader != null ? reader.m() : null;
        // A null reader leaves msg null; msg is applied first, then t.d(), each in a separate
        // a_2.a copy with its own mask.
        options2=a_2.a(c,null,false,null,msg,31);
        options2=a_2.a(options2,null,t.d(),null,null,59);
        return role.A(b,options2);
    }
}
