/*
 * Asks the system to make the package of a given component the holder of the home role, calling
 * RoleManager's addRoleHolderAsUser through reflection. The request is made only when RoleManager
 * is present and reports the home role available. The result goes to an ActionConsumer bound to
 * this setter, run on AsyncTask's thread pool. Any exception is logged under the instance's tag
 * and not rethrown.
 */
package security.role;

import android.app.role.RoleManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.AsyncTask;
import android.os.UserHandle;
import android.util.Log;

import com.samsung.android.sm.security.ui.ActionConsumer;

import java.lang.reflect.Method;
import java.util.concurrent.Executor;
import java.util.function.Consumer;

import platform.AdRestrictionHelper;

import util.common.CommonUtils;

public final class HomeRoleHolderSetter {
    public final Context appContext;
    public final String logTag;
    public final Context context;
    public final int requestCode;

    public HomeRoleHolderSetter(Context context, int requestCode) {
        this.requestCode = requestCode;
        this.context = context;
        // The tag combines a fixed prefix with the runtime class name, so subclasses log under
        // their own name.
        this.logTag = "VelvaLia." + getClass().getSimpleName();
        this.appContext = context;
    }

    public void addHomeRoleHolder(Context context, ComponentName componentName) {
        String str = this.logTag;
        try {
            RoleManager roleManager = context.getSystemService(RoleManager.class);
            if (roleManager != null && roleManager.isRoleAvailable("android.app.role.HOME")) {
                String roleName = "android.app.role.HOME";
                ActionConsumer consumer = new ActionConsumer(5, this);
                // addRoleHolderAsUser is a hidden API, so it is called through reflection
                Method roleHolderMethod = CommonUtils.getMethodSafely(RoleManager.class, "addRoleHolderAsUser", new Class[]{String.class, String.class, Integer.TYPE, UserHandle.class, Executor.class, Consumer.class});
                // The logged method can be null if the lookup found nothing.
                Log.i(str, "methodAddRoleHolderAsUser " + roleHolderMethod);
                // Arguments follow the looked-up signature: role name, the component's package,
                // flags 0, the context's user handle, the executor and the result consumer; the
                // target is the RoleManager instance.
                CommonUtils.invokeMethodOrDefault(roleManager, null, roleHolderMethod, new Object[]{roleName, componentName.getPackageName(), 0, AdRestrictionHelper.getUserHandle(context), AsyncTask.THREAD_POOL_EXECUTOR, consumer});
            }
        } catch (Exception e) {
            Log.e(str, "Exception " + e.getMessage());
        }
    }
}
