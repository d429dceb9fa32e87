package com.cyrevex.www.raltadex.bean;

import java.io.Serializable;

/**
 * Because it is Serializable, it can be put into an Intent or Bundle extra.
 */
public class BankCardInfoBean implements Serializable {
    public String bankCardNumber;
    public String fullName;
    public String parentBanks;
}
