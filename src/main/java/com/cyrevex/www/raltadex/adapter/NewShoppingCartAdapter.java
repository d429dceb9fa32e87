/*
 * Shows a shopping cart as a flat RecyclerView list of DataBean rows grouped by store id, with a
 * store header on the first row of each run and a divider line on its last row. initMap works out
 * these flags into maps, one entry per row; the constructor and setData both call it, and
 * onBindViewHolder reads maps by position, so maps must match data in length. Each bound row shows
 * prices with or without tax according to isPriceTax, and it builds a nested list for its add-on
 * services. Row clicks, check box clicks and quantity changes go out with the adapter position to
 * listeners set through the setters; the adapter never writes to data itself.
 */
package com.cyrevex.www.raltadex.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allen.apputils.Arith;
import com.bumptech.glide.Glide;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.base.BaseQuickRecycleAdapter;
import com.cyrevex.www.raltadex.base.BaseViewHolder;
import com.cyrevex.www.raltadex.listener.MyOnclickListener;
import com.cyrevex.www.raltadex.listener.OnNewCheckListtener;
import com.cyrevex.www.raltadex.listener.OnNewShoppingCartAmountChangedListener;
import com.cyrevex.www.raltadex.model.ShoppingCartModel;
import com.cyrevex.www.raltadex.view.AmountView;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

public class NewShoppingCartAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<ShoppingCartModel.DataBean> data;
    /**
     * One map per row of data, with keys isShowHeader and isShowFooter; it is rebuilt only by
     * initMap.
     */
    private List<Map<String, Boolean>> maps;
    private OnNewCheckListtener onCheckListener;
    private OnNewShoppingCartAmountChangedListener onShoppingCartAmountChangedListener;
    private MyOnclickListener myOnclickListener;
    private final DecimalFormat decimalFormat;
    private static final String TAG = "adapter";
    private String tempCode;
    /**
     * recycleAdapter, serviceBeanList and linearLayoutManager are shared by all rows and are
     * overwritten on every bind, so they hold only the values of the row bound last.
     */
    BaseQuickRecycleAdapter<ShoppingCartModel.DataBean.AddServiceInfoBean> recycleAdapter;
    List<ShoppingCartModel.DataBean.AddServiceInfoBean> serviceBeanList = new ArrayList<>();
    LinearLayoutManager linearLayoutManager;

    public NewShoppingCartAdapter(Context context, List<ShoppingCartModel.DataBean> data) {
        this.context = context;
        this.data = data;
        // The pattern always gives two decimals and at least one integer digit, for example 5
        // becomes "5.00" and 0.456 becomes "0.46".
        decimalFormat = new DecimalFormat("#0.00");
        initMap();
    }

    /**
     * Replaces the list and rebuilds the header and footer flags; it does not call
     * notifyDataSetChanged, so the caller has to refresh the list.
     */
    public void setData(List<ShoppingCartModel.DataBean> data) {
        this.data = data;
        initMap();
    }

    public void setOnShoppingCartAmountChangedListener(OnNewShoppingCartAmountChangedListener listener) {
        onShoppingCartAmountChangedListener = listener;
    }

    public void setMyOnclickListener(MyOnclickListener listener) {
        myOnclickListener = listener;
    }

    /**
     * 初始化控制是否显示header的集合
     */
    public void initMap() {
        // With null or empty data, maps is left as it was; getItemCount is then 0, so it is never
        // read. Example with store ids [A, A, B]: headers are [true, false, true] and footers are
        // [false, true, false].
        if (data != null && data.size() > 0) {
            maps = new ArrayList<>();
            int count = data.size();
            for (int i = 0; i < count; i++) {
                Map<String, Boolean> map = new HashMap<>();
                String groupName = data.get(i).getStoreId();
                if (i == 0) {//第一个一定显示header
                    map.put("isShowHeader", true);
                } else {//后面的只要和上面的不在一个组，则显示
                    map.put("isShowHeader", !groupName.equals(data.get(i - 1).getStoreId()));
                }
                if (i < count - 1) {//不是最后一个的，只要和下面的不在一个组，则显示
                    map.put("isShowFooter", !groupName.equals(data.get(i + 1).getStoreId()));
                } else {//是最后一个，不显示
                    map.put("isShowFooter", false);
                }
                maps.add(map);
            }
        }
    }

    public void setOnNewCheckListtener(OnNewCheckListtener onCheckListener) {
        this.onCheckListener = onCheckListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against parent with attachToRoot false, so the layout parameters
        // come from parent while the RecyclerView still adds the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.new_shoppingcart_item, parent, false);
        return new ShoppingCartViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ShoppingCartViewHolder viewHolder = (ShoppingCartViewHolder) holder;
        // The position indexes maps and data together, so both must come from the same list.
        Map<String, Boolean> map = maps.get(position);//是否显示header和footer
        ShoppingCartModel.DataBean groupProductBean = data.get(position);
        // With an empty storeId the header and footer are hidden.
        if (!TextUtils.isEmpty(groupProductBean.getStoreId())) {
            viewHolder.rlMainType.setVisibility(map.get("isShowHeader") ? View.VISIBLE : View.GONE);
            viewHolder.topLine.setVisibility(map.get("isShowFooter") ? View.VISIBLE : View.GONE);
        } else {
            viewHolder.rlMainType.setVisibility(View.GONE);
            viewHolder.topLine.setVisibility(View.GONE);
        }
        Log.d(TAG, "onBindViewHolder: ");
        // This scans the whole list on every bind. For store A with rows checked [true, false],
        // the header box shows unchecked.
        boolean isCheckedAll = isSeriesCheckedAll(groupProductBean.getStoreId());//判断该组是否全部选中
        viewHolder.cbMainType.setChecked(isCheckedAll);
        viewHolder.cbProductCheck.setChecked(groupProductBean.isChecked());
        viewHolder.tvMainType.setText(groupProductBean.getStoreName());
        viewHolder.productType.setText(groupProductBean.getGoodsTitle());
        viewHolder.tvfeilv.setText("(" + groupProductBean.getGoodsAddValue() + ")");
        viewHolder.amount.setMinimun(groupProductBean.getGoodsSeriesSetNum());
        viewHolder.amount.setAmount(groupProductBean.getGoodsNumber());
        viewHolder.tvQuality.setText(groupProductBean.getGoodsExplain());
        Glide.with(context).load(groupProductBean.getStorePhoto()).error(R.drawable.dianpuicon).crossFade().into(viewHolder.ivlogo);
        String goodsSeriesPhotoList = groupProductBean.getGoodsSeriesPhotos();
        // Clearing the pending Glide request and the old drawable keeps a recycled holder from
        // showing the previous row's product image when this row has no photo.
        Glide.clear(viewHolder.productIcon);
        viewHolder.productIcon.setImageDrawable(null);
        if (!TextUtils.isEmpty(goodsSeriesPhotoList)) {
            JSONArray jsonArray = null;
            try {
                // Only the first photo in the JSON array is shown. A parse error or an empty array
                // throws JSONException, and the image stays empty.
                jsonArray = new JSONArray(goodsSeriesPhotoList);
                Glide.with(context)
                        .load(jsonArray.getString(0))
                        .crossFade()
                        .into(viewHolder.productIcon);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        double price, smallprice;
        int num = groupProductBean.getGoodsNumber();
        // Only the string "1" selects prices with tax; any other value, including null, selects
        // the prices without tax. Example: group price 12.5 and quantity 3 give a total shown as
        // "合计:￥37.50".
        if ("1".equals(groupProductBean.getIsPriceTax())) {
            price = groupProductBean.getMainProductPrice();
            smallprice = Arith.mul(groupProductBean.getProductGroupPrice(), num);
        } else {
            price = groupProductBean.getMainNowMarketNoTax();
            smallprice = Arith.mul(groupProductBean.getProductGroupNoTax(), num);
        }
        viewHolder.tvSalePrice.setText("合计:￥" + decimalFormat.format(smallprice));
        viewHolder.tvallprice.setText("￥" + decimalFormat.format(price));
        serviceBeanList = groupProductBean.getAddServiceInfo();
        if (serviceBeanList != null && serviceBeanList.size() > 0) {
            viewHolder.rvaccessaries.setVisibility(View.VISIBLE);
            linearLayoutManager = new LinearLayoutManager(context);
            // A new nested adapter and layout manager are made on every bind. convert reads the
            // captured groupProductBean of this row, not the shared fields, so each nested list
            // prices its own row.
            recycleAdapter = new BaseQuickRecycleAdapter<ShoppingCartModel.DataBean.AddServiceInfoBean>(R.layout.item_car_accessaries, serviceBeanList) {
                @Override
                protected void convert(BaseViewHolder holder, ShoppingCartModel.DataBean.AddServiceInfoBean serviceBean, int position) {
                    TextView tvtag = (TextView) holder.getView(R.id.tv_name);
                    TextView tages = (TextView) holder.getView(R.id.tv_jiage);
                    // Only the first service of type "2" gets the type name as a prefix, and later
                    // ones are indented with spaces instead. For service types [1, 2, 2], position
                    // 1 gets the prefix and position 2 gets the indent.
                    if ("2".equals(serviceBean.getGoodsType())) {
                        if (isFirstTypeTwoService(groupProductBean.getAddServiceInfo(), position)) {
                            tvtag.setText(serviceBean.getGoodsTypeName() + ": " + serviceBean.getGoodsTitle());
                        } else {
                            tvtag.setText("           " + serviceBean.getGoodsTitle());
                        }
                    } else {
                        tvtag.setText(serviceBean.getGoodsTypeName() + ": " + serviceBean.getGoodsTitle());
                    }
                    double serviceprice = 0;
                    if ("1".equals(groupProductBean.getIsPriceTax())) {
                        serviceprice = serviceBean.getGoodsPrice();
                    } else {
                        serviceprice = serviceBean.getNowMarketNoTax();
                    }
                    tages.setText("￥" + decimalFormat.format(serviceprice));
                }
            };
            viewHolder.rvaccessaries.setLayoutManager(linearLayoutManager);
            viewHolder.rvaccessaries.setAdapter(recycleAdapter);
        } else {
            viewHolder.rvaccessaries.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no bind happens before data is set.
        return data == null ? 0 : data.size();
    }

    /**
     * 系列下面商品是否全部选中
     */
    private boolean isSeriesCheckedAll(String groupName) {
        // Returns true when data is null or no row has the given store id. TextUtils.equals treats
        // two nulls as equal, so all rows with a null store id are checked as one group.
        if (data != null) {
            int count = data.size();
            for (int i = 0; i < count; i++) {
                ShoppingCartModel.DataBean groupProductBean = data.get(i);
                if (TextUtils.equals(groupName, groupProductBean.getStoreId())) {
                    if (!groupProductBean.isChecked()) {//同一组中有未选中的商品，则该组不算全部选中
                        return false;
                    }
                }
            }
        }
        return true;
    }

    private boolean isFirstTypeTwoService(List<ShoppingCartModel.DataBean.AddServiceInfoBean> list, int position) {
        // Looks only at entries before position, and never past the end of the list; it returns
        // true when none of them has goods type "2".
        for (int i = 0; i < position && i < list.size(); i++) {
            if ("2".equals(list.get(i).getGoodsType())) {
                return false;
            }
        }
        return true;
    }


    class ShoppingCartViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cb_main_type)
        CheckBox cbMainType;
        @BindView(R.id.tv_main_type)
        TextView tvMainType;
        @BindView(R.id.iv_logo)
        ImageView ivlogo;
        @BindView(R.id.rl_main_type)
        RelativeLayout rlMainType;
        @BindView(R.id.cb_product_check)
        CheckBox cbProductCheck;
        @BindView(R.id.product_icon)
        ImageView productIcon;
        @BindView(R.id.tv_sale_price)
        TextView tvSalePrice;
        @BindView(R.id.product_type)
        TextView productType;
        @BindView(R.id.rv_accessaries)
        RecyclerView rvaccessaries;
        @BindView(R.id.tv_quality)
        TextView tvQuality;
        @BindView(R.id.tv_brand)
        TextView tvBrand;
        @BindView(R.id.tv_auxiliary)
        TextView tvAuxiliary;
        @BindView(R.id.tv_specifications)
        TextView tvSpecifications;
        @BindView(R.id.tv_count)
        TextView tvCount;
        @BindView(R.id.tv_leibie)
        TextView tvleibie;
        @BindView(R.id.tv_all_price)
        TextView tvallprice;
        @BindView(R.id.amount)
        AmountView amount;
        @BindView(R.id.swipe_view)
        SwipeMenuLayout swipe_view;
        @BindView(R.id.tv_feilv)
        TextView tvfeilv;
        @BindView(R.id.btn_delete)
        Button btnDelete;
        @BindView(R.id.lay_all)
        AutoLinearLayout layall;
        @BindView(R.id.top_line)
        View topLine;

        private View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        };


        ShoppingCartViewHolder(View view) {
            super(view);
            // Fills the annotated fields through the matching _ViewBinding before the listeners
            // below use them.
            ButterKnife.bind(this, view);
            AutoUtils.autoSize(view);


            btnDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (myOnclickListener != null) {
                        // The swipe menu is closed only when a listener is set, and before the
                        // click is passed on. getAdapterPosition can return
                        // RecyclerView.NO_POSITION for a row being removed, and that value is
                        // passed on unchanged.
                        swipe_view.quickClose();
                        myOnclickListener.onClick(v, getAdapterPosition());
                    }
                }
            });

            // A click on the whole row goes to the same listener as the delete button, so the
            // listener tells the two apart by the view it receives.
            layall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (myOnclickListener != null) {
                        myOnclickListener.onClick(v, getAdapterPosition());
                    }
                }
            });


            //商品点击
            cbProductCheck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onCheckListener != null) {
                        // A check box toggles itself before its click listener runs, so this is
                        // the new state. The bean's checked flag is not updated here, and a rebind
                        // shows the bean's value again until the data changes.
                        boolean isCheck = cbProductCheck.isChecked();
                        onCheckListener.onChecked(v, getAdapterPosition(), isCheck);
                    }
                }
            });
            //主购物类型点击
            cbMainType.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean ischeck = cbMainType.isChecked();
                    Log.d(TAG, "onClick: " + ischeck);
                    if (onCheckListener != null) {
                        // The store header box reports through the same onChecked callback as the
                        // product box, with the row's position, so the listener tells them apart
                        // by v.
                        onCheckListener.onChecked(v, getAdapterPosition(), ischeck);
                    }
                }
            });
            //数量加减
            amount.setAmountChangedListener(new AmountView.AmountChangedListener() {
                @Override
                public void onAnountChaged(double amount) {
                    Log.d("child", "onAnountChaged: " + amount + "position--" + getAdapterPosition());
                    if (onShoppingCartAmountChangedListener != null) {
                        // The new amount is passed with the row position, while a tap on the
                        // number passes only the position through onAmountClick.
                        onShoppingCartAmountChangedListener.onAmountChanged(getAdapterPosition(), amount);
                    }
                }

                @Override
                public void amountNumberClick(View v) {
                    if (onShoppingCartAmountChangedListener != null) {
                        onShoppingCartAmountChangedListener.onAmountClick(getAdapterPosition());
                    }
                }
            });


        }
    }


}
