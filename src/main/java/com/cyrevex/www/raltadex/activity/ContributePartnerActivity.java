/*
 * Fetches a partner list from the remote endpoint once the screen is built. Each entry becomes a
 * row with an avatar, name, phone, company, address and a highlighted contributed amount; when
 * there are no entries, the empty-state layout is shown instead. initView registers the screen
 * with AppManger, sets up the drop-down menu behind ivXiala and then starts loadMemberPartner. The
 * network callback is the only place that switches between the list and layNull. Header clicks go
 * through onViewClicked to close the screen, open the invite-code screen or show the menu.
 */
package com.cyrevex.www.raltadex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.apputils.AppManger;
import com.bumptech.glide.Glide;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.base.BaseActivity;
import com.cyrevex.www.raltadex.bean.MemberPartnerBean;
import com.cyrevex.www.raltadex.listener.MyStringCallBack;
import com.cyrevex.www.raltadex.utils.CommonUtils;
import com.cyrevex.www.raltadex.view.DropMenu;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class ContributePartnerActivity extends BaseActivity {

    private static final String TAG = ContributePartnerActivity.class.getSimpleName();
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.img_share)
    ImageView imgShare;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_xiala)
    ImageView ivXiala;
    @BindView(R.id.lay_null)
    LinearLayout layNull;
    @BindView(R.id.contribute_partner_rv)
    RecyclerView contributePartnerRv;
    /**
     * Created in initView; onViewClicked relies on it already existing when the ivXiala arrow is
     * tapped.
     */
    private DropMenu dropMenu;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_contribute_partner;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        AppManger.getAppManager().addActivity(this);
        ivXiala.setVisibility(View.VISIBLE);
        dropMenu = new DropMenu(this);
        // Menu position 0 opens MainActivity with extra "data" set to 0, and position 1 opens
        // MessageActivity.
        dropMenu.setItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                switch (position){
                    case 0:
                        startActivity(new Intent(ContributePartnerActivity.this, MainActivity.class).putExtra("data",0));
                        break;
                    case 1:
                        startActivity(new Intent(ContributePartnerActivity.this, MessageActivity.class));
                        break;
                }
                // Runs for every position, so a tap on any other row only closes the menu.
                dropMenu.dismiss();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        // Starts the only data load; the list is not refreshed again while the screen stays open.
        loadMemberPartner();
    }

    private void loadMemberPartner() {
        // The callback is built with this activity as its context, and all view changes below
        // happen inside onSuccess.
        OkGo.<String>get("http://mallapi.shop.example/user/buddy").execute(new MyStringCallBack(ContributePartnerActivity.this) {
            @Override
            public void onSuccess(Response<String> response) {
                super.onSuccess(response);
                String data = response.body().toString();
                Log.d(TAG, " MEMBER_PARTNER onSuccess: " + data);
                try {
                    // A null body, malformed JSON or a missing field throws here, and the catch
                    // below then shows the empty state.
                    MemberPartnerBean bean = CommonUtils.jsonToBean(data, MemberPartnerBean.class);
                    // When the result code is non-zero, neither branch runs and the views keep the
                    // visibility they already had.
                    if (bean.getResultCode() == 0) {
                        List<MemberPartnerBean.DataBean> dataBeans = bean.getData();
                        // A null list and an empty list are both treated as no partners.
                        if (dataBeans != null && dataBeans.size() > 0) {
                            layNull.setVisibility(View.GONE);
                            contributePartnerRv.setVisibility(View.VISIBLE);
                            // A new layout manager and adapter are attached on each successful
                            // load, replacing whatever the list held before.
                            contributePartnerRv.setLayoutManager(new LinearLayoutManager(ContributePartnerActivity.this));
                            contributePartnerRv.setAdapter(new CommonAdapter<MemberPartnerBean.DataBean>(ContributePartnerActivity.this, R.layout.contribute_partner_item, dataBeans) {
                                @Override
                                protected void convert(ViewHolder holder, MemberPartnerBean.DataBean dataBean, int position) {
                                    CircleImageView icon = holder.getView(R.id.img_team_member_icon);
                                    TextView tvMoney = holder.getView(R.id.tv_money);
                                    // If the avatar URL fails to load, the bundled placeholder
                                    // drawable is shown in the circular view.
                                    Glide.with(ContributePartnerActivity.this).load(dataBean.getHeadImageUrl()).asBitmap().fitCenter().error(R.drawable.tuanyuan_1).into(icon);
                                    holder.setText(R.id.tv_name, dataBean.getRealName());
                                    holder.setText(R.id.tv_phone, dataBean.getMobileNumber());
                                    holder.setText(R.id.tv_company, dataBean.getCompany());
                                    holder.setText(R.id.tv_address, dataBean.getAddress());
                                    // The formatted amount is placed after a three-character
                                    // prefix, and only the amount is coloured.
                                    String giveMoney = CommonUtils.doubleFormatString(dataBean.getBuddyOrderAmount());
                                    SpannableString spannableString = new SpannableString("已贡献" + giveMoney + "金额");
                                    ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.app_main_btn_color));
                                    // The span starts at index 3, just past the prefix. For a
                                    // formatted amount of five characters, such as "12.50", it
                                    // covers indices 3 to 8 and leaves the trailing suffix in the
                                    // default colour.
                                    spannableString.setSpan(foregroundColorSpan, 3, 3 + giveMoney.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    tvMoney.setText(spannableString);

                                }
                            });

                        } else {
                            layNull.setVisibility(View.VISIBLE);
                            contributePartnerRv.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any parse or binding failure falls back to the empty state rather than
                    // leaving a half-filled list.
                    layNull.setVisibility(View.VISIBLE);
                    contributePartnerRv.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Calls the manager's finishActivity for this screen, the counterpart of the addActivity
        // call in initView.
        AppManger.getAppManager().finishActivity(this);
    }

    @OnClick({R.id.img_back, R.id.img_share,R.id.iv_xiala})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                AppManger.getAppManager().finishActivity(this);
                break;
            case R.id.img_share:
                startActivity(new Intent(ContributePartnerActivity.this, MineInviteCodeActivity.class));
                break;
            case R.id.iv_xiala:
               dropMenu.showDropMenu(ivXiala);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated view fields and the click handler to this activity's layout.
        ButterKnife.bind(this);
    }
}
