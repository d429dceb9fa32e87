/*
 * Reads and writes a single double amount held by the implementing view.
 */
package com.cyrevex.www.raltadex.view;

public interface IAmount {
    double getAmount();

    void setAmount(double amount);
}
