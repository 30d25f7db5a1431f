package app.zalbemex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.devicesecurity.SecurityUris;
import app.request.queue.AlreToConfig;

/** The automation test screen; its pages are raised by requests to the security bridge. */
public class AutomationTestActivity extends Activity {

    /** A test page of the security service, raised by its action. */
    public static final class TestPage {
        public final String action;

        public TestPage(String action) {
            this.action = action;
        }

        /** Forwards the action to the security bridge, as its other test requests are. */
        public void sendBroadcast(Context context) {
            Intent intent = new Intent(action);
            intent.setPackage(AlreToConfig.resolveConfigPackageName());
            Bundle bundle = new Bundle();
            bundle.putParcelable("fwdedIntent", intent);
            context.getContentResolver().call(SecurityUris.bridgeUri, action, null, bundle);
        }
    }

    /** The third-party EULA alert of the security service. */
    public static final TestPage FREQUENT_ALERT_PAGE =
            new TestPage("com.samsung.android.sm.security.service.ACTION_EULA_NOTIFICATION");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
