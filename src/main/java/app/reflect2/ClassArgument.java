/*
 * An ArgumentValue whose payload is a Class object, stored beside the descriptor that the
 * AnnotationValue base keeps.
 */
package app.reflect2;

import app.naming.ElementDescriptor;
import app.structure.ArgumentValue;

public final class ClassArgument extends AnnotationValue implements ArgumentValue {

  public final Class<?> classValue;

  public ClassArgument(ElementDescriptor elementDescriptor, Class<?> cls) {
    super(elementDescriptor);
    this.classValue = cls;
  }
}
