package app.welnetix;

import app.welnetix.action.WelnetixAction;

import il.k_2;

import jl.n0_2;

public abstract class WelnetixApiRegistry {

    /**
     * Maps each Welnetix API method name to its action; names not listed here have no entry.
     */
    public static final Object apiHandlers = n0_2.H0(new k_2[]{new k_2("welnetix_getScreenLayout", WelnetixAction.SCREEN_LAYOUT), new k_2("welnetix_getUserGuide", WelnetixAction.USER_GUIDE), new k_2("welnetix_updateUserGuideState", WelnetixAction.UPDATE_USER_GUIDE_STATE)});
}
