/*
 * Lists the user's bound bank cards, lets the user select one, and unbinds it after a confirmation
 * dialog. doBusiness sets up the toolbar's right-hand delete action as disabled, wires the adapter
 * and row taps, then loads the cards. A row tap toggles the selection, and the delete action's
 * enabled state follows it. Confirming sends an unbind request; on success the selection is
 * cleared and the list reloads. Pressing back hands the most recently loaded list to the caller as
 * the activity result.
 */
package com.galdarix.cashier.sdk.ui.page;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.galdarix.cashier.sdk.CashierConfig;
import com.galdarix.cashier.sdk.R;
import com.galdarix.cashier.sdk.bean.CardModel;
import com.galdarix.cashier.sdk.dialog.BaseDialog;
import com.galdarix.cashier.sdk.dialog.DialogBuilder;
import com.galdarix.cashier.sdk.dialog.ViewConvertListener;
import com.galdarix.cashier.sdk.dialog.ViewHolder;
import com.galdarix.cashier.sdk.http.ViewDataListener;
import com.galdarix.cashier.sdk.http.request.HttpData;
import com.galdarix.cashier.sdk.ui.base.BaseTitleActivity;
import com.galdarix.cashier.sdk.ui.base.HttpLoading;
import com.galdarix.cashier.sdk.ui.page.adapter.BankListAdapter;
import com.galdarix.cashier.sdk.view.NoScrollListView;

import java.io.Serializable;
import java.util.List;

public class BankManagementActivity extends BaseTitleActivity {

    /**
     * Read from the launching bundle and sent with every card-list request.
     */
    private String partnerId;
    private NoScrollListView mListBank;
    private BankListAdapter mBankListAdapter;
    private List<CardModel> mCardModels;
    private TextView mOnBank;
    /**
     * One loading dialog shared by the card-list and unbind requests.
     */
    private Dialog mDialog;
    /**
     * Built on the first delete tap and reused for every later one.
     */
    private BaseDialog mBaseDialog;

    /**
     * Kept in step with mPosition: either both are set or mPosition is -1 and mModel is null, and
     * the toolbar delete action is enabled only in the set state.
     */
    private CardModel mModel;
    private int mPosition = -1;

    @Override
    public void initData(Bundle bundle) {
        partnerId = bundle.getString("partnerId");
    }

    @Override
    public int bindLayout() {
        return R.layout.page_bank_management;
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        mListBank = (NoScrollListView) findViewById(R.id.list_bank);
        mOnBank = (TextView) findViewById(R.id.on_bank);
    }

    @Override
    public void doBusiness() {
        mDialog = HttpLoading.createAnimationDailog();

        mToolBar.setTextTitle("银行卡管理")
                .setRightText("删除")
                .setIsShowRight(true)
                .setTvRightListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogDelete();
                    }
                })
                .show();
        // No card is selected yet, so the delete action starts greyed out and disabled.
        mToolBar.setRightTextColor(getResources().getColor(CashierConfig.getConfig().toolBarTextNotClickColor)).show();
        mToolBar.setRightTextEnabled(false);

        mBankListAdapter = new BankListAdapter();
        mBankListAdapter.setManagement(true);
        mBankListAdapter.setImageChoose(R.drawable.choose_round);
        mListBank.setAdapter(mBankListAdapter);
        mListBank.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Ignores taps that come before the list has loaded, or whose position is past the
                // end of the current list.
                if (mCardModels != null && mCardModels.size() > position) {
                    // Tapping the selected row again clears the selection. For example, tapping
                    // row 2 selects it and enables delete, tapping row 2 again resets to -1 and
                    // disables delete, and tapping row 1 instead just moves the selection.
                    if (position == mPosition) {
                        mPosition = -1;
                        mModel = null;
                        mToolBar.setRightTextColor(getResources().getColor(CashierConfig.getConfig().toolBarTextNotClickColor)).show();
                        mToolBar.setRightTextEnabled(false);
                        mBankListAdapter.setPosition(mPosition);
                    } else {
                        mPosition = position;
                        mToolBar.setRightTextColor(getResources().getColor(CashierConfig.getConfig().toolBarTextColor)).show();
                        mToolBar.setRightTextEnabled(true);
                        mModel = mCardModels.get(mPosition);
                        mBankListAdapter.setPosition(mPosition);
                    }
                    // Redraws the rows so the choose_round marker follows the new position.
                    mBankListAdapter.notifyDataSetChanged();
                }
            }
        });
        // Must run after the adapter is attached, because onSuccess fills that adapter.
        getBindCardList();
    }

    @Override
    public void onWidgetClick(View v) {

    }

    /**
     * 获取用户银行卡信息
     */
    private void getBindCardList() {
        HttpData.getBindCardList(new ViewDataListener<List<CardModel>>() {
            @Override
            public void onSuccess(List<CardModel> datas) {
                // A null or empty result shows the on_bank view in place of the list.
                if (datas != null && datas.size() != 0) {
                    mOnBank.setVisibility(View.GONE);
                } else {
                    mOnBank.setVisibility(View.VISIBLE);
                }
                mCardModels = datas;
                // Passes the current selection to the adapter so it survives a reload. After an
                // unbind, mPosition has already been reset to -1.
                mBankListAdapter.setPosition(mPosition);
                mBankListAdapter.setCardModels(mCardModels);
                // The adapter is refreshed on the list's handler 400 ms after the data is set, not
                // straight away.
                mListBank.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mBankListAdapter.notifyDataSetChanged();
                    }
                }, 400);
            }

            // On failure the previous list, selection and placeholder state stay as they were.
            @Override
            public void onFailed() {

            }
        }, partnerId, mDialog);
    }

    /**
     * 删除银行卡dialog
     */
    private void dialogDelete() {
        // No card is selected, so no dialog opens. The toolbar action is also disabled in this
        // state.
        if (mModel == null) {
            return;
        }
        if (mBaseDialog == null) {
            mBaseDialog = DialogBuilder.init()
                    .setLayoutId(R.layout.view_dialog_delete)
                    .setConvertListener(new ViewConvertListener() {
                        @Override
                        public void convertView(ViewHolder holder, final BaseDialog dialog) {
                            // The destruction and cancel buttons only close the dialog, without
                            // sending any request.
                            holder.getView(R.id.btn_destruction).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                            holder.getView(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                            holder.getView(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Checked again here, because getTokenId below would throw if
                                    // mModel is null.
                                    if (mModel == null) {
                                        return;
                                    }
                                    // Unbinds using the selected card's token. Success resets the
                                    // selection, disables delete and reloads the list through
                                    // getBindCardList; failure leaves everything as it was.
                                    HttpData.cardUnbind(new ViewDataListener<String>() {
                                        @Override
                                        public void onSuccess(String data) {
                                            mPosition = -1;
                                            mModel = null;
                                            mToolBar.setRightTextColor(getResources().getColor(CashierConfig.getConfig().toolBarTextNotClickColor)).show();
                                            mToolBar.setRightTextEnabled(false);
                                            getBindCardList();
                                        }

                                        @Override
                                        public void onFailed() {

                                        }
                                    }, mModel.getTokenId(), mDialog);
                                    // The confirmation dialog closes as soon as the request is
                                    // sent, without waiting for the response.
                                    if (mBaseDialog != null) {
                                        mBaseDialog.dismiss();
                                    }
                                }
                            });
                            ((TextView) holder.getView(R.id.tv_dialog_content)).setText(new StringBuffer("确认删除尾号")
                                    .append(mModel.getCardNoMask()).append("的").append(mModel.getBankName())
                                    .append(mModel.getCardTypeNameStr()).append("?"));
                        }
                    })
                    .setDimAmount(0.5f);
        }
        // Shows the same dialog instance on each delete tap.
        mBaseDialog.show(getSupportFragmentManager());
    }

    @Override
    public void onBackPressed() {
        Bundle bundle = new Bundle();
        // mCardModels is still null here if the list never loaded, so the caller can receive a
        // null data extra.
        bundle.putSerializable("data", (Serializable) mCardModels);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        // Uses the custom code 200 rather than RESULT_OK. It is set before super.onBackPressed
        // finishes the activity, so the caller receives it.
        setResult(200, intent);
        super.onBackPressed();
    }
}
