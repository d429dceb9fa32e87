/*
 * Plain bean for a banner response: a result code, a message and a Data list of strings, one per
 * carousel image address.
 */
package com.cyrevex.www.raltadex.model;

import java.util.List;

public class MainBannerModel {


    /**
     * ResultCode : 200
     * ResultInfo : success
     * Data : 轮播图片地址列表
     */

    private int ResultCode;
    private String ResultInfo;
    private List<String> Data;

    public int getResultCode() {
        return ResultCode;
    }

    public void setResultCode(int ResultCode) {
        this.ResultCode = ResultCode;
    }

    public String getResultInfo() {
        return ResultInfo;
    }

    public void setResultInfo(String ResultInfo) {
        this.ResultInfo = ResultInfo;
    }

    /**
     * Returns the stored list itself, or null if Data was never set.
     */
    public List<String> getData() {
        return Data;
    }

    public void setData(List<String> Data) {
        this.Data = Data;
    }
}
