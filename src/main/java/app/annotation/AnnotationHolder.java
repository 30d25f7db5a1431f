/*
 * Holds one Annotation in a public final field and exposes it as an o0_2.
 */
package app.annotation;

import java.lang.annotation.Annotation;

import mm.o0_2;

public final class AnnotationHolder implements o0_2 {

    public final Annotation annotation;

    public AnnotationHolder(Annotation annotation) {
        this.annotation = annotation;
    }
}
