package app.power.feature;

import android.content.Context;

/**
 * 전원 기능의 상태를 변경할 수 있는 인터페이스
 */
public interface PowerFeatureToggle {
    /**
     * 전원 기능의 상태를 변경
     * @param context 안드로이드 문맥
     * @param newState 변경할 상태; true: 활성화, false: 비활성화
     */
    void setEnabled(Context context, boolean newState);

    /**
     * 전원 기능의 상태를 새로고침
     * @param context 안드로이드 문맥
     */
    void refresh(Context context);
}
