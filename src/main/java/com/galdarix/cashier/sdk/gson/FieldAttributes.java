package com.galdarix.cashier.sdk.gson;

/**
 * The field under test that an {@link ExclusionStrategy} is asked about. Nothing in the SDK
 * builds one yet, so it carries no accessors.
 */
public final class FieldAttributes {
}
