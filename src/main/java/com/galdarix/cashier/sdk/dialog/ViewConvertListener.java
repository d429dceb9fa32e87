/*
 * Callback through which DialogBuilder lets callers fill in a dialog's views.
 */
package com.galdarix.cashier.sdk.dialog;

public interface ViewConvertListener {
    long serialVersionUID = System.currentTimeMillis();
    void convertView(ViewHolder holder, BaseDialog dialog);
}
