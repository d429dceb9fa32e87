package com.galdarix.cashier.sdk.bean;

import java.io.Serializable;

/**
 * Base of the result beans that carry an error message (PayResultModel). It declares no fields of
 * its own: the message fields live in the subclass.
 */
public abstract class ErrorModel implements Serializable {
}
