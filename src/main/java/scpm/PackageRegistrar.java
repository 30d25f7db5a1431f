/*
 * Registers a package by sending a Bundle with its name, app id and signature to the inherited a
 * call. That call gets the method name "register" and the caller's package name, and its return
 * value is converted with ResultUtils.toResult. Any exception is logged and returned as an l_2
 * that carries the exception message.
 */
package scpm;

import android.content.Context;
import android.os.Bundle;

import androidx.recyclerview.widget.b0_2;

import util.ResultUtils;

import com.google.android.material.textfield.l_2;

public final class PackageRegistrar extends b0_2 {

    public PackageRegistrar(Context application_context, String str) {
        super(application_context, str);
    }

    public l_2 registerPackage() {
        // The log tag is the inherited a_3 field, so a_3 must hold a String.
        String str = (String) this.a_3;
        ScpmLog.logInfo(str, "register : com.samsung.android.lool, appId : YOUR_APP_ID");
        try {
            Bundle bundle = new Bundle();
            bundle.putString("packageName", "com.samsung.android.lool");
            bundle.putString("appId", "YOUR_APP_ID");
            bundle.putString("appSignature", "YOUR_APP_SIGNATURE");
            // The inherited b field is cast to Context to get the caller's own package name.
            return ResultUtils.toResult(a("register", ((Context) this.b).getPackageName(), bundle));
        } catch (Exception e) {
            ScpmLog.logError(str, "cannot register package : " + e.getMessage());
            return new l_2("There is an exception, please check  { " + e.getMessage() + "}", 2, null, 90000000);
        }
    }
}
