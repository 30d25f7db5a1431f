// Stand-in for AndroidX ConstraintAttribute.parse (as constraint.CustomAttributeParser): a CustomAttribute tag names
// an attribute and gives its value in one of the custom*Value attributes.
package constraint;

import android.content.Context;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;

public final class CustomAttributeParser {
    private CustomAttributeParser() {
    }

    public static void parse(Context context, XmlPullParser parser, HashMap<String, Object> customAttributes) {
        String name = null;
        Object value = null;
        for (int i = 0; i < parser.getAttributeCount(); i++) {
            String attribute = parser.getAttributeName(i);
            if ("attributeName".equals(attribute) || "methodName".equals(attribute)) {
                name = parser.getAttributeValue(i);
            } else if (attribute != null && attribute.startsWith("custom")) {
                value = parser.getAttributeValue(i);
            }
        }
        if (name != null) {
            customAttributes.put(name, value);
        }
    }
}
