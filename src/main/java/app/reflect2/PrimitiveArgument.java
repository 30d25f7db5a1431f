/*
 * An ArgumentValue holding its payload as a plain Object next to the descriptor that the
 * AnnotationValue base keeps.
 */
package app.reflect2;

import app.naming.ElementDescriptor;
import app.structure.ArgumentValue;

public final class PrimitiveArgument extends AnnotationValue implements ArgumentValue {

  public final Object value;

  public PrimitiveArgument(ElementDescriptor elementDescriptor, Object obj) {
    super(elementDescriptor);
    this.value = obj;
  }
}
