/*
 * An ArgumentValue whose payload is an enum constant, stored beside the descriptor that the
 * AnnotationValue base keeps.
 */
package app.reflect2;

import app.naming.ElementDescriptor;
import app.structure.ArgumentValue;

public final class EnumArgument extends AnnotationValue implements ArgumentValue {

  public final Enum<?> enumValue;

  public EnumArgument(ElementDescriptor elementDescriptor, Enum<?> enumValue) {
    super(elementDescriptor);
    this.enumValue = enumValue;
  }
}
