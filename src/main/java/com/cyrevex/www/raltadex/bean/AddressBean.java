/*
 * Holds the parts of one delivery address as read from JSON; with getters only and no setters, the
 * fields are filled reflectively from keys spelled exactly like the capitalized field names.
 */
package com.cyrevex.www.raltadex.bean;

/**
 * A delivery address stored as JSON text on an order.
 */
public class AddressBean {

    private String City;
    private String County;
    private String District;
    private String Address;
    private String UserName;
    private String MobileNumber;

    public String getCity() {
        return City;
    }

    public String getCounty() {
        return County;
    }

    public String getDistrict() {
        return District;
    }

    public String getAddress() {
        return Address;
    }

    public String getUserName() {
        return UserName;
    }

    public String getMobileNumber() {
        return MobileNumber;
    }
}
