/*
 * Holds an invoice-list response: a result code, a result message and a list of invoice entries.
 * Each entry is made of address parts, AddWho/AddWhen and EditWho/EditWhen strings, invoice title
 * and type, tax and bank details, receiver contact and express fields, all kept as strings. The
 * outer class and the nested DataBean both implement Serializable, so a whole response with its
 * list can pass through Java serialization. For example, it can be placed as a Serializable extra,
 * as long as the list object itself is serializable, as ArrayList is. Nothing here validates or
 * converts a value.
 */
package com.cyrevex.www.raltadex.bean;

import java.io.Serializable;
import java.util.List;

@SuppressWarnings("ALL")
public class InvoiceManagementBean implements Serializable {

    /**
     * ResultCode : 1
     * ResultInfo : string
     * Data : [{"InvoiceNo":"string","UserId":"string","Province":"string","City":"string","Area":"string","Street":"string","AddWhen":"string","AddWho":"string","EditWhen":"string","EditWho":"string","InvoiceTitle":"string","CustomerTaxCode":"string","Address":"string","CustomerBankAccount":"string","CustomerAddressTel":"string","InvoiceType":"string","Receiver":"string","ReceiverPhone":"string","ExpressCompany":"string","ExpressNo":"string","InvoiceTypeName":"string"}]
     */

    private int ResultCode;
    private String ResultInfo;
    /**
     * The field is declared as List, which is not itself Serializable. Serializing the outer
     * object succeeds only when the runtime list class is serializable, as ArrayList is, and every
     * element is a DataBean or null.
     */
    private List<DataBean> Data;

    public int getResultCode() {
        return ResultCode;
    }

    public void setResultCode(int resultCode) {
        ResultCode = resultCode;
    }

    public String getResultInfo() {
        return ResultInfo;
    }

    public void setResultInfo(String resultInfo) {
        ResultInfo = resultInfo;
    }

    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> data) {
        Data = data;
    }

    /**
     * This class must stay Serializable, because serializing the outer class writes every element
     * of Data, and a non-serializable element makes writeObject throw NotSerializableException. No
     * serialVersionUID is declared, so the JVM computes one from the class shape. Adding or
     * renaming a field changes that value, and bytes written before the change then fail to
     * deserialize.
     */
    public static class DataBean implements Serializable{
        /**
         * InvoiceNo : string
         * UserId : string
         * Province : string
         * City : string
         * Area : string
         * Street : string
         * AddWhen : string
         * AddWho : string
         * EditWhen : string
         * EditWho : string
         * InvoiceTitle : string
         * CustomerTaxCode : string
         * Address : string
         * CustomerBankAccount : string
         * CustomerAddressTel : string
         * InvoiceType : string
         * Receiver : string
         * ReceiverPhone : string
         * ExpressCompany : string
         * ExpressNo : string
         * InvoiceTypeName : string
         */

        private String InvoiceNo;
        /**
         * UserId is a String here and not a number, so any comparison against it is a text
         * comparison.
         */
        private String UserId;
        /**
         * Province, City, Area and Street hold the address in parts, while Address holds a
         * separate string, and nothing here keeps the two in step.
         */
        private String Province;
        private String City;
        private String Area;
        private String Street;
        /**
         * AddWhen/AddWho and EditWhen/EditWho are plain strings, and no class here fills them in
         * or updates them when another field changes.
         */
        private String AddWhen;
        private String AddWho;
        private String EditWhen;
        private String EditWho;
        private String InvoiceTitle;
        /**
         * The tax code, bank account and address-tel values are stored exactly as given, with no
         * format or length check.
         */
        private String CustomerTaxCode;
        private String Address;
        private String CustomerBankAccount;
        private String CustomerAddressTel;
        /**
         * InvoiceType and InvoiceTypeName are set separately, and nothing here derives the name
         * from the type, so the two can disagree.
         */
        private String InvoiceType;
        private String Receiver;
        private String ReceiverPhone;
        /**
         * ExpressCompany and ExpressNo stay null until their setters run, so a record without
         * shipping data simply leaves them null.
         */
        private String ExpressCompany;
        private String ExpressNo;
        private String InvoiceTypeName;
        /**
         * InvoiceState, InvoiceDate and RefNo are not among the sample response keys above. They
         * follow the same capitalised spelling as the other fields, so they line up with keys
         * spelled the same way.
         */
        private String InvoiceState;
        private String InvoiceDate;
        private String RefNo;

        /**
         * The accessors run in a different order from the fields, and each one only returns or
         * replaces its own field. Every String field starts as null.
         */
        public String getCity() {
            return City;
        }

        public void setCity(String city) {
            City = city;
        }

        public String getArea() {
            return Area;
        }

        public void setArea(String area) {
            Area = area;
        }

        public String getCustomerBankAccount() {
            return CustomerBankAccount;
        }

        public void setCustomerBankAccount(String customerBankAccount) {
            CustomerBankAccount = customerBankAccount;
        }

        public String getAddWhen() {
            return AddWhen;
        }

        public void setAddWhen(String addWhen) {
            AddWhen = addWhen;
        }

        public String getProvince() {
            return Province;
        }

        public void setProvince(String province) {
            Province = province;
        }

        /**
         * This returns null unless setInvoiceDate was called, and the text is returned as stored,
         * without parsing.
         */
        public String getInvoiceDate() {
            return InvoiceDate;
        }

        public void setInvoiceDate(String invoiceDate) {
            InvoiceDate = invoiceDate;
        }

        public String getExpressCompany() {
            return ExpressCompany;
        }

        public void setExpressCompany(String expressCompany) {
            ExpressCompany = expressCompany;
        }

        public String getUserId() {
            return UserId;
        }

        public void setUserId(String userId) {
            UserId = userId;
        }

        public String getInvoiceTitle() {
            return InvoiceTitle;
        }

        public void setInvoiceTitle(String invoiceTitle) {
            InvoiceTitle = invoiceTitle;
        }

        public String getInvoiceNo() {
            return InvoiceNo;
        }

        public void setInvoiceNo(String invoiceNo) {
            InvoiceNo = invoiceNo;
        }

        public String getCustomerTaxCode() {
            return CustomerTaxCode;
        }

        public void setCustomerTaxCode(String customerTaxCode) {
            CustomerTaxCode = customerTaxCode;
        }

        public String getAddress() {
            return Address;
        }

        public void setAddress(String address) {
            Address = address;
        }

        public String getExpressNo() {
            return ExpressNo;
        }

        public void setExpressNo(String expressNo) {
            ExpressNo = expressNo;
        }

        public String getEditWho() {
            return EditWho;
        }

        public void setEditWho(String editWho) {
            EditWho = editWho;
        }

        public String getEditWhen() {
            return EditWhen;
        }

        public void setEditWhen(String editWhen) {
            EditWhen = editWhen;
        }

        public String getReceiverPhone() {
            return ReceiverPhone;
        }

        public void setReceiverPhone(String receiverPhone) {
            ReceiverPhone = receiverPhone;
        }

        public String getRefNo() {
            return RefNo;
        }

        public void setRefNo(String refNo) {
            RefNo = refNo;
        }

        public String getReceiver() {
            return Receiver;
        }

        public void setReceiver(String receiver) {
            Receiver = receiver;
        }

        public String getCustomerAddressTel() {
            return CustomerAddressTel;
        }

        public void setCustomerAddressTel(String customerAddressTel) {
            CustomerAddressTel = customerAddressTel;
        }

        public String getInvoiceState() {
            return InvoiceState;
        }

        public void setInvoiceState(String invoiceState) {
            InvoiceState = invoiceState;
        }

        public String getAddWho() {
            return AddWho;
        }

        public void setAddWho(String addWho) {
            AddWho = addWho;
        }

        public String getInvoiceType() {
            return InvoiceType;
        }

        public void setInvoiceType(String invoiceType) {
            InvoiceType = invoiceType;
        }

        public String getStreet() {
            return Street;
        }

        public void setStreet(String street) {
            Street = street;
        }

        public String getInvoiceTypeName() {
            return InvoiceTypeName;
        }

        public void setInvoiceTypeName(String invoiceTypeName) {
            InvoiceTypeName = invoiceTypeName;
        }
    }
}
