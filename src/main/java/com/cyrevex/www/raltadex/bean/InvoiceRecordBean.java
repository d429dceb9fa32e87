/*
 * Holds an invoice-record response: a result code, a message and a list of invoice records. Each
 * record carries address parts, contract and invoice numbers, four amounts as doubles, delivery
 * and audit strings, and a nested list of goods lines. Only the nested DataBean and its GoodsBean
 * implement Android's Parcelable, so a single record, goods included, can be written into a Parcel
 * and rebuilt, while the outer response wrapper cannot. In each class, writeToParcel and the
 * Parcel constructor form a pair that must write and read the same values in the same order. The
 * record hands its goods list to GoodsBean through writeTypedList and GoodsBean.CREATOR.
 */
package com.cyrevex.www.raltadex.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

@SuppressWarnings("ALL")
public class InvoiceRecordBean {


    /**
     * ResultCode : 1
     * ResultInfo : string
     * Data : [{"InvoiceNo":"string","ContractNo":"string","InvoiceTitle":"string","InvoiceDate":"string","RefNo":"string","ExpressCompany":"string","ExpressNo":"string","CustomerBankAccount":"string","Province":"string","City":"string","Area":"string","Street":"string","Receiver":"string","Address":"string","InvoiceType":"string","InvoiceTypeName":"string","UserId":"string","AddWho":"string","AddWhen":"string","EditWho":"string","EditWhen":"string","ContractAmount":0,"InvoiceAmount":0,"InvoiceState":"string","ReceiverPhone":"string","CustomerAddressTel":"string","CustomerTaxCode":"string","TotalPrice":0,"TotalTaxPrice":0}]
     */

    private int ResultCode;
    private String ResultInfo;
    /**
     * The wrapper itself is not Parcelable, so moving this data through a Parcel happens per
     * element through DataBean.CREATOR.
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
     * All 30 fields cross the Parcel, so a record rebuilt from one keeps every value. A field
     * added later must be added to both writeToParcel and the Parcel constructor at the same
     * position.
     */
    public static class DataBean implements Parcelable{
        /**
         * InvoiceNo : string
         * ContractNo : string
         * InvoiceTitle : string
         * InvoiceDate : string
         * RefNo : string
         * ExpressCompany : string
         * ExpressNo : string
         * CustomerBankAccount : string
         * Province : string
         * City : string
         * Area : string
         * Street : string
         * Receiver : string
         * Address : string
         * InvoiceType : string
         * InvoiceTypeName : string
         * UserId : string
         * AddWho : string
         * AddWhen : string
         * EditWho : string
         * EditWhen : string
         * ContractAmount : 0
         * InvoiceAmount : 0
         * InvoiceState : string
         * ReceiverPhone : string
         * CustomerAddressTel : string
         * CustomerTaxCode : string
         * TotalPrice : 0
         * TotalTaxPrice : 0
         * Goods : [{"GoodsCode":"string","GoodsSeriesCode":"string","GoodsName":"string","GoodsNumber":0,"GoodsPrice":0,"InDate":"string"}]
         */

        private String InvoiceNo;
        private String ContractNo;
        private String InvoiceTitle;
        private String InvoiceDate;
        private String RefNo;
        private String ExpressCompany;
        private String ExpressNo;
        private String CustomerBankAccount;
        private String Province;
        private String City;
        private String Area;
        private String Street;
        private String Receiver;
        private String Address;
        private String InvoiceType;
        private String InvoiceTypeName;
        private String UserId;
        private String AddWho;
        private String AddWhen;
        private String EditWho;
        private String EditWhen;
        /**
         * ContractAmount, InvoiceAmount, TotalPrice and TotalTaxPrice are doubles that travel
         * through writeDouble and readDouble, so a value such as 12.5 comes back unchanged.
         */
        private double ContractAmount;
        private double InvoiceAmount;
        private String InvoiceState;
        private String ReceiverPhone;
        private String CustomerAddressTel;
        private String CustomerTaxCode;
        private double TotalPrice;
        private double TotalTaxPrice;
        /**
         * Each element is a GoodsBean parceled through GoodsBean.CREATOR. A null list is written
         * as a negative count and reads back as null, not as an empty list.
         */
        private List<GoodsBean> Goods;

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

        public double getTotalPrice() {
            return TotalPrice;
        }

        /**
         * This setter takes an int while the field and getter use double, so the argument widens
         * on assignment. For example, setTotalPrice(3) stores 3.0, and getTotalPrice then returns
         * 3.0.
         */
        public void setTotalPrice(int totalPrice) {
            TotalPrice = totalPrice;
        }

        public String getInvoiceDate() {
            return InvoiceDate;
        }

        public void setInvoiceDate(String invoiceDate) {
            InvoiceDate = invoiceDate;
        }

        public String getInvoiceNo() {
            return InvoiceNo;
        }

        public void setInvoiceNo(String invoiceNo) {
            InvoiceNo = invoiceNo;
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

        public double getInvoiceAmount() {
            return InvoiceAmount;
        }

        /**
         * Unlike setTotalPrice, this setter takes a double, so fractional amounts can be set
         * directly.
         */
        public void setInvoiceAmount(double invoiceAmount) {
            InvoiceAmount = invoiceAmount;
        }

        public String getContractNo() {
            return ContractNo;
        }

        public void setContractNo(String contractNo) {
            ContractNo = contractNo;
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

        public double getTotalTaxPrice() {
            return TotalTaxPrice;
        }

        /**
         * This setter also takes an int and widens it to double, the same way setTotalPrice does.
         */
        public void setTotalTaxPrice(int totalTaxPrice) {
            TotalTaxPrice = totalTaxPrice;
        }

        public double getContractAmount() {
            return ContractAmount;
        }

        public void setContractAmount(double contractAmount) {
            ContractAmount = contractAmount;
        }

        public String getAddWho() {
            return AddWho;
        }

        public void setAddWho(String addWho) {
            AddWho = addWho;
        }

        public String getExpressCompany() {
            return ExpressCompany;
        }

        public void setExpressCompany(String expressCompany) {
            ExpressCompany = expressCompany;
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

        /**
         * This returns the list object itself, so edits made through it change this record and
         * what a later writeToParcel writes.
         */
        public List<GoodsBean> getGoods() {
            return Goods;
        }

        public void setGoods(List<GoodsBean> goods) {
            Goods = goods;
        }

        /**
         * describeContents returns 0 because none of the parceled values is a file descriptor;
         * only strings, doubles and the goods list are written.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the fields in the order the getters appear, not the order the fields are
         * declared. The Parcel constructor reads them back in exactly this sequence, because a
         * Parcel stores values one after another with no field names.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.City);
            dest.writeString(this.Area);
            dest.writeString(this.CustomerBankAccount);
            dest.writeString(this.AddWhen);
            dest.writeString(this.Province);
            // TotalPrice is the first double written. If this line moved one place earlier, before
            // Province, the reader would take Province's string data as the double, and every
            // later value would be misread.
            dest.writeDouble(this.TotalPrice);
            dest.writeString(this.InvoiceDate);
            dest.writeString(this.InvoiceNo);
            dest.writeString(this.UserId);
            dest.writeString(this.InvoiceTitle);
            dest.writeDouble(this.InvoiceAmount);
            dest.writeString(this.ContractNo);
            dest.writeString(this.CustomerTaxCode);
            dest.writeString(this.Address);
            dest.writeString(this.ExpressNo);
            dest.writeString(this.EditWho);
            dest.writeString(this.EditWhen);
            dest.writeString(this.ReceiverPhone);
            dest.writeString(this.RefNo);
            dest.writeString(this.Receiver);
            dest.writeString(this.CustomerAddressTel);
            dest.writeString(this.InvoiceState);
            dest.writeDouble(this.TotalTaxPrice);
            dest.writeDouble(this.ContractAmount);
            dest.writeString(this.AddWho);
            dest.writeString(this.ExpressCompany);
            dest.writeString(this.InvoiceType);
            dest.writeString(this.Street);
            dest.writeString(this.InvoiceTypeName);
            // writeTypedList writes the element count and then each non-null GoodsBean through its
            // own writeToParcel, six values apiece. For two goods lines, that is the count 2
            // followed by two blocks.
            dest.writeTypedList(this.Goods);
        }

        /**
         * This constructor is declared explicitly because adding the Parcel constructor removes
         * Java's implicit no-argument constructor. A record built this way starts with null
         * strings, 0.0 amounts and a null goods list.
         */
        public DataBean() {
        }

        /**
         * Reads the values in the same order writeToParcel wrote them. The constructor is
         * protected, so code outside this package and its subclasses rebuilds records through
         * CREATOR.
         */
        protected DataBean(Parcel in) {
            this.City = in.readString();
            this.Area = in.readString();
            this.CustomerBankAccount = in.readString();
            this.AddWhen = in.readString();
            this.Province = in.readString();
            this.TotalPrice = in.readDouble();
            this.InvoiceDate = in.readString();
            this.InvoiceNo = in.readString();
            this.UserId = in.readString();
            this.InvoiceTitle = in.readString();
            this.InvoiceAmount = in.readDouble();
            this.ContractNo = in.readString();
            this.CustomerTaxCode = in.readString();
            this.Address = in.readString();
            this.ExpressNo = in.readString();
            this.EditWho = in.readString();
            this.EditWhen = in.readString();
            this.ReceiverPhone = in.readString();
            this.RefNo = in.readString();
            this.Receiver = in.readString();
            this.CustomerAddressTel = in.readString();
            this.InvoiceState = in.readString();
            this.TotalTaxPrice = in.readDouble();
            this.ContractAmount = in.readDouble();
            this.AddWho = in.readString();
            this.ExpressCompany = in.readString();
            this.InvoiceType = in.readString();
            this.Street = in.readString();
            this.InvoiceTypeName = in.readString();
            // createTypedArrayList reads the count written by writeTypedList and builds each
            // element with GoodsBean.CREATOR. A negative count, which is what a null list writes,
            // gives null.
            this.Goods = in.createTypedArrayList(GoodsBean.CREATOR);
        }

        /**
         * Android's Parcel code finds this field by the name CREATOR when unparceling a DataBean
         * by class, so its name and its public static final modifiers must stay as they are.
         */
        public static final Parcelable.Creator<DataBean> CREATOR = new Parcelable.Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                // Returns an array of the requested size with every slot null, ready to be filled
                // when an array of records is unparceled.
                return new DataBean[size];
            }
        };

        /**
         * One goods line of a record. It implements Parcelable on its own so that DataBean can
         * pass its list to writeTypedList and createTypedArrayList.
         */
        public static class GoodsBean implements Parcelable{
            /**
             * GoodsCode : string
             * GoodsSeriesCode : string
             * GoodsName : string
             * GoodsNumber : 0
             * GoodsPrice : 0
             * InDate : string
             */

            private String GoodsCode;
            private String GoodsSeriesCode;
            private String GoodsName;
            /**
             * GoodsNumber is an int and GoodsPrice is a double, and nothing here computes a line
             * total from them, so 3 items at 2.5 stay as those two values and no 7.5 is stored.
             */
            private int GoodsNumber;
            private double GoodsPrice;
            /**
             * InDate stays a String, and no date parsing happens here or in the parcel methods.
             */
            private String InDate;

            public int getGoodsNumber() {
                return GoodsNumber;
            }

            public void setGoodsNumber(int goodsNumber) {
                GoodsNumber = goodsNumber;
            }

            public String getInDate() {
                return InDate;
            }

            public void setInDate(String inDate) {
                InDate = inDate;
            }

            public String getGoodsSeriesCode() {
                return GoodsSeriesCode;
            }

            public void setGoodsSeriesCode(String goodsSeriesCode) {
                GoodsSeriesCode = goodsSeriesCode;
            }

            public String getGoodsName() {
                return GoodsName;
            }

            public void setGoodsName(String goodsName) {
                GoodsName = goodsName;
            }

            public double getGoodsPrice() {
                return GoodsPrice;
            }

            public void setGoodsPrice(double goodsPrice) {
                GoodsPrice = goodsPrice;
            }

            public String getGoodsCode() {
                return GoodsCode;
            }

            public void setGoodsCode(String goodsCode) {
                GoodsCode = goodsCode;
            }

            /**
             * Returns 0 because the six parceled values are only an int, a double and strings.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Writes the int first, then the strings and the double in getter order, and the
             * Parcel constructor reads the same six values in this order.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(this.GoodsNumber);
                dest.writeString(this.InDate);
                dest.writeString(this.GoodsSeriesCode);
                dest.writeString(this.GoodsName);
                dest.writeDouble(this.GoodsPrice);
                dest.writeString(this.GoodsCode);
            }

            public GoodsBean() {
            }

            /**
             * This mirrors writeToParcel, reading GoodsNumber with readInt first. Swapping that
             * readInt with a readString would misread every value that follows.
             */
            protected GoodsBean(Parcel in) {
                this.GoodsNumber = in.readInt();
                this.InDate = in.readString();
                this.GoodsSeriesCode = in.readString();
                this.GoodsName = in.readString();
                this.GoodsPrice = in.readDouble();
                this.GoodsCode = in.readString();
            }

            /**
             * DataBean's createTypedArrayList call uses this field directly, and other unparceling
             * finds it by name, so it must stay named CREATOR.
             */
            public static final Parcelable.Creator<GoodsBean> CREATOR = new Parcelable.Creator<GoodsBean>() {
                @Override
                public GoodsBean createFromParcel(Parcel source) {
                    return new GoodsBean(source);
                }

                @Override
                public GoodsBean[] newArray(int size) {
                    return new GoodsBean[size];
                }
            };
        }
    }
}
