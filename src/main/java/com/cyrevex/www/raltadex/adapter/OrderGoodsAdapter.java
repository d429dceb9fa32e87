/*
 * Fills a ListView of ordered products. Each row shows the product image, title, explanation, unit
 * price, quantity, subtotal and shipping fee, plus a nested RecyclerView of add-on services when
 * the product has any. getView reuses rows through a ViewHolder kept in the view's tag. For every
 * bound row with services it builds a fresh LinearLayoutManager and BaseQuickRecycleAdapter over
 * that product's service list. The three non-private fields are overwritten on each such call, so
 * after scrolling they refer to whichever row was bound last.
 */
package com.cyrevex.www.raltadex.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.base.BaseQuickRecycleAdapter;
import com.cyrevex.www.raltadex.base.BaseViewHolder;
import com.cyrevex.www.raltadex.model.OrederInfoModel;
import com.zhy.autolayout.utils.AutoUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class OrderGoodsAdapter extends BaseAdapter {

    LinearLayoutManager linearLayoutManager;
    BaseQuickRecycleAdapter<OrederInfoModel.ProductListBean.AddServiceInfoBean> recycleAdapter;
    List<OrederInfoModel.ProductListBean.AddServiceInfoBean> serviceBeanList = new ArrayList<>();

    private Context context;
    /**
     * Source of the rows; getCount treats a null list as empty.
     */
    private List<? extends OrederInfoModel.ProductListBean> data;
    /**
     * Two fixed decimals with at least one integer digit: 12.5 becomes "12.50" and 0.3 becomes
     * "0.30".
     */
    private final DecimalFormat decimalFormat;

    public OrderGoodsAdapter(Context context, List<? extends OrederInfoModel.ProductListBean> data) {
        this.context = context;
        this.data = data;
        decimalFormat = new DecimalFormat("#0.00");
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // Inflated without a parent, so the row root's layout attributes are not applied by
            // the inflater; AutoUtils scales only newly inflated rows, and recycled rows keep that
            // scaling.
            convertView = LayoutInflater.from(context).inflate(R.layout.order_goods_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
            AutoUtils.autoSize(convertView);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        OrederInfoModel.ProductListBean orderGoodsModel = data.get(position);
        Glide.with(context)
                .load(orderGoodsModel.getGoodsSeriesIcon())
                .fitCenter()
                .crossFade()
                .into(viewHolder.orderIcon);
        // Price, subtotal and shipping fee all go through decimalFormat and get the ￥ sign in
        // front; the count gets an "x" in front, so 3 shows as "x3".
        viewHolder.goodsPrice.setText("￥" + decimalFormat.format(orderGoodsModel.getMainProductPrice()));
        viewHolder.productName.setText(orderGoodsModel.getGoodsTitle());
        viewHolder.tvCount.setText("x" + orderGoodsModel.getGoodsNumber());
        viewHolder.tvParams.setText(orderGoodsModel.getGoodsExplain());
        viewHolder.tvxiaoji.setText("小计: " + "￥" + decimalFormat.format(orderGoodsModel.getProductGroupPrice()));
        viewHolder.tvyunfei.setText("运费: " + "￥" + decimalFormat.format(orderGoodsModel.getTotalShippingFee()));

        // Replaced on every bind, so the field only reflects the most recently bound product.
        serviceBeanList = orderGoodsModel.getAddServiceInfo();
        // Null and empty service lists both hide the nested list. Visibility is set on both
        // branches because a recycled row may carry the other state.
        if (serviceBeanList != null && serviceBeanList.size() > 0) {
            viewHolder.rv_access.setVisibility(View.VISIBLE);
            linearLayoutManager = new LinearLayoutManager(context);

            recycleAdapter = new BaseQuickRecycleAdapter<OrederInfoModel.ProductListBean.AddServiceInfoBean>(R.layout.item_car_accessaries, serviceBeanList) {
                @Override
                protected void convert(BaseViewHolder helper, OrederInfoModel.ProductListBean.AddServiceInfoBean item, int position) {
                    TextView tv_name = (TextView) helper.getView(R.id.tv_name);
                    TextView tv_price = (TextView) helper.getView(R.id.tv_jiage);

                    // For type "2" services, only the first type "2" row carries the type
                    // label. Later rows get blank padding in its place. Other types always show
                    // the label.
                    if ("2".equals(item.getGoodsType())) {
                        boolean first = true;
                        // Scans earlier rows for another type "2" entry. With types ["1","2","2"],
                        // position 1 finds none and shows the label, while position 2 finds
                        // position 1 and gets the padding.
                        for (int i = 0; i < position; i++) {
                            if ("2".equals(getData().get(i).getGoodsType())) first = false;
                        }
                        if (first) {
                            tv_name.setText(item.getGoodsTypeName() + ": " + item.getGoodsTitle());
                        } else {
                            tv_name.setText("           " + item.getGoodsTitle());
                        }
                    } else {
                        tv_name.setText(item.getGoodsTypeName() + ": " + item.getGoodsTitle());
                    }

                    // Same two-decimal output as decimalFormat, but with a new formatter for each
                    // row: 8 becomes "8.00".
                    tv_price.setText("￥" + new DecimalFormat("###############0.00").format(item.getGoodsPrice()));
                }
            };

            viewHolder.rv_access.setLayoutManager(linearLayoutManager);
            viewHolder.rv_access.setAdapter(recycleAdapter);
        } else {
            viewHolder.rv_access.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Field names must match the binding class, which assigns each of them by id in its
     * constructor.
     */
    static class ViewHolder {
        @BindView(R.id.order_icon)
        ImageView orderIcon;
        @BindView(R.id.icon_rl)
        RelativeLayout iconRl;
        @BindView(R.id.product_name)
        TextView productName;
        @BindView(R.id.tv_params)
        TextView tvParams;
        @BindView(R.id.goods_price)
        TextView goodsPrice;
        @BindView(R.id.tv_count)
        TextView tvCount;
        @BindView(R.id.tv_xiaoji_price)
        TextView tvxiaoji;
        @BindView(R.id.rv_accessaries)
        RecyclerView rv_access;
        @BindView(R.id.tv_yunfei)
        TextView tvyunfei;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
