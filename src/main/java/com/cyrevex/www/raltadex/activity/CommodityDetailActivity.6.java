package com.cyrevex.www.raltadex.activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.base.BaseActivity;
import com.cyrevex.www.raltadex.bean.CommodityBean;
import com.cyrevex.www.raltadex.bean.GoodsAddServeBean;
import com.cyrevex.www.raltadex.bean.GoodsBean;
import com.cyrevex.www.raltadex.listener.MyStringCallBack;
import com.cyrevex.www.raltadex.utils.AutofitViewPager;
import com.cyrevex.www.raltadex.utils.CommonUtils;
import com.cyrevex.www.raltadex.utils.TextUtils;
import com.cyrevex.www.raltadex.view.AmountView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品详情界面
 */
public class CommodityDetailActivity extends BaseActivity {

    private RelativeLayout layfujian;
    private TextView tvSince,
            tvputong;//最小起订量
    private TextView tv_jiage;

    private GoodsBean goodsBean;
    private CommodityBean.DataBean detailsdataBean;
    private AmountView amountView;

    private double TaxRate;
    double VIP_ZK;
    private double insuranceAmount;
    private List<GoodsAddServeBean.DataBean> add_service;//附加服务集合

    private RecyclerView addServeLv;//附加服务


    private Button popBtnEnter;
    private Button popBtnOrder;

    private double ammont = 1;
    private int number;

    private PopupWindow paramsPopupWindow;


    private Map<String, List<GoodsAddServeBean.DataBean.GoodsListBean>> checkAddServeMap;//记录勾选的服务  key-GoodsTypeName  value-集合(勾选的条目)

    private AutofitViewPager vp;

    private LinearLayout layTwo;

    private String mtype;
    private double addtype;
    private String addname;
    private String typename;
    private String isstore;
    private String istax;
    private boolean IsBack;
    private String mproductId;
    private String CategoryAId;


    /**
     * 更新界面数据
     */
    private void notiflyData(List<GoodsBean> goodsBeanList) {
        if (goodsBeanList != null) {
            int size = goodsBeanList.size();
            // Only a list of exactly one product is shown. An empty list or more than one goes to
            // the error toast below, and a null list leaves everything unchanged.
            if (size < 2 && size > 0) {//成功则只有一条数据且>0----->>>显示
                goodsBean = goodsBeanList.get(0);
                String Id = goodsBean.getProductId();
                Double productPrice = Double.valueOf(goodsBean.getProductPrice());
                //产品价格设置
                if (tv_jiage != null) {
                    prodectprice = productPrice;
                    Log.e("==========", "=========刷新" + prodectprice);

                    double d = 0;
                    if ("0".equals(istax)) {
                        d = prodectprice;
                        CommonUtils.PriceRoundingDown(prodectprice);
                    } else {
                        // BigDecimal is built from Double.toString so the product uses the decimal
                        // text rather than the binary double. For example, price 100 and TaxRate
                        // 0.13 give 100 × 1.13 = 113.0.
                        d = new BigDecimal(Double.toString(prodectprice)).multiply(new BigDecimal(Double.toString(TaxRate + 1))).doubleValue();
                        CommonUtils.PriceRoundingDown(d);
                    }
                    // The member price is the taxed (or untaxed) price times VIP_ZK. For example,
                    // 113 × 0.9 = 101.7 before PriceRoundingDown.
                    double vip = new BigDecimal(Double.toString(d)).multiply(new BigDecimal(Double.toString(VIP_ZK))).doubleValue();
                    // Goods kind "1" shows a single price with no label, and tvputong is left
                    // unchanged.
                    if (detailsdataBean.getGoodsKind().equals("1")) {
                        tv_jiage.setText("￥" + CommonUtils.PriceRoundingDown(d));
                    } else {
                        // When mtype is "2", the member price is the main price and the regular
                        // price is secondary. Otherwise the two swap places.
                        if ("2".equals(mtype)) {
                            tv_jiage.setText("￥" + CommonUtils.PriceRoundingDown(vip));
                            tv_jiage.append(TextUtils.setTextStyle(" 会员价", 0.8f));
                            tvputong.setText("￥" + CommonUtils.PriceRoundingDown(d) + " 普通价");
                        } else {
                            tv_jiage.setText("￥" + CommonUtils.PriceRoundingDown(d));
                            tv_jiage.append(TextUtils.setTextStyle(" 普通价", 0.8f));
                            tvputong.setText("￥" + CommonUtils.PriceRoundingDown(vip));
                            tvputong.append(TextUtils.setTextStyle(" 会员价", getResources().getColor(R.color.red_app), 1));
                        }

                    }
                }
                //**********************清空附加数据***********************
                if (checkAddServeMap != null) {
                    // Selections made for the previously shown product are dropped, so they cannot
                    // enter the total for this one.
                    checkAddServeMap.clear();
                }
                layfujian.setVisibility(View.GONE);
                tvSince.setText(goodsBean.getNum() + detailsdataBean.getGoodsSeriesUnit() + "起订");
                // Goods kind "1" takes its minimum order from the product entry, and other kinds
                // take it from the series. The amount view, ammont and number all start at that
                // minimum.
                if (detailsdataBean.getGoodsKind().equals("1")) {
                    amountView.setMinimun(goodsBean.getNum());//起订数量
                    amountView.setAmount(goodsBean.getNum());
                    ammont = goodsBean.getNum();
                    number = goodsBean.getNum();
                } else {
                    amountView.setMinimun(detailsdataBean.getGoodsSeriesSetNum());//起订数量
                    amountView.setAmount(detailsdataBean.getGoodsSeriesSetNum());
                    ammont = detailsdataBean.getGoodsSeriesSetNum();
                    number = detailsdataBean.getGoodsSeriesSetNum();
                }


                //********************刷新增值服务信息**********************
                loadIncrementData(Id);


                mproductId = Id;


            } else {
                toast("服务器返回数据异常..商品重复");//异常预防措施
                if (paramsPopupWindow != null && paramsPopupWindow.isShowing()) {
                    paramsPopupWindow.dismiss();
                }
            }
        }
    }

    /**
     * 记录参数信息(存入集合)************
     * +判断是增加还是移除数据
     *
     * @param goodsListBean
     * @param goodsTypeName
     * @param string        ("remove" 移除该条目 / "put" 替换为该条目 / "add" 追加该条目)
     */
    private void editorcheckServe(GoodsAddServeBean.DataBean.GoodsListBean goodsListBean, String goodsTypeName, String string) {

        // Assumes goodsTypeName already has a list in the map. Only the first entry with a
        // matching productId is removed, and the key stays even if its list becomes empty.
        if ("remove".equals(string)) {//移除某选项



            List<GoodsAddServeBean.DataBean.GoodsListBean> goodsListBeans = checkAddServeMap.get(goodsTypeName);
            int size = goodsListBeans.size();
            for (int i = 0; i < size; i++) {

                String s = goodsListBeans.get(i).getProductId();
                if (goodsListBean.getProductId().equals(s)) {
                    goodsListBeans.remove(i);
                    break;
                }

            }
        } else if ("put".equals(string)) {//单选--替换当前选项
            if (checkAddServeMap.containsKey(goodsTypeName)) {//存在此服务

                List<GoodsAddServeBean.DataBean.GoodsListBean> goodsListBeans = checkAddServeMap.get(goodsTypeName);//获取已经选择的集合
                goodsListBeans.clear();
                goodsListBeans.add(goodsListBean);//修改当前条目  因为单选所以只需存一条即可
            } else {//添加集合数据
                List<GoodsAddServeBean.DataBean.GoodsListBean> goodsListBeans = new ArrayList<>();
                goodsListBeans.add(goodsListBean);
                checkAddServeMap.put(goodsTypeName, goodsListBeans);
            }
        } else if ("add".equals(string)) {//多选--存入当前选项集合
            if (checkAddServeMap.containsKey(goodsTypeName)) {//存在此服务
                List<GoodsAddServeBean.DataBean.GoodsListBean> goodsListBeans = checkAddServeMap.get(goodsTypeName);//获取已经选择的集合
                goodsListBeans.add(goodsListBean);//修改当前条目
            } else {//添加集合数据
                List<GoodsAddServeBean.DataBean.GoodsListBean> goodsListBeans = new ArrayList<>();
                goodsListBeans.add(goodsListBean);
                checkAddServeMap.put(goodsTypeName, goodsListBeans);
            }
        }
    }

    /**
     * 移除集合中特定条目
     */
    private void removecheckServe(String goodsListBeanTitle, String goodsTypeName) {

        // Entries are matched by title, not productId. This is how the "无" entry is taken out of a
        // multi-choice list.
        List<GoodsAddServeBean.DataBean.GoodsListBean> goodsListBeans = checkAddServeMap.get(goodsTypeName);
        int size = goodsListBeans.size();
        for (int i = 0; i < size; i++) {
            String s = goodsListBeans.get(i).getGoodsTitle();
            if (goodsListBeanTitle.equals(s)) {
                goodsListBeans.remove(i);
            }
        }
    }


    private double prodectprice;

    private void loadIncrementData(String productid) {
        Log.e("==========", "=========productId" + productid);

        if ("0".equals(isstore)) {
        }

        OkGo.<String>get("http://mallapi.shop.example/app/make/addservice")
                .params("ProductId", productid)

                .execute(new MyStringCallBack(CommodityDetailActivity.this) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        super.onSuccess(response);
                        String body = response.body().toString();
                        Log.d("CommodityDetailActivity", "ADD_SERVER onSuccess: " + body);

                        // The first parse only checks ResultCode. A non-zero code shows ResultInfo
                        // and stops. A JSONException here is only printed, and processing falls
                        // through to the bean parse below, whose own catch shows a toast.
                        try {
                            JSONObject jsonObject = new JSONObject(body);
                            int resultCode = jsonObject.getInt("ResultCode");
                            String resultInfo = jsonObject.getString("ResultInfo");
                            if (resultCode != 0) {
                                toast(resultInfo);
                                return;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                        try {

                            GoodsAddServeBean goodsAddServeBean = (GoodsAddServeBean) CommonUtils.jsonToBean(body, GoodsAddServeBean.class);
                            int resultCode = goodsAddServeBean.getResultCode();
                            if (resultCode == 0) {
                                IsBack = false;
                                add_service = goodsAddServeBean.getData();
                                if (add_service != null && add_service.size() > 0) {


                                    // For CategoryAId "002", only type "2" (multi-choice)
                                    // categories are kept. The i-- re-checks the index after
                                    // remove() shifts the next element into it.
                                    if ("002".equals(CategoryAId)) {//只保留多选类服务
                                        for (int i = 0; i < add_service.size(); i++) {
                                            if (!"2".equals(add_service.get(i).getGoodsType())) {
                                                add_service.remove(i);
                                                i--;
                                            }
                                        }
                                    }
                                    // Checked again because the filtering above can empty the
                                    // list. A new map also discards all previous selections.
                                    if (add_service != null && add_service.size() > 0) {
                                        checkAddServeMap = new HashMap<>();

                                        int size = add_service.size();
                                        // Each category gets a "无" entry priced 0.0. Its productId
                                        // is the category index as a string ("0", "1", ...), so
                                        // "remove", which matches by productId, can tell the "无"
                                        // entries of different categories apart.
                                        for (int i = 0; i < size; i++) {//每类服务追加一个"无"选项


                                            List<GoodsAddServeBean.DataBean.GoodsListBean> goodsListBeanList = add_service.get(i).getGoodsList();


                                            GoodsAddServeBean.DataBean.GoodsListBean goodsListBean = new GoodsAddServeBean.DataBean.GoodsListBean();
                                            goodsListBean.setProductId("" + i);
                                            goodsListBean.setGoodsTitle("无");
                                            goodsListBean.setGoodsPrice(0.0);

                                            // This appends to the list held by the bean, which is
                                            // the same list the inner adapter binds.
                                            goodsListBeanList.add(goodsListBean);
                                        }


                                        addServeLv.setLayoutManager(new LinearLayoutManager(CommodityDetailActivity.this));
                                        //设置适配器
                                        addServeLv.setAdapter(new CommonAdapter<GoodsAddServeBean.DataBean>(CommodityDetailActivity.this, R.layout.goods_params_item, add_service) {
                                            @Override
                                            protected void convert(final ViewHolder holder, final GoodsAddServeBean.DataBean dataBean1, final int goodServePosition) {

                                                TextView tvTitle = holder.getView(R.id.tv_title);
                                                String goodsTypeName = dataBean1.getGoodsTypeName();

                                                // Type "2" is the multi-choice kind, and its title
                                                // is marked "(可多选)".
                                                if ("2".equals(dataBean1.getGoodsType())) {
                                                    tvTitle.setText(dataBean1.getGoodsTypeName() + "  (可多选)");
                                                }else {
                                                    tvTitle.setText(dataBean1.getGoodsTypeName());
                                                }

                                                RecyclerView rv = holder.getView(R.id.params_details_rv);
                                                FlexboxLayoutManager mLayoutManager = new FlexboxLayoutManager(CommodityDetailActivity.this);
                                                mLayoutManager.setFlexDirection(FlexDirection.ROW);
                                                mLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
                                                rv.setLayoutManager(mLayoutManager);

                                                final List<GoodsAddServeBean.DataBean.GoodsListBean> goodsListBeanList = dataBean1.getGoodsList();

                                                rv.setAdapter(new CommonAdapter<GoodsAddServeBean.DataBean.GoodsListBean>(CommodityDetailActivity.this, R.layout.goods_detail_spec_item1, goodsListBeanList) {

                                                    @Override
                                                    protected void convert(ViewHolder holder, final GoodsAddServeBean.DataBean.GoodsListBean goodsListBean, final int paramsPosition) {
                                                        TextView tvSpecTitle = holder.getView(R.id.tv_spec_title);
                                                        final String productName = goodsListBean.getGoodsTitle();
                                                        tvSpecTitle.setText(productName);

                                                        // Selected state is looked up by title and category
                                                        // name, so two entries with the same title in one
                                                        // category would both show as selected.
                                                        boolean b = ischeckServe(productName, dataBean1.getGoodsTypeName());
                                                        tvSpecTitle.setBackgroundResource(b ? R.drawable.ract_main_stroke_radius_shape : R.drawable.ract_dark_line_radius_shape);//背景
                                                        tvSpecTitle.setTextColor(getResources().getColor(b ? R.color.app_main_btn_color : R.color.app_black_color));//字体颜色
                                                        tvSpecTitle.setOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View v) {
                                                                checkType(goodsListBean, productName);

                                                            }

                                                            private void checkType(GoodsAddServeBean.DataBean.GoodsListBean goodsListBean, String productName) {
                                                                GoodsAddServeBean.DataBean.GoodsListBean goodsListBean1 = goodsListBeanList.get(paramsPosition);

                                                                String goodsType = dataBean1.getGoodsType();
                                                                String goodsTypeName = dataBean1.getGoodsTypeName();




                                                                // Rules for multi-choice: clicking a selected entry
                                                                // deselects it; clicking "无" replaces all choices
                                                                // with "无" alone; clicking any other entry first
                                                                // drops "无", then appends. Every other type is
                                                                // single-choice and replaces its one entry.
                                                                if ("2".equals(goodsType)) {//多选型参数


                                                                    if (checkAddServeMap.containsKey(goodsTypeName)) {//如果存在此类型->已存入数据



                                                                        if (ischeckServe(goodsListBean1.getGoodsTitle(), goodsTypeName)) {


                                                                            editorcheckServe(goodsListBean1, goodsTypeName, "remove");//移除此项参数

                                                                        } else {
                                                                            if ("无".equals(productName)) {//如果是无
                                                                                editorcheckServe(goodsListBean1, goodsTypeName, "put");

                                                                            } else {//非无的情况-移除存入的"无"
                                                                                if (ischeckServe("无", goodsTypeName)) {
                                                                                    removecheckServe("无", goodsTypeName);
                                                                                }
                                                                                editorcheckServe(goodsListBean1, goodsTypeName, "add");
                                                                            }

                                                                        }


                                                                    } else {

                                                                        editorcheckServe(goodsListBean1, goodsTypeName, "add");
                                                                    }
                                                                } else {
                                                                    editorcheckServe(goodsListBean1, goodsTypeName, "put");
                                                                }


                                                                // Rebinds the inner list so the backgrounds and
                                                                // colours match the map.
                                                                notifyDataSetChanged();


                                                                // The selected category names are copied into a list
                                                                // so they can be read by index in the price loop.
                                                                GoodsAddServeBean.DataBean dataBean = add_service.get(goodServePosition);//获取服务类型
                                                                Set<String> goodsTypeName1 = checkAddServeMap.keySet();//获取键

                                                                List<String> addtoTimeGoodsList = new ArrayList<>();
                                                                for (String key : goodsTypeName1) {
                                                                    addtoTimeGoodsList.add(key);
                                                                }

                                                                int j = goodsTypeName1.size();
                                                                // Prices are only recomputed once every category has
                                                                // a key in the map. A multi-choice category emptied
                                                                // by "remove" still counts, because its key remains.
                                                                if (j == add_service.size()) {//每类服务都已选择后统计价格


                                                                    StringBuffer stringBuffer = new StringBuffer();


                                                                    String productPrice = goodsBean.getProductPrice();


                                                                    try {
                                                                        // The base price is the raw product price when istax
                                                                        // is "0". Otherwise it is price × (TaxRate + 1)
                                                                        // passed through PriceRoundingDown. A
                                                                        // NumberFormatException is caught below, and the
                                                                        // displayed prices stay as they were.
                                                                        Double aDouble1 = Double.valueOf("0".equals(istax) ? productPrice : CommonUtils.PriceRoundingDown(Double.valueOf(productPrice) * (TaxRate + 1)));

                                                                        // Insurance is added to the base price before the
                                                                        // member discount is applied to it.
                                                                        double insurancePrice = getTotalInsurancePrice(aDouble1, insuranceAmount);

                                                                        double x = 0;//其他服务总和
                                                                        double y = 0;//会员价总和
                                                                        double z = 0;//存入品牌商价格
                                                                        String x1 = "0";//其他服务总和(取两位)
                                                                        String w1 = "0";//品牌商价格
                                                                        String z1 = "0";//品牌商会员价
                                                                        String y1 = "0";
                                                                        for (int k = 0; k < j; k++) {//循环各类服务
                                                                            String s = addtoTimeGoodsList.get(k);//获取服务名称
                                                                            List<GoodsAddServeBean.DataBean.GoodsListBean> goodsListBeans = checkAddServeMap.get(s);//获取参数集合
                                                                            int size = goodsListBeans.size();
                                                                            for (int i = 0; i < size; i++) {//关联价格
                                                                                GoodsAddServeBean.DataBean.GoodsListBean goodsListBean2 = goodsListBeans.get(i);
                                                                                String goodsType1 = add_service.get(k).getGoodsType();//获取类型

                                                                                // For type "3", the last entry visited is kept in
                                                                                // addtype, addname and typename.
                                                                                if ("3".equals(goodsType1)) {
                                                                                    addtype = goodsListBean2.getGoodsPrice();
                                                                                    addname = goodsListBean2.getGoodsTitle();
                                                                                    typename = add_service.get(k).getGoodsTypeName();
                                                                                    Log.e("========", "===========addtype" + addtype + "addname" + addname);
                                                                                }
                                                                                double checkedProductPriceStr = goodsListBean2.getGoodsPrice();
                                                                                Log.e("========", "=======checkedProductPriceStr" + checkedProductPriceStr);
                                                                                Double aDouble2 = checkedProductPriceStr;
                                                                                Double checkedPrice = addServePriceArith(aDouble1, aDouble2, add_service.get(k).getGoodsType());

                                                                                // Entries other than type "3" are summed into x.
                                                                                // Each one is discounted by VIP_ZK and run through
                                                                                // PriceRoundingDown before being added to y. Type
                                                                                // "3" values are assigned rather than added, so only
                                                                                // the last type "3" entry visited is priced.
                                                                                if (!"3".equals(add_service.get(k).getGoodsType())) {//非品牌商
                                                                                    x = x + checkedPrice;//叠加 普通服务
                                                                                    double b = Double.parseDouble(CommonUtils.PriceRoundingDown(new BigDecimal(checkedPrice).multiply(new BigDecimal(Double.toString(VIP_ZK))).doubleValue()));
                                                                                    y = y + b;//叠加 会员价
                                                                                } else {//如果是品牌商
                                                                                    z = new BigDecimal(checkedPrice).multiply(new BigDecimal(Double.toString(VIP_ZK))).doubleValue();
                                                                                    z1 = CommonUtils.PriceRoundingDown(z);
                                                                                    w1 = CommonUtils.PriceRoundingDown(checkedPrice);
                                                                                    Log.e("======", "=====mPingpaiPrice" + z);
                                                                                }


                                                                            }
                                                                            // Recomputed after each category, so the values
                                                                            // after the last category are the ones used.
                                                                            y1 = CommonUtils.PriceRoundingDown(y);
                                                                            x1 = CommonUtils.PriceRoundingDown(x);//取小数点后两位
                                                                        }

                                                                        double xx = aDouble1 + insurancePrice;
                                                                        Log.e("========", "=======v1" + xx);
                                                                        String xx1 = CommonUtils.PriceRoundingDown(xx);//人民币未打折项目
                                                                        Log.e("========", "=======mPingpaiPrice" + z);
                                                                        // The member price of base plus insurance is
                                                                        // PriceRoundingDown(xx1 × VIP_ZK). For example, 115
                                                                        // × 0.9 = 103.5.
                                                                        String xxi = CommonUtils.PriceRoundingDown(new BigDecimal(xx1).multiply(new BigDecimal(Double.toString(VIP_ZK))).doubleValue());


                                                                        // Member total = xxi + z1 + y1, and regular total =
                                                                        // xx1 + w1 + x1. Worked example with VIP_ZK 0.9:
                                                                        // base 113 plus insurance 2 gives xx1 115. Other
                                                                        // services of 10 give x1 10 and y1 9, and a type "3"
                                                                        // entry of 20 gives w1 20 and z1 18. The member
                                                                        // total is 103.5 + 18 + 9 = 130.5 and the regular
                                                                        // total is 115 + 20 + 10 = 145.
                                                                        double aDouble2 = new BigDecimal(xxi).add(new BigDecimal(z1)).add(new BigDecimal(y1)).doubleValue();
                                                                        double aDouble3 = new BigDecimal(xx1).add(new BigDecimal(w1)).add(new BigDecimal(x1)).doubleValue();
                                                                        // This uses the same display rules as the initial
                                                                        // price in notiflyData.
                                                                        if (detailsdataBean.getGoodsKind().equals("1")) {
                                                                            tv_jiage.setText("￥" + CommonUtils.PriceRoundingDown(aDouble3));
                                                                        } else {
                                                                            if ("2".equals(mtype)) {
                                                                                tv_jiage.setText("￥" + CommonUtils.PriceRoundingDown(aDouble2));
                                                                                tv_jiage.append(TextUtils.setTextStyle(" 会员价", 0.8f));
                                                                                tvputong.setText("￥" + CommonUtils.PriceRoundingDown(aDouble3) + " 普通价");
                                                                            } else {
                                                                                tv_jiage.setText("￥" + CommonUtils.PriceRoundingDown(aDouble3));
                                                                                tv_jiage.append(TextUtils.setTextStyle(" 普通价", 0.8f));
                                                                                tvputong.setText("￥" + CommonUtils.PriceRoundingDown(aDouble2));
                                                                                tvputong.append(TextUtils.setTextStyle(" 会员价", getResources().getColor(R.color.red_app), 1));
                                                                            }
                                                                        }

                                                                    } catch (NumberFormatException e) {
                                                                        e.printStackTrace();
                                                                    }

                                                                }

                                                            }


                                                        });

                                                    }
                                                });

                                            }
                                        });




                                        // Switches to the add-on page and hides the enter and
                                        // order buttons only when at least one category remains.
                                        vp.setCurrentItem(1);
                                        popBtnEnter.setVisibility(View.GONE);
                                        popBtnOrder.setVisibility(View.GONE);
                                        layTwo.setVisibility(View.VISIBLE);
                                    }


                                }


                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            toast("JSONException_服务器返回数据异常");
                        }


                    }
                });


    }


}
