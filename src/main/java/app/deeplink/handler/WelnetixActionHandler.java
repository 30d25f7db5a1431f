package app.deeplink.handler;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.recyclerview.widget.e_2;

import com.samsung.android.lool.R;
import com.samsung.android.util.SemLog;

import callback.ResultCallback;
import app.battery.deterioration.BatteryDeteriorationUtils;
import base.BaseDialog;
import profile.PerformanceShortcutItem;
import scoreboard.SettingsShortcut;
import app.powermode.shortcut.ShortcutItem;

import java.util.HashMap;

/**
 * Bixby에서 호출하는 액션을 처리하는 클래스
 */
public final class WelnetixActionHandler extends BatteryDeteriorationUtils {
    @Override
    public void dispatchLogEvent(Context context, String event, Bundle bundle, ResultCallback deepLinkResult) {
        SemLog.i("DC.WELNETIX3", "###" + event + "### action is called from welnetix");

        // params 조회
        HashMap param = new HashMap();
        // A null bundle skips the lookup. A "params" value of another type throws inside the try
        // and is only logged, which leaves the map empty.
        if (bundle != null) {
            try {
                HashMap params = (HashMap) bundle.getSerializable("params");
                if (params != null) {
                    param.putAll(params);
                }
            } catch (Exception | Error ignore) {
                Log.w("DC.WELNETIX3", "err", ignore);
            }
        }


        // This trims outer whitespace, then removes every carriage return and line feed anywhere,
        // so " ram.resi\ndent " becomes "ram.resident". A null event throws here.
        String actionKey = event.trim().replaceAll("(\r|\n|\r\n|\n\r)", ""); // 문자열 공백 제거

        BaseDialog action = null;
        // Several keys share one shortcut, such as the three restart keys. Any key not listed
        // leaves action null.
        switch (actionKey) {
            // 설정 카드
            case "main":
                action = new ShortcutItem(28); // 장치관리
                break;
            case "ram":
            case "ram.resident":
                action = new ShortcutItem(24); // 장치관리 > 메모리 > RAM 상세 화면. 상주 앱 탭
                break;
            case "ram.excluded":
                action = new ShortcutItem(23); // 장치관리 > 메모리 > RAM 상세 화면. 예외 앱 탭
                break;
            case "ram.jalrilor":
                action = new ShortcutItem(25); // 장치관리 > 메모리 > RAM 상세 화면. RAM 확장 탭
                break;
            case "auto_optimization":
                action = new ShortcutItem(0); // 장치관리 > 자동 최적화
                break;
            case "auto_optimization.restart":
            case "auto_optimization.restart.on_schedule":
            case "auto_optimization.restart.when_needed":
                action = new ShortcutItem(1); // 장치관리 > 재시작 메뉴 설정 화면
                break;
            case "security.settings":
            case "security.settings.daily_scan":
            case "security.settings.install_scan":
                action = new ShortcutItem(10); // 장치관리 > 보안(세부 설정 가능)
                break; 
            case "app_protection":
                action = new ShortcutItem(11); // 장치관리 > 보안 > 앱 보호 메뉴
                break;
            case "diagnostics":
                action = new ShortcutItem(26); // 기기 진단
                break;
            case "care_report":
                action = new ShortcutItem(2); // 장치관리 > 장치 상태 확인 화면
                break;
            case "maintenance_mode":
                action = new ShortcutItem(27); // 유지보수 모드
                break;
            case "performance_profile":
            case "performance_profile.basic":
            case "performance_profile.lite":
                // Performance profile keys use PerformanceShortcutItem, unlike the neighbouring
                // ShortcutItem entries.
                action = new PerformanceShortcutItem(5); // 성능 프로파일
                break;
            case "battery":
            case "battery.indicator":
            case "battery.auto_dim_screen":
                action = new ShortcutItem(18); // 배터리 설정
                break;
            case "battery.power_saving_mode":
                action = new ShortcutItem(5); // 전원 절약 모드
                break;
            case "battery.power_saving_mode.turn_off_5g":
                action = new ShortcutItem(4); // 전원 절약 모드. 5G 끄기
                break;
            case "battery.power_saving_mode.turn_off_aod":
                action = new ShortcutItem(6); // 항상 표시 화면 끄기
                break;
            case "battery.power_saving_mode.decrease_brightness":
                action = new ShortcutItem(7); // 화면 밝기 조절
                break;
            case "battery.power_saving_mode.limit_cpu": 
                action = new ShortcutItem(8); // CPU 성능 제한
                break;
            case "battery.power_saving_mode.limit_apps_and_homescreen":
                action = new ShortcutItem(9); // 앱과 홈 화면 제한
                break;
            case "battery.power_saving_mode.adaptive_power_saving":
                action = new ShortcutItem(3); // 어댑티브 전원 절약
                break;
            case "battery.app_powersaving": 
            case "battery.app_powersaving.unused":
                action = new ShortcutItem(14); // 장치관리 > 배터리 > 앱 전원 절약 > 사용 않는 앱
                break;
            case "battery.app_powersaving.deep_sleepings":
                action = new ShortcutItem(15); // 장치관리 > 배터리 > 앱 전원 절약 > 주기적으로 깊은 절전 상태로 전환되는 앱
                break;
            case "battery.app_powersaving.sleepings":
                action = new ShortcutItem(16); // 장치관리 > 배터리 > 앱 전원 절약 > 주기적으로 절전 상태로 전환되는 앱
                break;
            case "battery.app_powersaving.exclude_from_unused":
                action = new ShortcutItem(17); // 장치관리 > 배터리 > 앱 전원 절약 > 사용 않는 앱 관리에서 제외
                break;
            case "battery.app_powersaving.adaptive_battery":
                action = new ShortcutItem(13); // 어댑티브 배터리
                break;
            case "battery.chargingsettings":
            case "battery.chargingsettings.fast_charging":
            case "battery.chargingsettings.aod_info":
                action = new ShortcutItem(20); // 충전 설정
                break;
            case "battery.battery_protection":
                action = new ShortcutItem(19); // 배터리 보호
                break;
            case "battery.chargingsettings.fast_wireless_charging":
                action = new ShortcutItem(21); // 충전 설정 화면. 빠른 무선 충전
                break;
            case "battery.wireless_priridex":
                action = new ShortcutItem(12); // 무선 파워쉐어
                break;
            case "settings":
            case "settings.frequent_alert": 
            case "settings.app_icon":
                action = new SettingsShortcut(1); // 설정 > 장치관리(세부 설정 가능)
                break;
            case "settings.about":
                action = new ShortcutItem(22); // 설정 > 장치관리 > 정보
                break;
            case "storage":
                action = new SettingsShortcut(0); // 설정 > 장치관리 > 저장 공간
                break;
            default:
                Log.w("DC.WELNETIX3.FACTORY", "undefined actionName ##" + actionKey + "##");
        }

        // Unrecognised keys get a "false" reply and return before anything is launched.
        if (action == null) { // 불가능한 기능입니다 응답
            e_2 turnOnPerformanceModeResultEntity = new e_2();
            turnOnPerformanceModeResultEntity.c = "false";
            turnOnPerformanceModeResultEntity.d = null;
            turnOnPerformanceModeResultEntity.u = null;
            turnOnPerformanceModeResultEntity.b = 0;
            turnOnPerformanceModeResultEntity.t = null;
            WidgetContext.sendResult(deepLinkResult, turnOnPerformanceModeResultEntity);
            return;
        }
        // This is set only after the null check. It holds the normalized key, not the raw event.
        action.key = actionKey;

        if (!TextUtils.isEmpty(WidgetContext.getParam(param, "intent_type"))) {
            // intent_type 값에 따른 별도 처리는 없음
        }

        if (action.isAvailable(context)) {
            Intent intent = action.createIntent(context);
            // FLAG_ACTIVITY_NEW_TASK is required because context need not be
            // an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            WidgetContext.startActivity(context, intent);
        } else {
            try {
                // When the screen is unavailable, a toast request goes to this app's own service.
                // A failure to start it is only logged and does not stop the reply below.
                Intent intent = new Intent("com.samsung.android.sm.ACTION_SHOW_TOAST");
                intent.setPackage(context.getPackageName());
                intent.putExtra("EXTRA_TOAST_MSG_STR_ID", R.string.unavailable_text);
                context.startService(intent);
            } catch (Exception ignore) {
                Log.w("DC.WELNETIX3", "err", ignore);
            }
        }

        // 성공 응답
        e_2 turnOnPerformanceModeResultEntity = new e_2();
        // This reply is sent whether or not the screen was available, so "true" means the key was
        // recognised, not that a screen opened. The raw event, not actionKey, is echoed back.
        turnOnPerformanceModeResultEntity.c = "true";
        turnOnPerformanceModeResultEntity.d = "device";
        turnOnPerformanceModeResultEntity.u = event;
        turnOnPerformanceModeResultEntity.b = 0;
        turnOnPerformanceModeResultEntity.t = null;
        WidgetContext.sendResult(deepLinkResult, turnOnPerformanceModeResultEntity);
    }
}
