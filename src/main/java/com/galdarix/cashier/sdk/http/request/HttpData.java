/*
 * Builds JSON request bodies for the cashier backend, sends each one through an HRHttpAsyncTask to
 * an HttpUrl path, and hands the reply to a ViewDataListener, either as raw text or as beans
 * parsed from it. Most methods follow the same path: fill a JSONObject, partly from the shared
 * CashierConfig trade and bind tokens, turn it into a string, then execute the task with the path
 * and that string. getSupportBankUrl sends only the path. Every error callback shows the error
 * text as a toast. Some error callbacks also show or hide a view, dismiss a Dialog passed in by
 * the caller, or call onFailed.
 */
package com.galdarix.cashier.sdk.http.request;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;

import com.galdarix.cashier.sdk.CashierConfig;
import com.galdarix.cashier.sdk.bean.AmountModel;
import com.galdarix.cashier.sdk.bean.CardModel;
import com.galdarix.cashier.sdk.bean.H5TradeInfoModel;
import com.galdarix.cashier.sdk.bean.PayResultModel;
import com.galdarix.cashier.sdk.bean.PreSignInfoModel;
import com.galdarix.cashier.sdk.bean.SdkCashierResponse;
import com.galdarix.cashier.sdk.gson.reflect.TypeToken;
import com.galdarix.cashier.sdk.http.HRHttpAsyncTask;
import com.galdarix.cashier.sdk.http.HttpResquestListener;
import com.galdarix.cashier.sdk.http.JsonUtils;
import com.galdarix.cashier.sdk.http.ViewDataListener;
import com.galdarix.cashier.sdk.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no state of its own, so each call builds a fresh JSONObject and a fresh task, and calls
 * may overlap.
 */
public class HttpData {


    /**
     * Loads the main cashier page data. mLayoutError must not be null, because both callbacks
     * change its visibility. showDialog is passed to the task unchanged.
     */
    public static void showSdkCashier(final ViewDataListener<SdkCashierResponse> listener, final View mLayoutError, boolean showDialog){
        JSONObject object = new JSONObject();
        try {
            object.put("tradeToken", CashierConfig.getConfig().tradeToken);
            // partnerUserId is filled from the configured bindToken and not from a caller
            // argument. getBindCardList and preSign use the same rule.
            object.put("partnerUserId", CashierConfig.getConfig().bindToken);
            object.put("needLogin", "N");
            object.put("cashierType", "SDK");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A JSONException from put is only logged, so the request is still sent, without the key
        // that failed and any keys after it.
        String param = object.toString();
        new HRHttpAsyncTask(new HttpResquestListener() {
            @Override
            public void onSuccess(String data) {
                // The error layout is hidden before parsing starts. If parsing then fails, the
                // layout stays hidden and only the toast reports the problem.
                mLayoutError.setVisibility(View.GONE);
                try {
                    JSONObject object = new JSONObject(data);
                    H5TradeInfoModel tradeInfoModel = new H5TradeInfoModel();
                    // getJSONObject throws when "tradeInfo" is missing or is not an object. The
                    // outer catch then shows the parse error toast, and the listener is never
                    // called.
                    JSONObject tradeInfoJsonObject = object.getJSONObject("tradeInfo");
                    tradeInfoModel.setBizName(object.optString("bizProductName"));
                    tradeInfoModel.setPartnerId(tradeInfoJsonObject.optString("partnerId"));
                    tradeInfoModel.setProductName(tradeInfoJsonObject.optString("productName"));
                    tradeInfoModel.setRequestNo(tradeInfoJsonObject.optString("requestNo"));
                    tradeInfoModel.setSellerMemberId(tradeInfoJsonObject.optString("sellerMemberId"));
                    tradeInfoModel.setSellerMemberName(tradeInfoJsonObject.optString("sellerMemberName"));
                    // This takes the top-level "totalAmount" as plain text. The structured
                    // AmountModel below comes from the "totalAmount" inside tradeInfo instead.
                    tradeInfoModel.setTotalAmount(object.optString("totalAmount"));
                    tradeInfoModel.setTradeVoucherNo(tradeInfoJsonObject.optString("tradeVoucherNo"));
                    tradeInfoModel.setProductCode(object.optString("bizProductCode"));
                    try {

                        // optString returns the nested object as JSON text, or "" when the key is
                        // missing, and that text is parsed again here. For "" the JSONObject
                        // constructor throws, the inner catch swallows it, and the amount stays
                        // unset while the rest of the parsing goes on.
                        JSONObject amountObject = new JSONObject(tradeInfoJsonObject.optString("totalAmount"));
                        AmountModel amountModel = new AmountModel();
                        amountModel.setAmount(amountObject.optString("amount"));
                        amountModel.setCurrency(amountObject.optString("currency"));
                        amountModel.setCent(amountObject.optString("cent"));
                        amountModel.setCentFactor(amountObject.optString("centFactor"));
                        tradeInfoModel.setAmount(amountModel);
                    }  catch (Exception e) {
                        e.printStackTrace();
                    }


                    List<CardModel> cardModelList =new ArrayList<>();

                    try {
                        // optJSONArray returns null when "h5CardTokens" is missing or is not an
                        // array. array.length() then throws NullPointerException, which is caught,
                        // so the card list stays empty. If element i fails to parse, the cards
                        // read before it are kept.
                        JSONArray  array= object.optJSONArray("h5CardTokens");
                        for (int i = 0 ;i <array.length();i++){
                            // Each element is read back as a string and deserialized into a
                            // CardModel on its own.
                            cardModelList.add(JsonUtils.fromJson(array.getString(i),CardModel.class));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    SdkCashierResponse sdkCashierResponse = new SdkCashierResponse();

                    // The listener gets this response even when the amount or the card list could
                    // not be filled.
                    sdkCashierResponse.TRADE_INFO = tradeInfoModel;
                    sdkCashierResponse.CARD_LIST = cardModelList;
                    listener.onSuccess(sdkCashierResponse);


                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort("数据解析错误");
                }
            }

            @Override
            public void onError(String error) {
                ToastUtils.showShort(error);
                // On error the listener is not notified. Only the toast and the visible error
                // layout report the failure.
                mLayoutError.setVisibility(View.VISIBLE);
            }
        },showDialog).execute(HttpUrl.H5_ORDER_INFO,param);
    }


    /**
     * 获取已绑卡
     * @param listener
     */
    public static void getBindCardList(final ViewDataListener<List<CardModel>> listener , String partnerId , final Dialog dialog){
        // Fetches the bound cards for partnerId. The caller's optional dialog is shown while the
        // request runs and is dismissed by either callback.
        JSONObject object = new JSONObject();
        try {
            object.put("partnerUserId", CashierConfig.getConfig().bindToken);
            object.put("partnerId", partnerId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The isShowing check keeps a dialog that is already open from being shown again.
        if (dialog!=null && !dialog.isShowing()){
            dialog.show();
        }
        String param = object.toString();
        new HRHttpAsyncTask(new HttpResquestListener() {
            @Override
            public void onSuccess(String data) {
                // The anonymous TypeToken subclass keeps the generic type List<CardModel>, so each
                // element is deserialized as a CardModel and not as a generic map.
                List<CardModel> cardModelList = JsonUtils.fromJson(data, new TypeToken<List<CardModel>>() {}.getType());
                listener.onSuccess(cardModelList);
                // The dialog is dismissed only after the listener has handled the list.
                if (dialog!=null){
                    dialog.dismiss();
                }
            }

            @Override
            public void onError(String error) {
                ToastUtils.showShort(error);
                if (dialog!=null){
                    dialog.dismiss();
                }
            }
        },false).execute(HttpUrl.H5_CARD_LIST, param);
    }


    /**
     * 卡bin查询
     * @param listener
     */
    public static void cardCheck(final ViewDataListener<CardModel> listener,String bankCardNo,String bizProductCode ,String merchant_id,String partner_id ){
        // Looks up card details for a card number, in the "卡bin查询" request.
        JSONObject object = new JSONObject();
        try {
            object.put("bankCardNo", bankCardNo);
            object.put("bizProductCode", bizProductCode);
            object.put("cashierType", "SDK");
            object.put("merchantId", merchant_id);
            object.put("partnerId", partner_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String param = object.toString();
        new HRHttpAsyncTask(new HttpResquestListener() {
            @Override
            public void onSuccess(String data) {
                // A null or empty reply gives onSuccess(null), so the listener must treat null as
                // "no card data".
                if (data!=null && !TextUtils.isEmpty(data)){
                    CardModel cardModel =JsonUtils.fromJson(data,CardModel.class);
                    listener.onSuccess(cardModel);
                }else {
                    listener.onSuccess(null);
                }

            }

            @Override
            public void onError(String error) {
                // Only a toast is shown here. This method has no dialog, and the listener is not
                // called on error.
                ToastUtils.showShort(error);
            }
        }).execute(HttpUrl.H5_CARD_BIN,param);
    }


    /**
     * 卡解绑
     * @param listener
     */
    public static void cardUnbind(final ViewDataListener<String> listener, String tokenId, final Dialog dialog ){
        // Sends only the card's tokenId. The raw reply is passed straight to the listener.
        JSONObject object = new JSONObject();
        try {
            object.put("tokenId", tokenId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Unlike the isShowing checks in other methods, this calls show whenever a dialog is
        // passed in. The success callback below does not dismiss it; only onError does.
        if (dialog!=null){
            dialog.show();
        }

        String param = object.toString();
        new HRHttpAsyncTask(new HttpResquestListener() {
            @Override
            public void onSuccess(String data) {
                listener.onSuccess(data);
            }

            @Override
            public void onError(String error) {
                ToastUtils.showShort(error);
                if (dialog!=null){
                    dialog.dismiss();
                }
           }
        },false).execute(HttpUrl.H5_UNBIND_CARD,param);
    }


    /**
     * Polls the result of a payment by its voucher number. showDialog is passed to the task
     * unchanged.
     */
    public static void getPaymentResult(final ViewDataListener<PayResultModel> listener, String paymentVoucherNo, boolean showDialog){
        JSONObject object = new JSONObject();
        try {
            object.put("paymentVoucherNo", paymentVoucherNo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String param = object.toString();
        new HRHttpAsyncTask(new HttpResquestListener() {
            @Override
            public void onSuccess(String data) {

                try {
                    JSONObject object = new JSONObject(data);
                    PayResultModel payResultModel = new PayResultModel();
                        // Missing keys come back from optString as "". The reply key "payToken" is
                        // stored as sourceToken, and "extension" is kept as text.
                        payResultModel.setExtension(object.optString("extension"));
                        payResultModel.setFormCharset(object.optString("formCharset"));
                        payResultModel.setSourceToken(object.optString("payToken"));
                        payResultModel.setPaymentVoucherNo(object.optString("paymentVoucherNo"));
                        payResultModel.setStatus(object.optString("status"));
                        payResultModel.setUnityMessage(object.optString("unityMessage"));
                    listener.onSuccess(payResultModel);
                } catch (Exception e) {
                    // A reply that cannot be parsed is only logged, so neither onSuccess nor
                    // onFailed reaches the listener.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error) {
                ToastUtils.showShort(error);
                // onFailed is called only from this network error path, and only when a listener
                // is present.
                if (listener != null) {
                    listener.onFailed();
                }
            }
        },showDialog).execute(HttpUrl.H5_PAY_RESULT,param);
    }


    /**
     * Confirms a payment by sending the configured tradeToken together with the caller's payToken
     * and verifyCode. The reply maps onto PayResultModel in the same way as in getPaymentResult.
     */
    public static void payConfirm(final ViewDataListener<PayResultModel> listener, String payToken, String verifyCode){
        JSONObject object = new JSONObject();
        try {
            object.put("tradeToken", CashierConfig.getConfig().tradeToken);
            object.put("payToken", payToken);
            object.put("verifyCode", verifyCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String param = object.toString();
        new HRHttpAsyncTask(new HttpResquestListener() {
            @Override
            public void onSuccess(String data) {
                try {
                    JSONObject object = new JSONObject(data);
                    PayResultModel payResultModel = new PayResultModel();
                        payResultModel.setExtension(object.optString("extension"));
                        payResultModel.setFormCharset(object.optString("formCharset"));
                        payResultModel.setSourceToken(object.optString("payToken"));
                        payResultModel.setPaymentVoucherNo(object.optString("paymentVoucherNo"));
                        payResultModel.setStatus(object.optString("status"));
                        payResultModel.setUnityMessage(object.optString("unityMessage"));
                    listener.onSuccess(payResultModel);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error) {
                // On error only a toast is shown. The listener is not told.
                ToastUtils.showShort(error);
            }
        }).execute(HttpUrl.H5_PAY_CONFIRM,param);
    }


    /**
     * mCardType must not be null, because equals is called on it. The resulting
     * NullPointerException is not a JSONException, so it would escape this method before any
     * request is sent.
     */
    public static void payApply(final ViewDataListener<PayResultModel> listener, String mTokenId, String mFee, String mCardType,boolean isOneStep, final Dialog dialog){
        JSONObject object = new JSONObject();
        try {
            object.put("tradeToken", CashierConfig.getConfig().tradeToken);
            object.put("tokenId", mTokenId);
            object.put("amount", mFee);
            object.put("cashierType", "SDK");
            // "DC" sends payChannel "51" and "CC" sends "52". Any other value leaves out the
            // payChannel key.
            if (mCardType.equals("DC")){
                object.put("payChannel", "51");
            }
            else if (mCardType.equals("CC")){
                object.put("payChannel", "52");
            }
            object.put("payMode", "QPAY");
            object.put("secondaryPay",isOneStep);    //快捷支付是否是一步支付
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (dialog!=null && !dialog.isShowing()){
            dialog.show();
        }
        String param = object.toString();
        // The task flag is dialog==null. When a caller passes a dialog, the task gets false; when
        // the caller passes null, the task gets true.
        new HRHttpAsyncTask(new HttpResquestListener() {
            @Override
            public void onSuccess(String data) {
                try {
                    JSONObject object = new JSONObject(data);
                    PayResultModel payResultModel = new PayResultModel();
                    payResultModel.setExtension(object.optString("extension"));
                    payResultModel.setFormCharset(object.optString("formCharset"));
                    payResultModel.setSourceToken(object.optString("payToken"));
                    payResultModel.setPaymentVoucherNo(object.optString("paymentVoucherNo"));
                    payResultModel.setUnityMessage(object.optString("unityMessage"));
                    // optString returns "" when "status" is missing, so status is never null here,
                    // and the status is then set to "".
                    String status    =  object.optString("status");
                    if (status!=null){
                        payResultModel.setStatus(status);
                        // Only the status "M" reads mobileNo, and it needs "extension" to be a
                        // nested object. If that key is missing or is a string, getJSONObject
                        // throws, the empty catch ignores it, and mobileNum stays unset.
                        if (status.equals("M")){
                            try {
                                payResultModel.setMobileNum(object.getJSONObject("extension").optString("mobileNo"));
                            }catch (Exception e){

                            }
                        }
                    }
                    listener.onSuccess(payResultModel);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The dialog is dismissed after the try block, whether or not parsing succeeded.
                if (dialog!=null){
                    dialog.dismiss();
                }
            }

            @Override
            public void onError(String error) {
                ToastUtils.showShort(error);
                if (dialog!=null){
                    dialog.dismiss();
                }
            }
        },dialog==null).execute(HttpUrl.H5_PAY_APPLY,param);
    }


    /**
     * The same request as payApply with a dialog, for callers that have none: the task's own
     * loading dialog is used, and the remark, when not null, is sent as "remark".
     */
    public static void payApply(final ViewDataListener<PayResultModel> listener, String mTokenId, String mFee, String mCardType,boolean isOneStep, String remark){
        JSONObject object = new JSONObject();
        try {
            object.put("tradeToken", CashierConfig.getConfig().tradeToken);
            object.put("tokenId", mTokenId);
            object.put("amount", mFee);
            object.put("cashierType", "SDK");
            if (mCardType.equals("DC")){
                object.put("payChannel", "51");
            }
            else if (mCardType.equals("CC")){
                object.put("payChannel", "52");
            }
            object.put("payMode", "QPAY");
            object.put("secondaryPay",isOneStep);    //快捷支付是否是一步支付
            // put with a null value leaves the key out.
            object.put("remark", remark);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The request body matches the other overload apart from the optional remark.
        String param = object.toString();
        new HRHttpAsyncTask(new HttpResquestListener() {
            @Override
            public void onSuccess(String data) {
                try {
                    JSONObject object = new JSONObject(data);
                    PayResultModel payResultModel = new PayResultModel();
                    payResultModel.setExtension(object.optString("extension"));
                    payResultModel.setFormCharset(object.optString("formCharset"));
                    payResultModel.setSourceToken(object.optString("payToken"));
                    payResultModel.setPaymentVoucherNo(object.optString("paymentVoucherNo"));
                    payResultModel.setUnityMessage(object.optString("unityMessage"));
                    String status    =  object.optString("status");
                    if (status!=null){
                        payResultModel.setStatus(status);
                        if (status.equals("M")){
                            try {
                                payResultModel.setMobileNum(object.getJSONObject("extension").optString("mobileNo"));
                            }catch (Exception e){

                            }
                        }
                    }
                    // This overload has no dialog to close. A parse failure is only logged, and a
                    // network error only shows a toast.
                    listener.onSuccess(payResultModel);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error) {
                ToastUtils.showShort(error);
            }
        },true).execute(HttpUrl.H5_PAY_APPLY,param);
    }


    /**
     * The dialog is shown before the request body is built. It is dismissed only in onError, so on
     * success it is left open here.
     */
    public static void sign(final ViewDataListener<String> listener, String mTokenId, String verifyCode, final Dialog dialog){
        if (dialog!=null){
            dialog.show();
        }
        JSONObject object = new JSONObject();
        try {
            object.put("tradeToken", CashierConfig.getConfig().tradeToken);
            object.put("tokenId", mTokenId);
            object.put("verifyCode", verifyCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String param = object.toString();
        new HRHttpAsyncTask(new HttpResquestListener() {
            @Override
            public void onSuccess(String data) {
                listener.onSuccess(data);
            }

            @Override
            public void onError(String error) {
                ToastUtils.showShort(error);
                if (dialog!=null){
                    dialog.dismiss();
                }
            }
        },false).execute(HttpUrl.H5_SIGN,param);
    }


    /**
     * Submits card details before signing. isRemeCard decides whether the card is also bound to
     * the configured user.
     */
    public static void preSign(final ViewDataListener<String> listener, PreSignInfoModel preSignInfoModel, String partner_id,boolean isRemeCard){
        JSONObject object = new JSONObject();
        try {
            // The model is serialized and parsed again, so that bankCardInfo is sent as a nested
            // object and not as an escaped string. If that parse throws, partnerId and
            // needBindCard are left out as well.
            object.put("bankCardInfo", new JSONObject(JsonUtils.toJson(preSignInfoModel)));
            object.put("partnerId", partner_id);
            // With isRemeCard true, the body gets needBindCard true plus partnerUserId. With
            // false, it gets needBindCard false and no partnerUserId.
            if (isRemeCard){
                object.put("needBindCard", true);
                object.put("partnerUserId", CashierConfig.getConfig().bindToken);
            }else {
                object.put("needBindCard", false);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        String param = object.toString();
        new HRHttpAsyncTask(new HttpResquestListener() {
            @Override
            public void onSuccess(String data) {
                listener.onSuccess(data);
            }

            @Override
            public void onError(String error) {
                ToastUtils.showShort(error);
            }
        }).execute(HttpUrl.H5_PRE_SIGN,param);
    }




    /**
     * Runs the task with only the path and no JSON body. The reply text goes to the listener
     * unchanged.
     */
    public static void getSupportBankUrl(final ViewDataListener<String> listener){
        new HRHttpAsyncTask(new HttpResquestListener() {
            @Override
            public void onSuccess(String data) {
                listener.onSuccess(data);
            }

            @Override
            public void onError(String error) {
                ToastUtils.showShort(error);
            }
        }).execute(HttpUrl.H5_URL);
    }
}
