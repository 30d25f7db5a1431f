/*
 * Executor that runs submitted work on a later draw of the activity's decor view. onDraw runs and
 * clears the pending runnable. Once the fully drawn reporter's flag is set, or ten seconds pass
 * with nothing pending, it clears c and posts run(), which removes this draw listener.
 */
package androidx.activity;

import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewTreeObserver;

public final class l_2 implements k_2, ViewTreeObserver.OnDrawListener, Runnable{

    public Runnable b;
    public final m_2 d;
    public final long a;
    public boolean c;

    public l_2(m_2 ac){
        this.d=ac;
        // stop listening for draws after ten seconds without pending work
        this.a=SystemClock.uptimeMillis() + 10000L;
        this.c=false;
    }

    @Override
    public final void execute(Runnable runnable){
        View myview;
        this.b=runnable;
        myview=this.d.getWindow().getDecorView();
        // With c set, a redraw is requested directly: invalidate on the main thread,
        // postInvalidate from any other thread.
        if(this.c){
            if(Looper.myLooper()==Looper.getMainLooper()){
                myview.invalidate();
            } else {
                myview.postInvalidate();
            }
        }else {
            myview.postOnAnimation(new a7.a_2(5, this));
        }

    }

    @Override
    public final void onDraw(){
        Runnable pending=this.b;
        if(pending != null){
            pending.run();
            this.b=null;

            o_2 myrenderer=this.d.mFullyDrawnReporter;
            boolean safe;
            synchronized (myrenderer.a) {
                safe=myrenderer.b;
            }

            if(safe){
                this.c=false;
                // Removal is posted rather than done here because a draw listener cannot be
                // removed while a draw is being dispatched.
                this.d.getWindow().getDecorView().post(this);
            }
        } else if(SystemClock.uptimeMillis() > this.a){
            this.c=false;
            this.d.getWindow().getDecorView().post(this);
        }

    }

    @Override
    public final void run(){
        this.d.getWindow().getDecorView().getViewTreeObserver().removeOnDrawListener(this);
    }


    /** Asks the activity this executor reports for to rebuild its options menu. */
    public final void invalidateMenu(){
        this.d.invalidateOptionsMenu();
    }
}
