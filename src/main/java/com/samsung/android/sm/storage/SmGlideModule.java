package com.samsung.android.sm.storage;

import com.bumptech.glide.module.AppGlideModule;

/**
 * Customized glide module for lool.
 */
public class SmGlideModule extends AppGlideModule {
}
