/*
 * Asks RoleManager to give the home role to a component's package for the main user. It calls
 * addRoleHolderAsUser through reflection, passing a callback that receives the outcome on the
 * AsyncTask thread pool.
 */
package role.home;

import app.ui.RoleHolderCallback;

import android.app.role.RoleManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.AsyncTask;
import android.os.UserHandle;
import android.util.Log;

import java.lang.reflect.Method;
import java.util.concurrent.Executor;
import java.util.function.Consumer;

import app.compat.UserUtils;
import app.util3.MiscUtils;

public final class HomeRoleRequester {

    private static final String ROLE_HOME = "android.app.role.HOME";
    public final String tag = "VelvaLia.".concat(getClass().getSimpleName());
    public final Context context;
    public final Context appContext;
    public final int userId;

    public HomeRoleRequester(Context context, int userId) {
        this.userId = userId;
        this.context = context;
        this.appContext = context;
    }

    public void requestHomeRole(Context context, ComponentName component) {
        String tag = this.tag;
        try {
            RoleManager roleManager = context.getSystemService(RoleManager.class);
            // Nothing is requested when RoleManager is missing or the home role is unavailable on
            // the device.
            if (roleManager != null && roleManager.isRoleAvailable(ROLE_HOME)) {
                // The callback is passed as the Consumer argument and receives the result of the
                // request.
                RoleHolderCallback callback = new RoleHolderCallback(9, this);
                // The reflective lookup needs these types to match the method's parameters exactly
                // and in this order.
                Class<?>[] paramTypes = {
                        String.class, String.class, int.class,
                        UserHandle.class, Executor.class, Consumer.class
                };
                Method method = MiscUtils.findMethod(RoleManager.class, "addRoleHolderAsUser", paramTypes);
                Log.i(tag, "methodAddRoleHolderAsUser " + method);
                // Arguments in order are the role name, the component's package, flags 0, the main
                // user handle from UserUtils, the executor that runs the callback, and the
                // callback itself. The context passed to this method is used here, not the stored
                // one.
                MiscUtils.invokeSafely(roleManager, null, method,
                        ROLE_HOME,
                        component.getPackageName(),
                        0,
                        UserUtils.getMainUserHandle(context),
                        AsyncTask.THREAD_POOL_EXECUTOR,
                        callback);
            }
        } catch (Exception e) {
            // Any exception during lookup or invocation is logged with its message and not
            // rethrown.
            Log.e(tag, "Exception " + e.getMessage());
        }
    }
}
