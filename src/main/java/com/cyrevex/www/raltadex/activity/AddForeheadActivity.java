/*
 * Lets the user enter an insured amount for an order, with a 0.5% premium that updates while
 * typing. The order price comes from the intent extra "goodprice" and serves as the hint, as the
 * fallback when the field is empty, and as the minimum on confirm. Confirm returns the amount to
 * the caller through setResult(2, ...) with extra "out", and the arrow icon opens a drop menu
 * leading to other screens.
 */
package com.cyrevex.www.raltadex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.apputils.AppManger;
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.base.BaseActivity;
import com.cyrevex.www.raltadex.utils.CommonUtils;
import com.cyrevex.www.raltadex.view.DropMenu;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.text.DecimalFormat;

@Deprecated
public class AddForeheadActivity extends BaseActivity {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_xiala)
    ImageView ivXiala;
    @BindView(R.id.et_jine)
    EditText etJine;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.iv_baoe)
    ImageView ivBaoe;
    @BindView(R.id.tv_feilv)
    TextView tvFeilv;
    private DropMenu dropMenu;
    /**
     * The "goodprice" string, parsed with Double.parseDouble in Init and on confirm, so it must
     * hold a number.
     */
    private String allpirce = "";
    private String shuru = "";
    private DecimalFormat decimalFormat;
    private String enterp = "";

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_add_forehead;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        AppManger.getAppManager().addActivity(this);
        Init();
    }

    private void Init() {
        tvTitle.setText("增加投保额");
        ivXiala.setVisibility(View.VISIBLE);
        decimalFormat = new DecimalFormat("0.##");
        dropMenu = new DropMenu(this.mContext);
        allpirce = getIntent().getStringExtra("goodprice");
        etJine.setHint(allpirce);
        // Initial premium is price times 0.005, e.g. a price of 200 gives 1.0 before
        // CommonUtils.PriceRoundingDown formats it.
        String s = CommonUtils.PriceRoundingDown(Double.parseDouble(allpirce) * 0.005);
        tvFeilv.setText("保费0.5%: ￥"+s);

        etJine.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field falls back to the order price, so the premium then shows the same
                // value as on start.
                shuru = etJine.getText().toString();
                if (TextUtils.isEmpty(shuru)) {
                    etJine.setHint(allpirce);
                    shuru = allpirce;
                }
                // A leading "." is rejected before parsing, so the premium is not recomputed for
                // that input.
                if (shuru.subSequence(0, 1).equals(".")) {
                    CommonUtils.showToast(mContext, "请输入正确的金额");
                    return;
                }
                // 9.9999999999E08 equals 999999999.99; amounts at or above it show a toast and
                // skip the premium update.
                if (Double.parseDouble(shuru) >= 9.9999999999E08) {
                    CommonUtils.showToast(mContext, "投保额过大");
                    return;
                }
                String s1 = s.toString();
                //找到小数点
                int i = s1.indexOf(".");
                if (i > 0) {
                    if (s1.length() - i - 1 > 2) {
                        s.delete(i + 2 + 1, i + 3 + 1);
                    }
                }
                String s2 = CommonUtils.PriceRoundingDown(Double.parseDouble(shuru) * 0.005);

                tvFeilv.setText("保费0.5%: " + s2);
            }
        });

        dropMenu.setItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Position 0 opens MainActivity with extra "data" 0, position 1 opens
                // MessageActivity, and the menu closes after any item click.
                switch (position) {
                    case 0:
                        startActivity(new Intent(mContext, MainActivity.class).putExtra("data", 0));
                        break;
                    case 1:
                        startActivity(new Intent(mContext, MessageActivity.class));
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.img_back, R.id.btn_confirm, R.id.iv_xiala,R.id.iv_baoe})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.btn_confirm:
                // Rejects empty input and input that starts or ends with ".", then the upper
                // limit, then amounts below the order price, e.g. price 200 and input 150 fails.
                enterp = etJine.getText().toString();
                if (TextUtils.isEmpty(enterp) || enterp.subSequence(0, 1).equals(".")||enterp.subSequence(enterp.length()-1,enterp.length()).equals(".")) {
                    toast("请输入正确的金额");
                    return;
                }
                if(Double.parseDouble(enterp) >= 9.9999999999E08){
                    CommonUtils.showToast(mContext,"投保额过大");
                    return;
                }
                if (!(Double.parseDouble(enterp)>=Double.parseDouble(allpirce) )) {
                    toast("投保额必须大于等于订单额");
                    return;
                }
                // The caller receives result code 2 with the entered text, unparsed, under "out".
                Intent intent = new Intent();
                intent.putExtra("out",enterp);
                setResult(2,intent);
                finish();
                break;
            case R.id.iv_xiala:
                dropMenu.showDropMenu(ivXiala);
                break;
            case R.id.iv_baoe:
                startActivity(new Intent(this,InsuranceActivity.class));
                break;
        }
    }
}
