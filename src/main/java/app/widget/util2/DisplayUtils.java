package app.widget.util2;

import app.context.ContextElement;
import app.context.ContextNode;
import app.context.IoDispatcher;

/**
 * Joins contexts: an element of the added context replaces one of the same key.
 */
public final class DisplayUtils {
    private DisplayUtils() {
    }

    /**
     * Whether the app lists show their section headers (the all-apps header, the description row):
     * on one-column screens, as the lists' own header check decides.
     */
    public static boolean shouldShowHeader(android.content.Context context) {
        return accessibility.AccessibilityHelper.isEnabled(context);
    }

    /** Whether the screen is in portrait, where the lists stack vertically. */
    public static boolean isVerticalLayout(android.content.Context context) {
        return context.getResources().getConfiguration().orientation
                == android.content.res.Configuration.ORIENTATION_PORTRAIT;
    }

    /**
     * Whether the app lists show the selected apps as a group of their own: in portrait, where the
     * side pane of selected apps is hidden.
     */
    public static boolean shouldShowSelectedGroup(android.content.Context context) {
        return isVerticalLayout(context);
    }

    /** Whether the title is hidden: in landscape, where the height is short. */
    public static boolean shouldHideTitle(android.content.Context context) {
        return context.getResources().getConfiguration().orientation
                == android.content.res.Configuration.ORIENTATION_LANDSCAPE;
    }

    public static ContextNode combineContexts(ContextNode base, ContextNode context) {
        if (context == IoDispatcher.INSTANCE) {
            return base;
        }
        return (ContextNode) context.fold(base, (acc, e) -> {
            ContextElement element = (ContextElement) e;
            ContextNode removed = ((ContextNode) acc).minusKey(element.getKey());
            return removed == IoDispatcher.INSTANCE ? element : new CombinedContext(removed, element);
        });
    }

    /** A context of several elements: the left part and one element added last. */
    static final class CombinedContext implements ContextNode {
        private final ContextNode left;
        private final ContextElement element;

        CombinedContext(ContextNode left, ContextElement element) {
            this.left = left;
            this.element = element;
        }

        @Override
        public ContextElement getElement(app.context.ContextKey key) {
            ContextElement found = element.getElement(key);
            return found != null ? found : left.getElement(key);
        }

        @Override
        public ContextNode minusKey(app.context.ContextKey key) {
            if (element.getElement(key) != null) {
                return left;
            }
            ContextNode newLeft = left.minusKey(key);
            if (newLeft == left) {
                return this;
            }
            return newLeft == IoDispatcher.INSTANCE ? element : new CombinedContext(newLeft, element);
        }

        @Override
        public ContextNode plus(ContextNode context) {
            return combineContexts(this, context);
        }

        @Override
        public Object fold(Object initial, app.function.BlockFunction operation) {
            return operation.invoke(left.fold(initial, operation), element);
        }
    }
}
