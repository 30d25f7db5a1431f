// Stand-in for the cleaning SDK's package filter: a package matches when it is installed with the
// given signing certificate serial (hex), or with any certificate when no serial is given.
package com.alterel.filter;

import android.app.ActivityThread;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.io.ByteArrayInputStream;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

public final class FilterManager {
    private static final FilterManager INSTANCE = new FilterManager();

    private FilterManager() {
    }

    public static FilterManager getInstance() {
        return INSTANCE;
    }

    public boolean match(String packageName, String logoSerial) {
        Context context = ActivityThread.currentApplication();
        if (context == null || packageName == null) {
            return false;
        }
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNING_CERTIFICATES);
            if (logoSerial == null || logoSerial.isEmpty()) {
                return true;
            }
            if (info.signingInfo == null) {
                return false;
            }
            CertificateFactory factory = CertificateFactory.getInstance("X.509");
            for (Signature sig : info.signingInfo.getApkContentsSigners()) {
                X509Certificate cert = (X509Certificate) factory.generateCertificate(new ByteArrayInputStream(sig.toByteArray()));
                if (cert.getSerialNumber().toString(16).equalsIgnoreCase(logoSerial)) {
                    return true;
                }
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }
}
