/*
 * Wraps one Java annotation object in a public final field so it can serve as an
 * AnnotationContainer.
 */
package annotation;

import java.lang.annotation.Annotation;

import descriptors.AnnotationContainer;

public final class AnnotationWrapper implements AnnotationContainer {
    public final Annotation annotation;

    public AnnotationWrapper(Annotation annotation) {
        this.annotation = annotation;
    }
}
