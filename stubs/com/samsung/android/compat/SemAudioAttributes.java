// Stand-in for the phone platform's AudioAttributes.Builder.semAddAudioTag: the tag only names the
// sound for the platform's policies, so the builder is returned unchanged.
package com.samsung.android.compat;

import android.media.AudioAttributes;

public final class SemAudioAttributes {
    private SemAudioAttributes() {}

    public static AudioAttributes.Builder semAddAudioTag(AudioAttributes.Builder builder, String tag) {
        return builder;
    }
}
