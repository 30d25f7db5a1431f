/*
 * When a context becomes available, runs the static m_2.f on the held activity and ignores the
 * context.
 */
package androidx.activity;

import android.content.Context;

public final class e_2 implements d.b_2 {

    public final m_2 a;

    public e_2(m_2 var1){
        this.a=var1;
    }

    @Override
    public final void onContextAvailable(Context var){
        m_2 activity=this.a;
        m_2.f(activity);
    }

}
