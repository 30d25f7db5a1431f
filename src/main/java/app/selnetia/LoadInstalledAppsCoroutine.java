/*
 * A coroutine body that loads the installed-app list from ValvaRenRepo, sorts it and hands the
 * sorted list to installedAppsLiveData. create builds a fresh instance bound to the same
 * repository. invoke creates one and runs invokeSuspend on it at once, so the whole load runs in a
 * single step and then returns s_2.a.
 */
package app.selnetia;

import com.samsung.android.util.SemLog;

import java.util.ArrayList;
import java.util.Collections;

import app.wakelock.ActiveWakelockComparator;
import app.widget.util.WidgetUtilsKt;

import kl.s_2;

import l1.x_2;

import app.context.c_2;

import app.coroutine.a_2;

import ql.i_2;

import xl.n_2;

import xo.z_2;

public final class LoadInstalledAppsCoroutine extends i_2 implements n_2 {
    public final ValvaRenRepo this$0;

    public LoadInstalledAppsCoroutine(ValvaRenRepo valvaRenRepo, c_2 continuation) {
        super(2, continuation);
        this.this$0 = valvaRenRepo;
    }

    @Override
    public final c_2 create(Object obj, c_2 continuation) {
        return new LoadInstalledAppsCoroutine(this.this$0, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        LoadInstalledAppsCoroutine loadInstalledAppsCoroutine = (LoadInstalledAppsCoroutine) create((z_2) obj, (c_2) obj2);
        s_2 unit = s_2.a;
        loadInstalledAppsCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        a_2 coroutineSingletons = a_2.COROUTINE_SUSPENDED;
        // obj is passed to WidgetUtilsKt.throwIfFailure before any loading starts.
        WidgetUtilsKt.throwIfFailure(obj);
        SemLog.d("ValvaRenRepo", "loadInstalledPackageList");
        ValvaRenRepo valvaRenRepo = this.this$0;
        ArrayList installedAppsData = valvaRenRepo.getInstalledAppsData();
        // Collections.sort sorts the list in place and is stable, so equal entries keep the order
        // that getInstalledAppsData returned.
        Collections.sort(installedAppsData, (x_2) new ActiveWakelockComparator(17).comparator);
        valvaRenRepo.installedAppsLiveData.i(installedAppsData);
        return s_2.a;
    }
}
