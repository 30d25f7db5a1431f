package com.samsung.android.sm.common.constants;

/** The security provider URIs under the name some screens import (common.security.ProviderUris). */
public final class ProviderUris extends com.samsung.android.sm.common.security.ProviderUris {
    private ProviderUris() {
    }
}
