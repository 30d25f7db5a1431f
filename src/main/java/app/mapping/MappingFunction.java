/*
 * Adapts a Kotlin Function1 to java.util.function.Function. The selector picks the concrete type
 * the target is cast to before invoking it: 0 is DataTransformer with an Integer result, 1 is
 * AppDataMapper over a ResolveInfo, and anything else is StringMapper.
 */
package app.mapping;

import app.ebs2.AppDataMapper;


import kotlin.jvm.functions.Function1;

import java.util.function.Function;

import mappers.StringMapper;

public final class MappingFunction implements Function {
  public final int selector;
  public final Function1 target;

  public MappingFunction(Function1 target, int i) {
    this.selector = i;
    this.target = target;
  }

  @Override
  public final Object apply(Object obj) {
    Function1 function = this.target;
    // A target or argument that does not match the selector's type throws ClassCastException here.
    switch (this.selector) {
      case 0:
        return (Integer) ((DataTransformer) function).invoke(obj);
      case 1:
        return ((AppDataMapper) function).invoke((android.content.pm.ResolveInfo) obj);
      default:
        return ((StringMapper) function).invoke(obj);
    }
  }
}
