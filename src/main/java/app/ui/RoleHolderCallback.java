package app.ui;

import android.util.Log;

import java.util.function.Consumer;

import role.home.HomeRoleRequester;

/**
 * Hears whether adding a role holder succeeded. Kind 9: the home role request of a
 * HomeRoleRequester, whose tag the result is logged under.
 */
public final class RoleHolderCallback implements Consumer {
    public final int kind;
    public final Object owner;

    public RoleHolderCallback(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void accept(Object result) {
        HomeRoleRequester requester = (HomeRoleRequester) this.owner;
        Log.i(requester.tag, "addRoleHolderAsUser result " + result);
    }
}
