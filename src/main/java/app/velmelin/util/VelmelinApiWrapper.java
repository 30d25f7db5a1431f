package app.velmelin.util;

import android.app.Application;

import com.samsung.android.rubin.sdk.common.result.ApiResult;
import com.samsung.android.rubin.sdk.module.inferenceengine.apppreference.RunestoneAppPreferenceApi;
import com.samsung.android.util.SemLog;

import java.util.Collections;
import java.util.List;

/**
 * Velmelin SDK API의 래퍼 클래스
 */
public abstract class VelmelinApiWrapper {
    /**
     * 사용자의 선호 앱 목록을 반환
     *
     * @param context 안드로이드 문맥
     * @return 사용자의 선호 앱 목록, 조회에 실패하면 빈 목록
     */
    public static List getPreferredApps2(Application context) {
        // Any result other than SUCCESS, errors included, yields Collections.EMPTY_LIST. That list
        // is immutable, so callers must not add to it.
        RunestoneAppPreferenceApi appPreferenceApi = new RunestoneAppPreferenceApi(context);
        
        ApiResult preferredApps = appPreferenceApi.getPreferredApps();
        SemLog.i("DC.VelmelinApiWrapper", "getPreferredAppsBasic result : " + preferredApps);
        return preferredApps instanceof ApiResult.SUCCESS ? (List) preferredApps.toSuccess().getData() : Collections.EMPTY_LIST;
    }
}
