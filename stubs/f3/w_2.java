// Stand-in for Glance layout proto LayoutNode (package f3 is glance's layout proto package, w_2 LayoutNode): what
// kind of node, how it is sized and aligned, what it shows and its children; the static setters are the builder's.
package f3;

import androidx.glance.appwidget.protobuf.k_2;
import androidx.glance.appwidget.protobuf.v_2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class w_2 extends androidx.glance.appwidget.protobuf.x_2 {
    public x_2 type = x_2.ROW;
    public p_2 width = p_2.UNKNOWN_DIMENSION_TYPE;
    public p_2 height = p_2.UNKNOWN_DIMENSION_TYPE;
    public q_2 horizontalAlignment = q_2.UNSPECIFIED_HORIZONTAL_ALIGNMENT;
    public y_2 verticalAlignment = y_2.UNSPECIFIED_VERTICAL_ALIGNMENT;
    public o_2 imageScale = o_2.UNSPECIFIED_CONTENT_SCALE;
    public boolean hasAction;
    public boolean hasImageDescription;
    public boolean hasImageColorFilter;
    public boolean hasImageAlpha;
    public boolean hasAppWidgetId;
    public ArrayList<w_2> children = new ArrayList<>();

    /** newBuilder. */
    public static v_2 A() {
        return new v_2(new w_2());
    }

    public static void w(w_2 node, x_2 type) {
        node.type = type;
    }

    public static void y(w_2 node, p_2 width) {
        node.width = width;
    }

    public static void s(w_2 node, p_2 height) {
        node.height = height;
    }

    public static void t(w_2 node, q_2 alignment) {
        node.horizontalAlignment = alignment;
    }

    public static void x(w_2 node, y_2 alignment) {
        node.verticalAlignment = alignment;
    }

    public static void v(w_2 node, o_2 scale) {
        node.imageScale = scale;
    }

    public static void o(w_2 node, boolean hasAction) {
        node.hasAction = hasAction;
    }

    public static void r(w_2 node, boolean hasImageDescription) {
        node.hasImageDescription = hasImageDescription;
    }

    public static void q(w_2 node, boolean hasImageColorFilter) {
        node.hasImageColorFilter = hasImageColorFilter;
    }

    public static void p(w_2 node, boolean hasImageAlpha) {
        node.hasImageAlpha = hasImageAlpha;
    }

    /** Marks the node as one that carries an app widget id. */
    public static void u(w_2 node) {
        node.hasAppWidgetId = true;
    }

    public static void n(w_2 node, List<? extends w_2> children) {
        node.children.addAll(children);
    }

    @Override
    protected void writeFields(k_2 out) throws IOException {
        if (type.number != 0) out.writeEnum(1, type.number);
        if (width.number != 0) out.writeEnum(2, width.number);
        if (height.number != 0) out.writeEnum(3, height.number);
        if (horizontalAlignment.number != 0) out.writeEnum(4, horizontalAlignment.number);
        if (verticalAlignment.number != 0) out.writeEnum(5, verticalAlignment.number);
        if (imageScale.number != 0) out.writeEnum(6, imageScale.number);
        for (w_2 child : children) out.writeMessage(7, child);
        if (hasAction) out.writeBool(8, true);
        if (hasImageDescription) out.writeBool(9, true);
        if (hasImageColorFilter) out.writeBool(10, true);
        if (hasImageAlpha) out.writeBool(11, true);
        if (hasAppWidgetId) out.writeBool(12, true);
    }

    @Override
    protected w_2 clone() {
        w_2 copy = (w_2) super.clone();
        copy.children = new ArrayList<>(children);
        return copy;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /** The builder with its setters under their full names. */
    public static final class Builder extends v_2 {
        Builder() {
            super(new w_2());
        }

        private w_2 node() {
            c();
            return (w_2) b;
        }

        public Builder setType(x_2 value) {
            w(node(), value);
            return this;
        }

        public Builder setWidth(p_2 value) {
            y(node(), value);
            return this;
        }

        public Builder setHeight(p_2 value) {
            s(node(), value);
            return this;
        }

        public Builder setHasAction(boolean value) {
            o(node(), value);
            return this;
        }

        public Builder setIsBackground(boolean value) {
            if (value) {
                u(node());
            }
            return this;
        }

        public Builder setImageScale(o_2 value) {
            v(node(), value);
            return this;
        }

        public Builder setHasImageDescription(boolean value) {
            r(node(), value);
            return this;
        }

        public Builder setHasImageColorFilter(boolean value) {
            q(node(), value);
            return this;
        }

        public Builder setHasImageAlpha(boolean value) {
            p(node(), value);
            return this;
        }

        public Builder setHorizontalAlignment(q_2 value) {
            t(node(), value);
            return this;
        }

        public Builder setVerticalAlignment(y_2 value) {
            x(node(), value);
            return this;
        }

        public Builder addAllChildren(List<? extends w_2> children) {
            n(node(), children);
            return this;
        }

        @Override
        public w_2 build() {
            return (w_2) a();
        }
    }
}
