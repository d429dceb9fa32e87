package com.galdarix.cashier.sdk.gson.reflect;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Carries a generic type, which Java erases at run time, into the JSON parser. Make an anonymous
 * subclass, e.g. {@code new TypeToken<List<CardModel>>() {}.getType()}: the type argument of that
 * subclass is kept in its class file and read back here.
 */
public class TypeToken<T> {

  private final Type type;

  protected TypeToken() {
    // Only an anonymous (or other) subclass that names T has a parameterized superclass.
    Type superclass = getClass().getGenericSuperclass();
    if (!(superclass instanceof ParameterizedType)) {
      throw new RuntimeException("Missing type parameter.");
    }
    this.type = ((ParameterizedType) superclass).getActualTypeArguments()[0];
  }

  /**
   * @return the type named as T
   */
  public final Type getType() {
    return type;
  }
}
