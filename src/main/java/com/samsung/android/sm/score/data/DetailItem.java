/*
 * Holds one scored entry that can be cloned, sorted by score, compared and written to a Parcel.
 * Ordering uses score alone, while equals and hashCode both use score plus pkgUid, so equal items
 * hash alike. writeToParcel turns the icon into PNG bytes, and the reader behind CREATOR has to
 * take the fields back in the written order.
 */
package com.samsung.android.sm.score.data;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

import com.samsung.android.sm.core.data.PkgUid;

import java.io.ByteArrayOutputStream;
import java.util.Objects;

import parcel.ParcelCreator;

public class DetailItem implements Parcelable, Comparable, Cloneable {
    public static final Parcelable.Creator<DetailItem> CREATOR = new ParcelCreator(26);
    public Drawable icon;
    public String label;
    public PkgUid pkgUid;
    public int score;
    public long timestamp;
    public int type;
    public int issueCount;
    public int rank;
    public int status;

    @Override
    public final DetailItem clone() {
        try {
            DetailItem detail = (DetailItem)super.clone();
            detail.timestamp = this.timestamp;
            detail.score = this.score;
            detail.label = this.label;
            detail.icon = this.icon;
            detail.type = this.type;
            detail.pkgUid = this.pkgUid;
            return detail;
        }
        catch (CloneNotSupportedException e) {
            long time = this.timestamp;
            int score = this.score;
            String text = this.label;
            DetailItem clone = new DetailItem();
            clone.timestamp = time;
            clone.score = score;
            clone.label = text;
            clone.icon = null;
            clone.type = -1;
            clone.pkgUid = null;
            clone.issueCount = -1;
            return clone;
        }
    }

    @Override
    public final int compareTo(final Object o) {
        // Ascending by score only; a non-DetailItem argument throws ClassCastException and a null
        // one throws NullPointerException.
        return Integer.compare(this.score, ((DetailItem)o).score);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(final Object o) {
        return this == o || (o instanceof DetailItem && this.score == ((DetailItem)o).score && Objects.equals(this.pkgUid, ((DetailItem)o).pkgUid));
    }

    @Override
    public final int hashCode() {
        final int score = this.score;
        final PkgUid pkgUid = this.pkgUid;
        int hashCode;
        if (pkgUid != null) {
            hashCode = pkgUid.hashCode();
        }
        else {
            hashCode = 0;
        }
        // Example: score 5 with a null pkgUid gives 5 * 31 + 0 = 155.
        return score * 31 + hashCode;
    }

    @Override
    public final void writeToParcel(final Parcel parcel, final int n) {
        // Only timestamp, score, label, icon, type and pkgUid are written; issueCount, rank and
        // status are not.
        parcel.writeLong(this.timestamp);
        parcel.writeInt(this.score);
        parcel.writeString(this.label);
        if (this.icon != null) {
            // The icon is drawn at its intrinsic size into an ARGB_8888 bitmap, and createBitmap
            // rejects a width or height below 1, so the drawable must report a real size;
            // setBounds also changes the icon's own bounds.
            final int intrinsicWidth = this.icon.getIntrinsicWidth();
            final int intrinsicHeight = this.icon.getIntrinsicHeight();
            final Bitmap bitmap = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888);
            final Canvas canvas = new Canvas(bitmap);
            this.icon.setBounds(0, 0, intrinsicWidth, intrinsicHeight);
            this.icon.draw(canvas);
            final ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            final byte[] byteArray = outputStream.toByteArray();
            parcel.writeInt(byteArray.length);
            parcel.writeByteArray(byteArray);
        }
        else {
            // A null icon writes a zero length and a null array in the same slots, keeping the
            // later fields aligned.
            parcel.writeInt(0);
            parcel.writeByteArray(null);
        }
        parcel.writeInt(this.type);
        parcel.writeParcelable(this.pkgUid, n);
    }
}
