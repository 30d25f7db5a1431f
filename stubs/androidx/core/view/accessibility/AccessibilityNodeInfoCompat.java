// Stand-in for AndroidX AccessibilityNodeInfoCompat: wraps the platform AccessibilityNodeInfo.
package androidx.core.view.accessibility;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;

public class AccessibilityNodeInfoCompat {
    public static final int ACTION_FOCUS = AccessibilityNodeInfo.ACTION_FOCUS;
    public static final int ACTION_SELECT = AccessibilityNodeInfo.ACTION_SELECT;
    public static final int ACTION_CLICK = AccessibilityNodeInfo.ACTION_CLICK;
    public static final int ACTION_LONG_CLICK = AccessibilityNodeInfo.ACTION_LONG_CLICK;
    public static final int ACTION_ACCESSIBILITY_FOCUS = AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS;
    public static final int ACTION_CLEAR_ACCESSIBILITY_FOCUS = AccessibilityNodeInfo.ACTION_CLEAR_ACCESSIBILITY_FOCUS;

    private final AccessibilityNodeInfo info;

    private AccessibilityNodeInfoCompat(AccessibilityNodeInfo info) {
        this.info = info;
    }

    public static AccessibilityNodeInfoCompat wrap(AccessibilityNodeInfo info) {
        return new AccessibilityNodeInfoCompat(info);
    }

    public AccessibilityNodeInfo unwrap() {
        return info;
    }

    public static class AccessibilityActionCompat {
        final AccessibilityNodeInfo.AccessibilityAction action;

        public AccessibilityActionCompat(int actionId, CharSequence label) {
            this.action = new AccessibilityNodeInfo.AccessibilityAction(actionId, label);
        }

        public int getId() {
            return action.getId();
        }

        public CharSequence getLabel() {
            return action.getLabel();
        }
    }

    public static class CollectionInfoCompat {
        final AccessibilityNodeInfo.CollectionInfo info;

        CollectionInfoCompat(AccessibilityNodeInfo.CollectionInfo info) {
            this.info = info;
        }

        public static CollectionInfoCompat obtain(int rowCount, int columnCount, boolean hierarchical) {
            return new CollectionInfoCompat(new AccessibilityNodeInfo.CollectionInfo(rowCount, columnCount, hierarchical));
        }

        public static CollectionInfoCompat obtain(int rowCount, int columnCount, boolean hierarchical, int selectionMode) {
            return new CollectionInfoCompat(new AccessibilityNodeInfo.CollectionInfo(rowCount, columnCount, hierarchical, selectionMode));
        }
    }

    public static class CollectionItemInfoCompat {
        final AccessibilityNodeInfo.CollectionItemInfo info;

        CollectionItemInfoCompat(AccessibilityNodeInfo.CollectionItemInfo info) {
            this.info = info;
        }

        public static CollectionItemInfoCompat obtain(int rowIndex, int rowSpan, int columnIndex, int columnSpan,
                boolean heading) {
            return new CollectionItemInfoCompat(
                    new AccessibilityNodeInfo.CollectionItemInfo(rowIndex, rowSpan, columnIndex, columnSpan, heading));
        }

        public static CollectionItemInfoCompat obtain(int rowIndex, int rowSpan, int columnIndex, int columnSpan,
                boolean heading, boolean selected) {
            return new CollectionItemInfoCompat(
                    new AccessibilityNodeInfo.CollectionItemInfo(rowIndex, rowSpan, columnIndex, columnSpan, heading, selected));
        }
    }

    public void addAction(int action) {
        info.addAction(action);
    }

    public boolean removeAction(AccessibilityActionCompat action) {
        return info.removeAction(action.action);
    }

    public void addAction(AccessibilityActionCompat action) {
        info.addAction(action.action);
    }

    public void setCollectionInfo(Object collectionInfo) {
        info.setCollectionInfo(collectionInfo == null ? null : ((CollectionInfoCompat) collectionInfo).info);
    }

    public void setCollectionItemInfo(Object itemInfo) {
        info.setCollectionItemInfo(itemInfo == null ? null : ((CollectionItemInfoCompat) itemInfo).info);
    }

    public void setClassName(CharSequence className) {
        info.setClassName(className);
    }

    public CharSequence getClassName() {
        return info.getClassName();
    }

    public void setRoleDescription(CharSequence roleDescription) {
        info.getExtras().putCharSequence("AccessibilityNodeInfo.roleDescription", roleDescription);
    }

    public void setContentDescription(CharSequence description) {
        info.setContentDescription(description);
    }

    public CharSequence getContentDescription() {
        return info.getContentDescription();
    }

    public void setText(CharSequence text) {
        info.setText(text);
    }

    public CharSequence getText() {
        return info.getText();
    }

    public void setClickable(boolean clickable) {
        info.setClickable(clickable);
    }

    public void setLongClickable(boolean longClickable) {
        info.setLongClickable(longClickable);
    }

    public void setCheckable(boolean checkable) {
        info.setCheckable(checkable);
    }

    public void setChecked(boolean checked) {
        info.setChecked(checked);
    }

    public void setSelected(boolean selected) {
        info.setSelected(selected);
    }

    public void setEnabled(boolean enabled) {
        info.setEnabled(enabled);
    }

    public void setFocusable(boolean focusable) {
        info.setFocusable(focusable);
    }

    public void setHeading(boolean heading) {
        info.setHeading(heading);
    }

    public void setBoundsInParent(Rect bounds) {
        info.setBoundsInParent(bounds);
    }

    public void getBoundsInParent(Rect out) {
        info.getBoundsInParent(out);
    }

    public void setBoundsInScreen(Rect bounds) {
        info.setBoundsInScreen(bounds);
    }

    public Bundle getExtras() {
        return info.getExtras();
    }
}
