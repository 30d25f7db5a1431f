/*
 * One accessibility delegate whose kind, given at construction, picks which extra behaviour it
 * adds around the default handling; owner is cast to a different type per kind. Kind 1 adds steps
 * to a click action, kind 2 labels the node with an edit text, and kind 0 refreshes a content
 * description before one event type is sent. Every other kind and callback pairing only runs the
 * default.
 */
package app.ui;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.EditText;

import androidx.picker.widget.t0_2;

import com.google.android.material.textfield.p_2;

import app.ui.binding.ResidentAppsBaseBinding;

public final class AccessibilityDelegateAdapter extends View.AccessibilityDelegate {

    public final int kind;
    /**
     * Its type must match the kind, or the cast in the matching callback throws
     * ClassCastException.
     */
    public final Object owner;

    public AccessibilityDelegateAdapter(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public boolean performAccessibilityAction(View view, int action, Bundle bundle) {
        switch (kind) {
            case 1: {
                t0_2 numberPicker = (t0_2) owner;
                // The extra steps run before the default handling, which still happens.
                if (action == AccessibilityNodeInfo.ACTION_CLICK) {
                    numberPicker.e.selectAll();
                    numberPicker.z();
                }
                return super.performAccessibilityAction(view, action, bundle);
            }
            default: {
                return super.performAccessibilityAction(view, action, bundle);
            }
        }
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfo accessibilityNodeInfo) {
        switch (kind) {
            case 2: {
                // Default info is built first so the label is added on top of it; with no edit
                // text the node keeps only the defaults.
                super.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfo);
                EditText editText = ((p_2) owner).h.getEditText();
                if (editText != null) {
                    accessibilityNodeInfo.setLabeledBy(editText);
                }
                break;
            }
            default: {
                super.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfo);
                break;
            }
        }
    }

    @Override
    public void sendAccessibilityEvent(View view, int event) {
        switch (kind) {
            case 0: {
                // 0x8000 is the accessibility-focused event type. The layout's description is
                // copied from the text just before that event goes out, so it carries the current
                // text.
                if (event == 0x8000) {
                    ResidentAppsBaseBinding residentAppsBaseBinding = ((MemoryMainFragment) owner).mainBinding.ramExtraBinding;
                    residentAppsBaseBinding.ramExtraLayout.setContentDescription(residentAppsBaseBinding.ramExtraText.getText());
                }
                super.sendAccessibilityEvent(view, event);
                break;
            }
            default: {
                super.sendAccessibilityEvent(view, event);
                break;
            }
        }
    }
}
