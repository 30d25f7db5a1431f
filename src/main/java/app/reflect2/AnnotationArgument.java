/*
 * Pairs an ElementDescriptor, kept by the AnnotationValue base, with a nested Annotation instance,
 * making it one ArgumentValue variant beside the class, enum and primitive arguments.
 */
package app.reflect2;

import java.lang.annotation.Annotation;

import app.naming.ElementDescriptor;
import app.structure.ArgumentValue;

public final class AnnotationArgument extends AnnotationValue implements ArgumentValue {

  public final Annotation annotation;

  public AnnotationArgument(ElementDescriptor elementDescriptor, Annotation annotation) {
    super(elementDescriptor);
    this.annotation = annotation;
  }
}
