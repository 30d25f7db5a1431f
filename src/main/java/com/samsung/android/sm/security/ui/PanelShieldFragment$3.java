/*
 * Handles a link span inside the security EULA text for PanelShieldFragment. Clicks are routed by
 * the second URL argument, not by the span URL passed to super. The fragment and
 * DeviceSecurityDbUtils held by the span supply the activity and the link openers.
 */
package com.samsung.android.sm.security.ui;

import android.content.Intent;
import android.net.Uri;
import android.text.style.URLSpan;
import android.view.View;

import app.devicesecurity.DeviceSecurityDbUtils;
import eula.EulaTextResources;
import app.glance2.GlanceHelper;
import protection.DeviceProtectionChecker;

class PanelShieldFragment$3 extends URLSpan {
    public final PanelShieldFragment fragment;
    public final DeviceSecurityDbUtils analytics;
    public final String url;

    public PanelShieldFragment$3(PanelShieldFragment panelShieldFragment, String str, String str2, DeviceSecurityDbUtils dbUtils) {
        super(str);
        this.fragment = panelShieldFragment;
        this.url = str2;
        this.analytics = dbUtils;
    }

    @Override
    public final void onClick(View view) {
        // Does nothing once the fragment has no activity. Without in-app link support, the raw URL
        // is opened in a VIEW activity. Otherwise the privacy URL selects links[1] or the privacy
        // notice key, and any other URL selects links[0] or the terms key. shouldOpenLinkDirectly
        // then decides between opening that link and opening the EULA activity.
        if (this.fragment.activity != null) {
            if (!GlanceHelper.isInAppLinkSupported()) {
                Uri uri = Uri.parse(this.url);
                Intent intent = new Intent("android.intent.action.VIEW", uri);
                this.fragment.activity.startActivity(intent);
                return;
            }
            boolean isPrivacyPolicyUrl = "welratia_oneui9://dc.security.mcafee/privacy".equals(this.url);
            if (DeviceProtectionChecker.shouldOpenLinkDirectly(this.fragment.activity)) {
                String[] links = EulaTextResources.links;
                this.analytics.openUrlFromValue(isPrivacyPolicyUrl ? links[1] : links[0]);
                return;
            }
            String str = "security_engine_term_and_condition";
            if (isPrivacyPolicyUrl) {
                str = "security_engine_privacy_notice";
            }
            this.analytics.openEulaActivity(str);
        }
    }
}
