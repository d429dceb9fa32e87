package com.galdarix.cashier.sdk.gson;

import java.lang.reflect.Field;

/**
 * Define a naming strategy for Java fields.
 */
public interface FieldNamingStrategy {
  /**
   * Translates the field name into its JSON form.
   * 
   * @param f the Field object being serialized or deserialized
   * @return the JSON element name to use in place of the actual Java field name
   */
  public String translateName(Field f);
}
