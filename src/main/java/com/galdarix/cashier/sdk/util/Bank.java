/*
 * Maps short bank codes to a display name and a drawable resource id. The static lookup turns a
 * code string into an icon id and falls back to a default icon when no constant matches.
 */
package com.galdarix.cashier.sdk.util;

import android.text.TextUtils;

import com.galdarix.cashier.sdk.R;

public enum Bank {
    ABC("ABC", "农业银行", R.drawable.ic_abc),
    BCCB("BCCB", "北京银行", R.drawable.ic_bccb),
    BOC("BOC", "中国银行", R.drawable.ic_boc),
    BOS("BOS", "上海银行", R.drawable.ic_bos),
    CBHB("CBHB", "渤海银行", R.drawable.ic_cbhb),
    CCB("CCB", "建设银行", R.drawable.ic_ccb),
    CEB("CEB", "光大银行", R.drawable.ic_ceb),
    CIB("CIB", "兴业银行", R.drawable.ic_cib),
    CITIC("CITIC", "中信银行", R.drawable.ic_citic),
    CMB("CMB", "招商银行", R.drawable.ic_cmb),
    CMBC("CMBC", "民生银行", R.drawable.ic_cmbc),
    COMM("COMM", "交通银行", R.drawable.ic_comm),
    CSCB("CSCB", "长沙银行", R.drawable.ic_cscb),
    CZB("CZB", "浙商银行", R.drawable.ic_czb),
    GDB("GDB", "广发银行", R.drawable.ic_gdb),
    HCCB("HCCB", "杭州银行", R.drawable.ic_hccb),
    HXB("HXB", "华夏银行", R.drawable.ic_hxb),
    ICBC("ICBC", "工商银行", R.drawable.ic_icbc),
    NBCB("NBCB", "宁波银行", R.drawable.ic_nbcb),
    NJCB("NJCB", "南京银行", R.drawable.ic_njcb),
    PSBC("PSBC", "中国邮储银行", R.drawable.ic_psbc),
    SPDB("SPDB", "浦发银行", R.drawable.ic_spdb),
    CZCB("CZCB","浙江稠州商业银行",R.drawable.ic_czcb),
    EGBANK("EGBANK","恒丰银行",R.drawable.ic_egbank),
    SZPAB("SZPAB","平安银行",R.drawable.ic_szpab)
    ;

    private String code;
    private String name;
    /**
     * Boxed drawable resource id shown as the bank's icon.
     */
    private Integer image;


    Bank(String code, String name, Integer image) {
        this.code = code;
        this.name = name;
        this.image = image;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public Integer getImage() {
        return image;
    }

    /**
     * Linear scan over every constant comparing the code field with TextUtils.equals, which also
     * accepts null. For example, "CMB" returns R.drawable.ic_cmb, while null, "" or "XYZ" fall
     * through to the default icon. Matching is exact and case-sensitive, so "cmb" also gets the
     * default.
     */
    public static Integer getImage(String type) {
        for (Bank bank : Bank.values()) {
            if (TextUtils.equals(bank.getCode(), type)) {
                return bank.getImage();
            }
        }
        return R.drawable.ic_bank_default;
    }
}
