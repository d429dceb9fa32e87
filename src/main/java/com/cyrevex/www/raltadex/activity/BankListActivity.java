/*
 * Shows a list of bank cards handed in through the "BankList" intent extra, lets the user tick one
 * as selected, delete cards on the server and add new ones, then reports the choice to the caller
 * on exit. The starting selection comes from the "type" extra and lives in cbPotion, which
 * checkbox taps, deletions and the add-card round trip all rewrite. A deletion sends a DELETE
 * request and drops the row locally, while a successful return from AddBankCardActivity fetches
 * the whole list again with a GET and rebuilds the adapter. The back icon and the hardware back
 * key run the same result logic, answering with result code 3 plus a "position" extra, or with
 * result code 1.
 */
package com.cyrevex.www.raltadex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.apputils.AppManger;
import com.bumptech.glide.Glide;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.base.BaseActivity;
import com.cyrevex.www.raltadex.base.BaseQuickRecycleAdapter;
import com.cyrevex.www.raltadex.base.BaseViewHolder;
import com.cyrevex.www.raltadex.bean.BankListBean;
import com.cyrevex.www.raltadex.bean.TaxkTeamBean;
import com.cyrevex.www.raltadex.listener.MyStringCallBack;
import com.cyrevex.www.raltadex.utils.CommonUtils;
import com.cyrevex.www.raltadex.view.DropMenu;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>描述：银行卡列表</p>
 */

@Deprecated
public class BankListActivity extends BaseActivity {
    @BindView(R.id.img_information)
    ImageView imgInformation;
    @BindView(R.id.iv_xiala)
    ImageView ivXiala;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.rv_bank)
    RecyclerView rvBank;
    @BindView(R.id.lay_bank)
    LinearLayout layBank;
    @BindView(R.id.iv_logo_null)
    ImageView ivLogoNull;
    @BindView(R.id.tv_content_null)
    TextView tvContentNull;
    @BindView(R.id.tv_enter_null)
    TextView tvEnterNull;
    @BindView(R.id.lay_null_network)
    LinearLayout layNullNetwork;
    @BindView(R.id.lay_bank_add)
    LinearLayout layBankAdd;
    private KProgressHUD hud;
    private static final String TAG = "BankListActivity";
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Cards shown by the adapter; replaced by the intent extra in Init and again by each
     * successful fetch, so it is null when the caller passed no list.
     */
    List<BankListBean.DataBean> banklist = new ArrayList<>();

    @BindView(R.id.tv_gengai)
    TextView tvGengai;
    private DropMenu dropMenu;
    /**
     * Index of the row whose checkbox is ticked and the value sent back as "position"; reset to 0
     * after a deletion or an added card.
     */
    private int cbPotion = 0;
    /**
     * Result intent shared by both back paths, filled in only at exit.
     */
    Intent intent = new Intent();
    BankListBean bankListBean;
    TaxkTeamBean taxkTeamBean;
    /**
     * Set once any deletion succeeds; from then on both back paths answer with result code 3.
     */
    private boolean issuccess = false;
    /**
     * Set when the user taps any checkbox, so cbPotion holds an explicit choice rather than the
     * caller's "type" value.
     */
    private boolean cardIsSuccess = false;
    /**
     * Server id of the card awaiting deletion, stored by the delete button before postDeleteBank
     * sends it as the CardId parameter.
     */
    private String cardid = "";

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_bank_list;
    }

    /**
     * Adapter position of the card awaiting deletion, used to remove the row once the server
     * confirms.
     */
    private int dePotion = 0;


    @Override
    protected void initView(Bundle savedInstanceState) {

        AppManger.getAppManager().addActivity(this);
        Init();

    }

    LinearLayoutManager linearLayoutManager;
    BaseQuickRecycleAdapter<BankListBean.DataBean> recycleAdapter;

    /**
     * Starts in the empty state, with a "no bank card added yet" message and an add-card button,
     * and swaps to the list only when the extra holds at least one card. With a null or empty
     * extra no adapter is created.
     */
    private void Init() {
        tvTitle.setText("选择银行卡");
        ivXiala.setVisibility(View.VISIBLE);
        tvContentNull.setText("亲，您还没有添加银行卡哦~");
        tvEnterNull.setText("添加银行卡");
        ivLogoNull.setImageDrawable(getResources().getDrawable(R.drawable.wuyinhangka));
        layNullNetwork.setVisibility(View.VISIBLE);
        layBank.setVisibility(View.GONE);


        dropMenu = new DropMenu(BankListActivity.this);
        // Drop-menu entries: position 0 opens MainActivity with data 0, position 1 opens
        // MessageActivity, and any other position only closes the menu.
        dropMenu.setItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                switch (position) {
                    case 0:
                        startActivity(new Intent(BankListActivity.this, MainActivity.class).putExtra("data", 0));
                        break;
                    case 1:
                        startActivity(new Intent(BankListActivity.this, MessageActivity.class));
                        break;
                    default:
                        break;
                }
                dropMenu.dismiss();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        cbPotion = getIntent().getIntExtra("type", 0);
        // Replaces the empty list set at construction; a missing extra yields null, which keeps
        // the empty-state layout.
        banklist = (List<BankListBean.DataBean>) getIntent().getSerializableExtra("BankList");

        if (banklist != null && banklist.size() > 0) {
            layNullNetwork.setVisibility(View.GONE);
            layBank.setVisibility(View.VISIBLE);

            linearLayoutManager = new LinearLayoutManager(mContext);
            recycleAdapter = new BaseQuickRecycleAdapter<BankListBean.DataBean>(R.layout.item_bank_list, banklist) {
                @Override
                protected void convert(BaseViewHolder holder, final BankListBean.DataBean item, final int position) {
                    final ImageView iv_logo_bank = holder.getView(R.id.iv_logo_bank);
                    TextView tv_bank_name = holder.getView(R.id.tv_bank_name);
                    TextView tv_bank_card = holder.getView(R.id.tv_bank_card);
                    CheckBox bank_check = holder.getView(R.id.bank_check);
                    final Button btn_delete = holder.getView(R.id.btn_delete);

                    Glide.with(BankListActivity.this)
                            .load(item.getCardLogo())
                            .asBitmap()
                            .fitCenter()
                            .into(iv_logo_bank);
                    tv_bank_name.setText(item.getCardBank());
                    String cardId = item.getCardId();
                    String bankCardNo;

                    // Only the last six characters of the card id are shown, behind twelve
                    // asterisks, so "6222021234567890" becomes "************567890". Ids shorter
                    // than six characters show a fixed unknown-number label instead.
                    if (cardId.length() >= 6) {
                        bankCardNo = "************" + cardId.substring(cardId.length() - 6, cardId.length());
                    } else {
                        bankCardNo = "未知卡号";
                    }
                    tv_bank_card.setText(item.getCardType() + bankCardNo);


                    // Rows are recycled, so the checked state is set in both branches; otherwise a
                    // reused row could keep a stale tick.
                    if (cbPotion == position) {
                        bank_check.setChecked(true);
                    } else {
                        bank_check.setChecked(false);
                    }

                    // Tapping a checkbox moves the selection and rebinds every row, which clears
                    // the old tick and leaves only the tapped row checked.
                    bank_check.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            cardIsSuccess = true;
                            cbPotion = position;
                            recycleAdapter.notifyDataSetChanged();
                        }
                    });
                    // The row's position and card id are copied into fields because postDeleteBank
                    // takes no arguments and its callback reads them later.
                    btn_delete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dePotion = position;
                            cardid = item.getCardId();
                            postDeleteBank();
                        }
                    });

                }
            };
            rvBank.setLayoutManager(linearLayoutManager);
            rvBank.setAdapter(recycleAdapter);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 3 matches the add-card launch in onViewClicked. Result code 2 means a card
        // was added, so the selection returns to the first row and the list is fetched again.
        if (requestCode == 3 && resultCode == 2) {
            cbPotion = 0;
            isadd = true;
            GetBankList();
        }
    }

    @OnClick({R.id.img_back, R.id.iv_xiala, R.id.tv_enter_null, R.id.lay_bank_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                // For example, a screen opened with type 2 and left alone keeps cbPotion 2 with no
                // flags set, so it answers code 1 with no extras; had the user ticked row 1, it
                // would answer code 3 with position 1. After a successful deletion the code is
                // always 3, but position is added only if a checkbox was tapped.
                if (issuccess) {
                    if (cardIsSuccess) {
                        intent.putExtra("position", cbPotion);
                    }
                    setResult(3, intent);
                } else {
                    if (cardIsSuccess) {
                        // Both isadd branches send code 3 with the current position.
                        if (isadd) {
                            intent.putExtra("position", cbPotion);
                            setResult(3, intent);
                        } else {
                            intent.putExtra("position", cbPotion);
                            setResult(3, intent);
                        }
                    } else {
                        // An untouched selection of 0 is still reported as position 0 with code 3;
                        // any other untouched selection gives code 1.
                        if (cbPotion == 0) {
                            intent.putExtra("position", cbPotion);
                            setResult(3, intent);
                        } else {
                            setResult(1, intent);
                        }
                    }
                }
                finish();
                break;

            case R.id.iv_xiala:
                dropMenu.showDropMenu(ivXiala);
                break;
            case R.id.tv_enter_null:
            case R.id.lay_bank_add:
                // This local intent shadows the field of the same name, so the result intent
                // prepared for the back paths is left unchanged.
                Intent intent = new Intent(mContext, AddBankCardActivity.class);
                startActivityForResult(intent, 3);
                break;
        }
    }

    /**
     * Shows a progress HUD and sends a DELETE carrying cardid. On resultCode 0 it marks issuccess,
     * moves the selection back to the first row and removes the row at dePotion. The server's
     * resultInfo is toasted whether or not the deletion succeeded, and the HUD is dismissed on
     * success, on a parse failure and on error.
     */
    private void postDeleteBank() {
        hud = KProgressHUD.create(BankListActivity.this)
                .setLabel("加载中..")
                .setMaxProgress(100)
                .show();

        OkGo.<String>delete("https://api.shop.example/user/bank/card").params("CardId", cardid).execute(new MyStringCallBack(BankListActivity.this) {

            @Override
            public void onSuccess(Response<String> response) {
                super.onSuccess(response);
                String s = response.body().toString();
                Log.e("========", "========删除" + s);
                try {
                    taxkTeamBean = CommonUtils.jsonToBean(s, TaxkTeamBean.class);
                    if (taxkTeamBean.getResultCode() == 0) {
                        issuccess = true;
                        cbPotion = 0;
                        // Removing the row and then rebinding every row refreshes the positions
                        // captured by each row's listeners, so later taps and deletes use the
                        // shifted indices.
                        recycleAdapter.remove(dePotion);
                        recycleAdapter.notifyDataSetChanged();
                        toast(taxkTeamBean.getResultInfo());
                    } else {
                        toast(taxkTeamBean.getResultInfo());
                    }
                    if (hud != null && hud.isShowing()) {
                        hud.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A response that cannot be parsed leaves the server state unknown, so the
                    // user is told to refresh later and the list stays as it was.
                    toast("删除结果未知，请稍后刷新查看");
                    if (hud != null && hud.isShowing()) {
                        hud.dismiss();
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                if (hud != null && hud.isShowing()) {
                    hud.dismiss();
                }
            }
        });
    }

    private boolean isadd = false;

    /**
     * Resets to the empty state before the request, so if the response carries no cards or fails,
     * the empty layout stays visible. On resultCode 0 with cards, banklist is replaced and a new
     * layout manager and adapter are built with the same row binding as Init, reading the current
     * cbPotion.
     */
    private void GetBankList() {
        layNullNetwork.setVisibility(View.VISIBLE);
        layBank.setVisibility(View.GONE);

        hud = KProgressHUD.create(BankListActivity.this)
                .setLabel("加载中..")
                .setMaxProgress(100)
                .show();
        OkGo.<String>get("https://api.shop.example/user/bank/card").execute(new MyStringCallBack(BankListActivity.this) {
            @Override
            public void onSuccess(Response<String> response) {
                super.onSuccess(response);
                String s = response.body().toString();
                Log.e("====", "========" + s.length());

                try {
                    bankListBean = CommonUtils.jsonToBean(s, BankListBean.class);
                    if (bankListBean.getResultCode() == 0) {
                        banklist = bankListBean.getData();

                        if (banklist != null && banklist.size() > 0) {
                            layNullNetwork.setVisibility(View.GONE);
                            layBank.setVisibility(View.VISIBLE);
                            linearLayoutManager = new LinearLayoutManager(mContext);
                            recycleAdapter = new BaseQuickRecycleAdapter<BankListBean.DataBean>(R.layout.item_bank_list, banklist) {
                                @Override
                                protected void convert(BaseViewHolder holder, final BankListBean.DataBean item, final int position) {
                                    final ImageView iv_logo_bank = holder.getView(R.id.iv_logo_bank);
                                    TextView tv_bank_name = holder.getView(R.id.tv_bank_name);
                                    TextView tv_bank_card = holder.getView(R.id.tv_bank_card);
                                    CheckBox bank_check = holder.getView(R.id.bank_check);
                                    final Button btn_delete = holder.getView(R.id.btn_delete);

                                    Glide.with(BankListActivity.this)
                                            .load(item.getCardLogo())
                                            .asBitmap()
                                            .fitCenter()
                                            .into(iv_logo_bank);
                                    tv_bank_name.setText(item.getCardBank());
                                    String cardId = item.getCardId();
                                    String bankCardNo;

                                    if (cardId.length() >= 6) {
                                        bankCardNo = "************" + cardId.substring(cardId.length() - 6, cardId.length());
                                    } else {
                                        bankCardNo = "未知卡号";
                                    }
                                    tv_bank_card.setText(item.getCardType() + bankCardNo);


                                    if (cbPotion == position) {
                                        bank_check.setChecked(true);
                                    } else {
                                        bank_check.setChecked(false);
                                    }

                                    bank_check.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            cardIsSuccess = true;
                                            cbPotion = position;
                                            recycleAdapter.notifyDataSetChanged();
                                        }
                                    });
                                    btn_delete.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dePotion = position;
                                            cardid = item.getCardId();
                                            postDeleteBank();
                                        }
                                    });

                                }
                            };
                            rvBank.setLayoutManager(linearLayoutManager);
                            rvBank.setAdapter(recycleAdapter);

                        }
                    } else {
                        toast(bankListBean.getResultInfo());
                    }
                    if (hud != null && hud.isShowing()) {
                        hud.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (hud != null && hud.isShowing()) {
                        hud.dismiss();
                    }
                }

            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                if (hud != null && hud.isShowing()) {
                    hud.dismiss();
                }
            }
        });
    }


    /**
     * Intercepts only the back key, applies the same result rules as the back icon in
     * onViewClicked and consumes the event; other keys go to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (issuccess) {
                if (cardIsSuccess) {
                    intent.putExtra("position", cbPotion);
                }
                setResult(3, intent);
            } else {
                if (cardIsSuccess) {
                    if (isadd) {
                        intent.putExtra("position", cbPotion);
                        setResult(3, intent);
                    } else {
                        intent.putExtra("position", cbPotion);
                        setResult(3, intent);
                    }
                } else {
                    if (cbPotion == 0) {
                        intent.putExtra("position", cbPotion);
                        setResult(3, intent);
                    } else {
                        setResult(1, intent);
                    }
                }
            }
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
