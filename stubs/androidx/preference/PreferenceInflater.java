// Stand-in for AndroidX PreferenceInflater: turns preference XML into preferences. An element
// name is a class name: a plain name is looked up in androidx.preference, a dotted name is taken
// as it stands; each class is built with its (Context, AttributeSet) constructor.
package androidx.preference;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.AttributeSet;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.lang.reflect.Constructor;

final class PreferenceInflater {
    private static final String DEFAULT_PACKAGE = "androidx.preference.";
    private final Context mContext;

    PreferenceInflater(Context context) {
        mContext = context;
    }

    PreferenceScreen inflate(int resId, PreferenceScreen root) {
        try (XmlResourceParser parser = mContext.getResources().getXml(resId)) {
            AttributeSet attrs = Xml.asAttributeSet(parser);
            int type;
            do {
                type = parser.next();
            } while (type != XmlPullParser.START_TAG && type != XmlPullParser.END_DOCUMENT);
            if (type != XmlPullParser.START_TAG) {
                throw new IllegalArgumentException("No start tag found in preference XML");
            }
            PreferenceGroup top;
            if (root != null) {
                top = root;
            } else {
                Preference created = create(parser.getName(), attrs);
                if (!(created instanceof PreferenceScreen)) {
                    throw new IllegalArgumentException("Preference XML must start with a PreferenceScreen");
                }
                top = (PreferenceScreen) created;
            }
            inflateChildren(parser, top, attrs);
            return (PreferenceScreen) top;
        } catch (XmlPullParserException | IOException e) {
            throw new IllegalArgumentException("Cannot read preference XML " + resId, e);
        }
    }

    private void inflateChildren(XmlPullParser parser, PreferenceGroup parent, AttributeSet attrs)
            throws XmlPullParserException, IOException {
        int depth = parser.getDepth();
        int type;
        while (((type = parser.next()) != XmlPullParser.END_TAG || parser.getDepth() > depth)
                && type != XmlPullParser.END_DOCUMENT) {
            if (type != XmlPullParser.START_TAG) {
                continue;
            }
            String name = parser.getName();
            if ("intent".equals(name)) {
                android.content.Intent intent = android.content.Intent.parseIntent(mContext.getResources(), (XmlResourceParser) parser, attrs);
                parent.setIntent(intent);
                continue;
            }
            if ("extra".equals(name)) {
                skip(parser);
                continue;
            }
            Preference preference = create(name, attrs);
            parent.addPreference(preference);
            if (preference instanceof PreferenceGroup) {
                inflateChildren(parser, (PreferenceGroup) preference, attrs);
            } else {
                inflateIntent(parser, preference, attrs);
            }
        }
    }

    private void inflateIntent(XmlPullParser parser, Preference preference, AttributeSet attrs)
            throws XmlPullParserException, IOException {
        int depth = parser.getDepth();
        int type;
        while (((type = parser.next()) != XmlPullParser.END_TAG || parser.getDepth() > depth)
                && type != XmlPullParser.END_DOCUMENT) {
            if (type == XmlPullParser.START_TAG) {
                if ("intent".equals(parser.getName())) {
                    preference.setIntent(android.content.Intent.parseIntent(mContext.getResources(), (XmlResourceParser) parser, attrs));
                } else {
                    skip(parser);
                }
            }
        }
    }

    private static void skip(XmlPullParser parser) throws XmlPullParserException, IOException {
        int depth = parser.getDepth();
        int type;
        while (((type = parser.next()) != XmlPullParser.END_TAG || parser.getDepth() > depth)
                && type != XmlPullParser.END_DOCUMENT) {
            // skip nested elements
        }
    }

    private Preference create(String name, AttributeSet attrs) {
        String className = name.indexOf('.') >= 0 ? name : DEFAULT_PACKAGE + name;
        try {
            Class<?> type = Class.forName(className, true, mContext.getClassLoader());
            Constructor<?> constructor = type.getConstructor(Context.class, AttributeSet.class);
            return (Preference) constructor.newInstance(mContext, attrs);
        } catch (ReflectiveOperationException | ClassCastException e) {
            throw new IllegalArgumentException("Cannot create preference " + name, e);
        }
    }
}
