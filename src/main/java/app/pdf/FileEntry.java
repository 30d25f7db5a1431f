/*
 * Extends its superclass with a file descriptor and a path. Note that the constructor passes its
 * arguments to super in the order (s, i, s1, j), not in its own order.
 */
package app.pdf;

import android.os.ParcelFileDescriptor;

import com.google.android.material.textfield.l_2;

public final class FileEntry extends l_2
{

    public final ParcelFileDescriptor fileDescriptor;
    public final String path;

    public FileEntry(int i, int j, String s, String s1, String s2, ParcelFileDescriptor parcelfiledescriptor)
    {
        super(s, i, s1, j);
        fileDescriptor = parcelfiledescriptor;
        path = s2;
    }
}
