/*
 * Exposes a Class as TypeInfo. getType returns the class given to the constructor. getAnnotations
 * always returns the empty list set at construction, so no annotations are ever reported.
 */
package app.reflect2;

import java.lang.reflect.Type;
import java.util.Collection;
import java.util.List;

import app.collections.CollectionUtils;
import app.structure.TypeInfo;

public final class ClassTypeInfo extends TypeBase implements TypeInfo {

  public final List annotations;

  public final Class<?> type;

  public ClassTypeInfo(Class<?> cls) {
    this.type = cls;
    this.annotations = CollectionUtils.emptyList();
  }

  @Override
  public final Type getType() {
    return this.type;
  }

  @Override
  public final Collection getAnnotations() {
    return this.annotations;
  }
}
