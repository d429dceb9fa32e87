/*
 * Shows a read-only "submitted, awaiting review" screen whose title and two description lines are
 * chosen by the int extra "from". A value of 0 selects the invoice-application wording and any
 * other value selects the real-name-verification wording. A DropMenu opened from the header arrow
 * offers navigation to MainActivity or MessageActivity, and the back icon removes the screen
 * through AppManger.
 */
package com.cyrevex.www.raltadex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.apputils.AppManger;
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.base.BaseActivity;
import com.cyrevex.www.raltadex.view.DropMenu;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

public class InvoiceReViewActivity extends BaseActivity {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_xiala)
    ImageView ivXiala;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.tv_describe)
    TextView tvDescribe;
    @BindView(R.id.tv_describe1)
    TextView tvDescribe1;
    private DropMenu dropMenu;

    @Override
    protected void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        // Binds the @BindView fields to views by resource id and wires the @OnClick handlers;
        // initView and onViewClicked then use those fields.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView(Bundle saveInstanceState) {
        AppManger.getAppManager().addActivity(this);
        // "from" defaults to 0 when the extra is absent, so a caller that passes nothing gets the
        // invoice-application texts.
        int from = getIntent().getIntExtra("from",0);
        ivXiala.setVisibility(View.VISIBLE);

        // dropMenu has to exist before the arrow is tapped, because onViewClicked calls
        // showDropMenu on it without a null check.
        dropMenu = new DropMenu(mContext);
        dropMenu.setItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                // Position 0 opens MainActivity with "data" set to 0 and position 1 opens
                // MessageActivity. Any other position opens nothing but still dismisses the menu.
                switch (position) {
                    case 0://首页
                        startActivity(new Intent(mContext, MainActivity.class).putExtra("data",0));
                        break;
                    case 1://消息
                        startActivity(new Intent(mContext, MessageActivity.class));
                        break;
                }
                dropMenu.dismiss();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                return false;
            }
        });

        // All three texts use the same test, so any nonzero value, such as 1 or 2, takes the
        // second branch in every one of them.
        tvTitle.setText(from==0?"开票申请":"实名认证");
        tvDescribe.setText(from==0?"开票申请已提交，客服审核中":"实名认证信息已提交，客服审核需要1—3个工作日");
        tvDescribe1.setText(from==0?"您的开票申请已提交客服审核中，请耐心等待":"您的实名认证信息已提交客服审核中，请耐心等待");
    }


    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_invoice_review;
    }

    @OnClick(R.id.img_back)
    public void onViewClicked() {
    }

    @OnClick({R.id.img_back, R.id.iv_xiala})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                // Closes through AppManger, the same manager this activity was registered with in
                // initView.
                AppManger.getAppManager().finishActivity(this);
                break;
            case R.id.iv_xiala:
                dropMenu.showDropMenu(ivXiala);
                break;
        }
    }
}
