package com.samsung.android.sm.score.model.optimisation;

import android.content.Context;

import com.samsung.android.sm.score.model.optimisation.callback.OptimisationListener;

import java.util.ArrayList;

/**
 * One optimiser per process. {@link #prepare} names the item types to optimise (null for all) and
 * the listener; {@link #optimise} runs on the caller's thread and then tells the listener.
 */
public final class Optimizer {
    private static Optimizer instance;

    private final Context context;
    private ArrayList<Integer> types;
    private OptimisationListener listener;

    private Optimizer(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized Optimizer getInstance(Context context) {
        if (instance == null) {
            instance = new Optimizer(context);
        }
        return instance;
    }

    public synchronized void prepare(ArrayList<Integer> types, OptimisationListener listener) {
        this.types = types;
        this.listener = listener;
    }

    public ArrayList<Integer> getTypes() {
        return types;
    }

    public void optimise() {
        OptimisationListener done;
        synchronized (this) {
            done = listener;
            listener = null;
        }
        if (done != null) {
            done.onOptimisationCompleted();
        }
    }
}
