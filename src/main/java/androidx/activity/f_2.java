/*
 * Runnable that performs one of six deferred actions, picked by the kind code a. The actions are
 * delivering an activity result, reporting an intent-sender failure, updating a bottom sheet,
 * setting text on lazily created state, starting an intent, or posting a notification. c and d
 * hold the action's two objects, and b holds its integer id. The typed constructors fix kinds 4
 * and 2.
 */
package androidx.activity;

import android.app.Notification;
import android.content.Intent;
import android.content.IntentSender;
import android.view.View;

import androidx.work.impl.foreground.SystemForegroundService;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class f_2 implements Runnable {

    public final int a;
    public final Object d;
    public final Object c;
    public final int b;

    public f_2(Object var,int id2,Object var2,int kind){
        this.a=kind;
        this.c=var;
        this.b=id2;
        this.d=var2;
    }

    public f_2(int id2,Intent intent2,q6.h h){
        this.a=4;
        this.d=h;
        this.c=intent2;
        this.b=id2;
    }

    public f_2(BottomSheetBehavior behavior,View v,int id2){
        this.a=2;
        this.c=behavior;
        this.d=v;
        this.b=id2;
    }

    @Override
    public final void run(){
        switch(this.a)
        {
            case 0: {
                e.g_2 registry=(g_2)this.c;
                Object result=((l7.d_2) this.d).a;
                // registry.a maps request code b to a key; an unknown code drops the result.
                String key=(String)registry.a.get(this.b);
                if(key !=null){
                    e.e_2 entry=(e.e_2) registry.e.get(key);
                    if(entry != null){
                        e.a_2 callback=entry.a;
                        if(callback != null){
                            // The callback fires only while the key is still in registry.d; if it
                            // was already removed, the result is discarded without being stored.
                            if(registry.d.remove(key)){
                                callback.b(result);
                            }
                            return;
                        }
                    }
                    // no live callback: keep the result until one is registered
                    registry.g.remove(key);
                    registry.f.put(key,result);
                }
                return;
            }
            case 1: {
                String svc="androidx.activity.result.contract.action.INTENT_SENDER_REQUEST";
                String legacy="androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION";

                g_2 as = (g_2)this.c;
                IntentSender.SendIntentException val2 = (IntentSender.SendIntentException) this.d;
                Intent sendi2=new Intent().setAction(svc).putExtra(legacy,val2);
                // Reports the failure for request b with result code 0, carrying the exception in
                // the intent extra.
                as.a(this.b,0,sendi2);
                return;
            }
            case 2: {
                BottomSheetBehavior thisbottom = (BottomSheetBehavior) this.c;
                View vview= (View) this.d;
                int btmid = BottomSheetBehavior.v0;
                thisbottom.F(vview,this.b,false);
                return;
            }
            case 3: {
                l.q_2 tstate = ((l.l_2)this.c).a;
                // The state object is created on first use with argument 23, then reused.
                if(tstate.c == null){
                    tstate.c=new l.o_2(23);
                }
                tstate.c.S(this.b,(CharSequence) this.d);
                return;
            }
            case 4: {
                Intent ii=(Intent)this.c;
                q6.h starter=(q6.h)this.d;
                starter.a(ii,this.b);
                return;
            }
            // Any kind other than 0 to 4 lands here, so an unexpected kind fails on the cast.
            default: {
                SystemForegroundService ssv = (SystemForegroundService)this.c;
                Notification val =(Notification) this.d;
                ssv.t.notify(this.b,val);
                return;
            }
        }
   }
}
