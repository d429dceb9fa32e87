/*
 * Confirmation screen shown after a contract is signed. It reads a PDF address, a url, the
 * contract number and a tax flag from the intent, adjusts its texts by the tax flag, and passes
 * those four values on when the user opens the contract. The layout comes from getContentLayoutId,
 * and setup happens in initView. onCreate binds the views with ButterKnife. A drop menu offers the
 * main screen and messages.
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

public class ContractSuccessActivity extends BaseActivity {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.tv_order)
    TextView tvOrder;
    @BindView(R.id.tv_contract)
    TextView tvContract;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.iv_xiala)
    ImageView ivXiala;
    /**
     * Intent values read in Init and forwarded unchanged to MyContractActivity.
     */
    private String pdfurl="";private String url="",contractNum="";
    private DropMenu dropMenu;
    /**
     * Tax flag held as a string. Only the exact value "0" switches the texts.
     */
    private String IsIncludeTax="";

    @Override
    protected void initView(Bundle savedInstanceState) {
        AppManger.getAppManager().addActivity(this);
        Init();
    }

    private void Init() {
        pdfurl=getIntent().getStringExtra("Pdf");
        url=getIntent().getStringExtra("url");
        contractNum=getIntent().getStringExtra("contractNum");
        IsIncludeTax=getIntent().getStringExtra("IsIncludeTax");
        // Putting the constant first means a missing extra (null) does not throw. It goes to the
        // else branch, which sets only the title and leaves the layout's other texts as they are.
        if("0".equals(IsIncludeTax)){
            tvConfirm.setText("合同签订成功");
            tvTitle.setText("签订成功");
            tvContract.setText("查看合同");
        }else {
            tvTitle.setText("签订成功");
        }
        ivXiala.setVisibility(View.VISIBLE);
        // Menu anchored to ivXiala when the user taps it.
        dropMenu=new DropMenu(mContext);
        dropMenu.setItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Menu positions: 0 opens the main screen with data extra 0, and 1 opens messages.
                // Every click then closes the menu.
                switch (position) {
                    case 0:
                        startActivity(new Intent(mContext, MainActivity.class).putExtra("data",0));
                        break;
                    case 1:
                        startActivity(new Intent(mContext, MessageActivity.class));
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
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_contract_success;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.img_back, R.id.iv_xiala,R.id.tv_order, R.id.tv_contract})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.iv_xiala:
                dropMenu.showDropMenu(ivXiala);
                break;
            case R.id.tv_order:
                // Opens the order list with TYPE 2.
                startActivity(new Intent(mContext, OrderListActivity.class).putExtra("TYPE", 2));
                break;
            case R.id.tv_contract:
                // Forwards the four intent values. The contract number is re-keyed from
                // contractNum to contractNumber for the next screen.
                startActivity(new Intent(mContext, MyContractActivity.class)
                        .putExtra("Pdf", pdfurl)
                        .putExtra("url", url)
                        .putExtra("contractNumber", contractNum)
                        .putExtra("IsIncludeTax", IsIncludeTax)
                );
                break;
        }
    }
}
