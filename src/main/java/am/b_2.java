/*
 * Gives each thread its own object on first get(), chosen by the kind code a: a Random, a
 * dispatcher built from the thread's Choreographer and Looper, a PathMeasure, a Path, or a
 * float[4]. Because every thread holds its own copy, callers can reuse it without locking.
 */
package am;

import android.graphics.Path;
import android.graphics.PathMeasure;
import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;

import androidx.core.os.HandlerCompat;

import f1.n0_2;

import java.util.Random;

import app.backup.g_2;

public final class b_2 extends ThreadLocal {
    public final int a;

    public b_2(int arg1){
        super();
        this.a=arg1;
    }

    @Override
    public final Object initialValue(){
        switch(this.a){
            case 0:
                return new Random();
            case 1: {
                Object companion = n0_2.B;
                Choreographer chor = Choreographer.getInstance();
                Looper looper = Looper.myLooper();
                // Case 1 works only on a thread that has a Looper.
                if(looper==null){
                    throw new IllegalStateException("no Looper on this thread");
                }
                Handler handlerinst = HandlerCompat.createAsync(looper);
                n0_2 dispatcher = new n0_2(chor,handlerinst);
                return g_2.N(dispatcher, dispatcher.A);
            }
            case 2:
                return new PathMeasure();
            // Kinds 3 and 4 each hold a separate Path for each thread.
            case 3:
                return new Path();
            case 4:
                return new Path();
            default:
               return new float[4];
        }
    }
}
