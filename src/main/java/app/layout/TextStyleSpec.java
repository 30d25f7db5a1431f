/*
 * Groups a name, a WidgetStyle and a float weight in final fields that the constructor sets once.
 */
package app.layout;

import app.preview.WidgetStyle;

public final class TextStyleSpec {
  public final String name;
  public final WidgetStyle style;
  public final float weight;

  public TextStyleSpec(String name, WidgetStyle style, float weight) {
    this.name = name;
    this.style = style;
    this.weight = weight;
  }
}
