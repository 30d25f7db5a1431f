// Stand-in for AndroidX InputContentInfoCompat: the platform InputContentInfo (content from a keyboard).
package androidx.core.view.inputmethod;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;

public final class InputContentInfoCompat {
    private final InputContentInfo info;

    public InputContentInfoCompat(Uri contentUri, ClipDescription description, Uri linkUri) {
        this.info = new InputContentInfo(contentUri, description, linkUri);
    }

    private InputContentInfoCompat(InputContentInfo info) {
        this.info = info;
    }

    public static InputContentInfoCompat wrap(Object info) {
        return info == null ? null : new InputContentInfoCompat((InputContentInfo) info);
    }

    public Object unwrap() {
        return info;
    }

    public Uri getContentUri() {
        return info.getContentUri();
    }

    public ClipDescription getDescription() {
        return info.getDescription();
    }

    public Uri getLinkUri() {
        return info.getLinkUri();
    }

    public void requestPermission() {
        info.requestPermission();
    }

    public void releasePermission() {
        info.releasePermission();
    }
}
