/*
 * Holds the class id named kotlin.suspend as a constant; loading the class also runs the static
 * block.
 */
package compose;

import builtins.KotlinPackage;

import names.AnnotationArgumentName;
import names.ClassId;
import names.PackageClassId;

public abstract class SuspendClassNames {
    public static final ClassId suspendClassId = new ClassId("kotlin.suspend");

    static {
        new PackageClassId(KotlinPackage.packageName, AnnotationArgumentName.of("suspend"));
    }
}
