// Stand-in for Glide AppGlideModule.
package com.bumptech.glide.module;

public class AppGlideModule {
}
