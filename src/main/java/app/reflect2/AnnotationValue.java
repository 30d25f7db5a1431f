/*
 * Abstract base of the argument classes here; it stores only the ElementDescriptor that each
 * subclass passes to its constructor.
 */
package app.reflect2;

import app.naming.ElementDescriptor;
import app.structure.ArgumentValue;

public abstract class AnnotationValue implements ArgumentValue {

  public final ElementDescriptor descriptor;

  public AnnotationValue(ElementDescriptor elementDescriptor) {
    this.descriptor = elementDescriptor;
  }
}
