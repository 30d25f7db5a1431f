// Stand-in for Glance SemanticsModifier with a content description: the text read out for an element.
package app.dispatch2;

public final class ContentDescriptionModifier implements z2.m_2 {
    public final String text;

    public ContentDescriptionModifier(String text) {
        this.text = text;
    }
}
