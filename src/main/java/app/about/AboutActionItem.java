/*
 * Describes one action whose kind chooses both its availability check and the intent it builds:
 * kind 0 opens the about screen, any other kind opens the power share detail screen, and kind 1
 * alone checks a feature property instead of the base availability rule.
 */
package app.about;

import chart.axis.ActionBase;

import android.content.Context;
import android.content.Intent;

import app.compat.DcFeatureConfig;

public final class AboutActionItem extends ActionBase {
    public final int kind;

    public AboutActionItem(int i) {
        super(4);
        this.kind = i;
    }

    @Override // chart.axis.ActionBase
    public boolean isAvailable(Context context) {
        switch (this.kind) {
            case 1:
                return DcFeatureConfig.isPropertyEnabled("power.share.wirless");
            default:
                return super.isAvailable(context);
        }
    }

    @Override // chart.axis.ActionBase
    public final Intent createIntent(Context context) {
        switch (this.kind) {
            case 0:
                Intent intent = new Intent("com.samsung.android.sm.ACTION_ABOUT_ACTIVITY");
                // Pinning the package keeps the implicit action from resolving to an activity in
                // any other app.
                intent.setPackage(context.getPackageName());
                return intent;
            default:
                Intent intent2 = new Intent();
                intent2.setPackage(context.getPackageName());
                intent2.setAction("com.samsung.android.sm.ACTION_POWER_SHARE_START_DETAIL_ACTIVITY");
                return intent2;
        }
    }
}
