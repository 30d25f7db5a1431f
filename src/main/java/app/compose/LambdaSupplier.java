/*
 * One Function0 serving two lazily computed values, chosen by kind. Kind 0 treats arg as a
 * PackageFragment and returns the short names of its top-level class ids, leaving out excluded
 * ones. Every other kind treats arg as a LazyScope and returns the resolved annotation members of
 * its owner as a ScopeEntry array. arg must match the kind, or the cast throws ClassCastException.
 */
package app.compose;

import app.resolve.ResolverComponents;
import app.velmelin.utils.VelmelinUtils;

import collections.CollectionSizes;

import elements.AnnotationElement;

import fragments.PackageFragment;

import kotlin.jvm.functions.Function0;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import lazy.LazyDescriptor;
import lazy.LazyScope;

import naming.ClassIdentifier;

import resolved.ResolvedMember;

import scopes.ScopeEntry;

import util.GradientHelper;

public final class LambdaSupplier implements Function0<Object> {
    public final int kind;
    public final Object arg;

    public LambdaSupplier(int kind, Object obj) {
        this.kind = kind;
        this.arg = obj;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Object captures = this.arg;
        switch (kind) {
            case 0:
                {
                    PackageFragment fragment = (PackageFragment) captures;
                    // The index map is cast to LinkedHashMap, so the names come out in the order
                    // the class ids were inserted.
                    Iterable classIds = (Iterable) (Collection) ((LinkedHashMap) fragment.index.entries).keySet();
                    ArrayList topLevel = new ArrayList();
                    for (Object o : classIds) {
                        ClassIdentifier classId = (ClassIdentifier) o;
                        // Example: with keys A, A.B and C, where A.B reports isNested and C is in
                        // CLASS_IDS, only A survives, and the result holds A's short name.
                        if (!classId.isNested() && !ExcludedClasses.CLASS_IDS.contains(classId)) {
                            topLevel.add(o);
                        }
                    }
                    ArrayList names = new ArrayList(CollectionSizes.collectionSizeOrDefault(topLevel, 10));
                    for (ClassIdentifier classId : (ArrayList<ClassIdentifier>) topLevel) {
                        names.add(classId.getShortName());
                    }
                    return names;
                }
            // Every nonzero kind takes this branch.
            default:
                {
                    LazyScope scope = (LazyScope) captures;
                    LazyDescriptor descriptor = scope.owner;
                    Map annotations = (Map) GradientHelper.getValue(descriptor.memberMap, LazyDescriptor.PROPERTIES[0]);
                    Collection values = annotations.values();
                    ArrayList members = new ArrayList();
					Iterator iterator = values.iterator();
					while (iterator.hasNext()) {
						Object e = iterator.next();
						AnnotationElement annotation = (AnnotationElement) e;
						ResolvedMember member = ((ResolverComponents) scope.context.components).annotationResolver.resolve(descriptor, annotation);
						// Annotations the resolver can't turn into a member come back null and are
						// dropped.
						if (member != null) {
							members.add(member);
						}
					}
                    // The array can be shorter than the annotation map, because null results are
                    // dropped before VelmelinUtils.filterNotEmpty is applied.
                    return (ScopeEntry[]) VelmelinUtils.filterNotEmpty(members).toArray(new ScopeEntry[0]);
                }
        }
    }
}
