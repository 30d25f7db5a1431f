/*
 * Base dialog fragment that places its dialog next to an anchor, which may be a View, a Preference
 * or a Rect. Subclasses supply the layout-change listener hooks. The base class registers the
 * listener when the dialog is created and removes it on dismiss, so each listener lives only as
 * long as one shown dialog. updateAnchorView turns the anchor into a screen point and passes it to
 * the platform anchoring helpers.
 */
package com.samsung.android.sm.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.preference.Preference;

import app.compat.GlobalCompat;

public abstract class AnchoredDialogFragment extends DialogFragment {
    protected AlertDialog mDialog;
    protected Context mContext;
    /**
     * Expected to be a View, Preference or Rect; updateAnchorView ignores any other type and null.
     */
    protected Object mAnchor;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Registered before the dialog is built so that subclasses can reposition it on layout
        // changes; onDismiss removes it again.
        addOnLayoutChangeListener();
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        removeOnLayoutChangeListener();
        super.onDismiss(dialogInterface);
    }

    public abstract void addOnLayoutChangeListener();

    public abstract void removeOnLayoutChangeListener();

    public void setAnchor(Object anchor) {
        mAnchor = anchor;
    }

    public void updateAnchorView(Dialog dialog, Object anchor) {
        if (null != anchor) {
            if (anchor instanceof View) {
                View anchorView = (View) anchor;
                if (null != dialog) {
                    GlobalCompat.setDialogAnchorView(dialog, anchorView);
                }
            } else if (anchor instanceof Preference) {
                Preference pref = (Preference) anchor;
                if (null != dialog) {
                    int[] posAnchor = new int[2];
                    Rect visibleRect = new Rect();

                    // If l0 is null, the rect stays empty and gives the point (0, 0), which the
                    // check below rejects, so no anchor is set.
                    if(pref.l0 != null) pref.l0.getGlobalVisibleRect(visibleRect);

                    // Anchor at the horizontal center of the bottom edge.
                    posAnchor[0] = visibleRect.left + (visibleRect.width() / 2);
                    posAnchor[1] = visibleRect.bottom;
                    // A point with x or y at zero or below is skipped; a rect from left 100 to
                    // right 300 with bottom 900 anchors at (200, 900).
                    if (!(posAnchor[0] <= 0 || posAnchor[1] <= 0)) {
                        GlobalCompat.setDialogAnchor(dialog, posAnchor[0], posAnchor[1]);
                    }
                }
            } else if (anchor instanceof Rect) {
                Rect anchorRect = (Rect) anchor;
                if (null != dialog) {
                    int[] posAnchor = new int[2];
                    // Same bottom-centre rule as for preferences: Rect(40, 10, 120, 60) anchors at
                    // (80, 60).
                    posAnchor[0] = anchorRect.left + (anchorRect.width() / 2);
                    posAnchor[1] = anchorRect.bottom;
                    if (!(posAnchor[0] <= 0 || posAnchor[1] <= 0)) {
                        GlobalCompat.setDialogAnchor(dialog, posAnchor[0], posAnchor[1]);
                    }
                }
            }
        }
    }
}
