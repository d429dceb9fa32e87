/*
 * Shows the details of one invoice record passed by the list screen as a Parcelable "data" extra.
 * The order time comes from the first good; the invoice amount, contract number and contract total
 * come from the record itself. All goods are joined into a names line and a quantities line. The
 * header arrow opens a lazily built PopupWindow linking to MainActivity and MessageActivity, and
 * back closes the screen through AppManger.
 */
package com.cyrevex.www.raltadex.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.apputils.AppManger;
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.base.BaseActivity;
import com.cyrevex.www.raltadex.bean.InvoiceRecordBean;

import java.util.List;

public class InvoiceRecordDetailActivity extends BaseActivity {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_xiala)
    ImageView ivXiala;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.tv_order_date)
    TextView tvOrderDate;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_goods_num)
    TextView tvGoodsNum;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv_levied_total)
    TextView tvLeviedTotal;
    @BindView(R.id.tv_contract_num)
    TextView tvContractNum;
    /**
     * Created the first time showPopup runs and reused for later taps on the arrow.
     */
    private PopupWindow popupWindow;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_invoice_record_detial;
    }

    @Override
    protected void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        // Binds the @BindView fields and the @OnClick handler by resource id.
        ButterKnife.bind(this);

    }

    @Override
    protected void initView(Bundle saveInstanceState) {
        AppManger.getAppManager().addActivity(this);
        tvTitle.setText("开票记录");
        ivXiala.setVisibility(View.VISIBLE);

        // The starting intent must carry a DataBean under "data", because data is used without a
        // null check.
        InvoiceRecordBean.DataBean data = getIntent().getParcelableExtra("data");
        List<InvoiceRecordBean.DataBean.GoodsBean> goods = data.getGoods();
        // With no goods the method returns before any text is set. Amount, contract number and
        // total then keep their layout defaults, even though they do not come from goods.
        if (goods == null || goods.isEmpty()){
            return;
        }
        // Only the first good's date is shown, whatever the number of goods.
        tvOrderDate.setText("订单时间：" + goods.get(0).getInDate());
        tvTotalPrice.setText("开票金额：" + data.getInvoiceAmount() + "元");
        tvContractNum.setText("合同号：" + data.getContractNo());
        tvLeviedTotal.setText("合同总金额:" + data.getTotalTaxPrice() + "元");//含税金额
        // Both builders put "、" before every entry after the first.
        StringBuffer goodName = new StringBuffer();
        StringBuffer goodNum = new StringBuffer();
        int size = goods.size();
        for (int i = 0; i < size; i++) {
            InvoiceRecordBean.DataBean.GoodsBean goodsBean = goods.get(i);
            String name = goodsBean.getGoodsName();
            int number = goodsBean.getGoodsNumber();
            String goodsSeriesCode = goodsBean.getGoodsSeriesCode();
            goodName.append(i==0 ? name : "、" + name);
            // Names only with " x" + count for the first good, then name, count and "件" for each
            // later good. For goods A×2 and B×3 the lines read "A、B" and "A x2、B3件".
            goodNum.append(i==0 ? name+" x"+number : "、" + name+number+"件");
        }
        tvGoodsName.setText("商品名称：" + goodName);
        tvGoodsNum.setText("数量：" + goodNum);

    }

    @OnClick({R.id.img_back, R.id.iv_xiala})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                AppManger.getAppManager().finishActivity(this);
                break;
            case R.id.iv_xiala:
                showPopup();
                break;
        }
    }

    /**
     * Builds the popup on the first call only; every call then shows it below ivXiala, shifted 15
     * px up.
     */
    private void showPopup() {
        if (popupWindow == null) {
            View view = LayoutInflater.from(this).inflate(R.layout.layout_popup_order, null);

            popupWindow = new PopupWindow(view, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            popupWindow.setOutsideTouchable(false);
            // Outside touches are not set to close the popup; focusable lets it take key input
            // while showing.
            popupWindow.setFocusable(true);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());

            LinearLayout layoutMain = view.findViewById(R.id.layout_main);
            LinearLayout layoutCar = view.findViewById(R.id.layout_car);

            layoutMain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each item starts its target activity and then dismisses the popup, leaving
                    // this screen on the back stack.
                    startActivity(new Intent(InvoiceRecordDetailActivity.this, MainActivity.class).putExtra("data", 0));
                    if (InvoiceRecordDetailActivity.this.popupWindow != null) {
                        InvoiceRecordDetailActivity.this.popupWindow.dismiss();
                    }
                }
            });
            layoutCar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(InvoiceRecordDetailActivity.this, MessageActivity.class));
                    if (InvoiceRecordDetailActivity.this.popupWindow != null) {
                        InvoiceRecordDetailActivity.this.popupWindow.dismiss();
                    }
                }
            });
        }
        popupWindow.showAsDropDown(ivXiala, 0, -15);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this activity from AppManger after the base teardown has run.
        AppManger.getAppManager().finishActivity(this);
    }
}
