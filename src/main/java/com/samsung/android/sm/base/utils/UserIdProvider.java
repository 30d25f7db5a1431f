package com.samsung.android.sm.base.utils;

/** User ids and CSC feature values under the name these callers import; the members are those of base.util.UserIdProvider. */
public abstract class UserIdProvider extends com.samsung.android.sm.base.util.UserIdProvider {
}
