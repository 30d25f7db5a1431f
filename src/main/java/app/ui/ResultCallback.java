/*
 * Routes a scan result, cast to TaggedValue, to one of the fragment's static handlers by action
 * code: 0 virus, 1 app, 2 storage, any other code cache.
 */
package app.ui;

import app.scan2.TaggedValue;

public final class ResultCallback implements v3.c0_2 {

    public final int action;
    public final MemoryMainFragment fr;

    public ResultCallback(MemoryMainFragment fragment ,int act){
        action=act;
        fr=fragment;
    }

    @Override
    public final void b(Object arg){
        MemoryMainFragment param;
        TaggedValue scanValue;
        scanValue=(TaggedValue)arg;
        param=fr;
        switch(action){

            case 1:
                MemoryMainFragment.onAppScanResult(param,scanValue);
                break;
            case 2:
                MemoryMainFragment.onStorageScanResult(param,scanValue);
                break;
            // Although written before case 0, default applies only to codes other than 0, 1 and 2.
            default:
                MemoryMainFragment.onCacheScanResult(param,scanValue);
                break;
            case 0:
                MemoryMainFragment.onVirusScanResult(param,scanValue);
                break;
        }
    }

}
