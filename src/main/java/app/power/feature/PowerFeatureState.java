package app.power.feature;

import android.content.Context;

/**
 * 전원 기능의 지원 상태를 표현하는 인터페이스
 */
public interface PowerFeatureState {
    /**
     * 현재 기기에서 해당 전원 기능의 지원 여부를 반환
     * @return 지원 여부, true: 지원, false: 미지원
     */
    boolean isSupported();

    /**
     * 전원 기능의 현재 상태 코드를 반환
     * @param context 안드로이드 문맥
     * @return 전원 기능의 상태 코드
     */
    int getStatus(Context context);

    /**
     * 전원 기능의 상태 코드로부터 해당하는 전원 기능의 상태를 나타내는 텍스트 id를 반환
     * @param statusCode 전원 기능의 상태 코드
     * @return 전원 기능의 상태를 나타내는 텍스트 id
     */
    int getStatusText(int statusCode);

    /**
     * 전원 기능 id로부터 해당하는 전원 기능의 상태 코드를 반환
     * @param featureId 전원 기능 id
     * @return 전원 기능의 상태 코드
     */
    int getStatusCode(int featureId);
}
