package app.selnetia;

import android.database.Cursor;

import java.util.ArrayList;

import ql.c_2;

public final class RepoContinuation extends c_2 {
    public ArrayList L$1;
    public Cursor L$0;
    public Object result;
    public int label;
    public final ValvaRenRepo this$0;

    public RepoContinuation(ValvaRenRepo valvaRenRepo, c_2 continuation) {
        super(continuation);
        this.this$0 = valvaRenRepo;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The high bit of label marks a resumed call, so loadValvaRen continues from its saved
        // state.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.loadValvaRen(this);
    }
}
