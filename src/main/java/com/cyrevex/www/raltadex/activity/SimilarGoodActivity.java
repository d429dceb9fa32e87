/*
 * Shows a list of similar goods under a filter bar with three tabs: all, craft level and price.
 * The level and price tabs each open a full-screen popup anchored under the filter bar. initView
 * registers the activity with AppManger, sets the title and fills the list. onViewClicked then
 * routes tab clicks: it closes the other popup before toggling the chosen one and colours the
 * chosen tab blue. levelPop and pricePop rebuild their popup on every opening and write the picked
 * option into the tab label before dismissing it.
 */
package com.cyrevex.www.raltadex.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.cyrevex.www.raltadex.base.BaseQuickRecycleAdapter;
import com.cyrevex.www.raltadex.base.BaseViewHolder;
import com.cyrevex.www.raltadex.bean.SimilarGoodBean;
import com.cyrevex.www.raltadex.utils.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class SimilarGoodActivity extends BaseActivity {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.img_information)
    ImageView imgInformation;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_xiala)
    ImageView ivXiala;
    @BindView(R.id.tv_gengai)
    TextView tvGengai;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.rv_similar_good)
    RecyclerView rvSimilarGood;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.iv_level)
    ImageView ivLevel;
    @BindView(R.id.lay_level)
    LinearLayout layLevel;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.iv_price)
    ImageView ivPrice;
    @BindView(R.id.lay_price)
    LinearLayout layPrice;
    @BindView(R.id.lay_saixuan)
    LinearLayout laySaixuan;

    /**
     * Backs the goods RecyclerView. Items are only ever appended by LoadSimilarGood.
     */
    private List<SimilarGoodBean> similarList = new ArrayList<>();
    private BaseQuickRecycleAdapter<SimilarGoodBean> similarAdapter;
    private LinearLayoutManager similarManger;
    private BaseQuickRecycleAdapter<String> levelAdapter;
    private LinearLayoutManager levelLayoutManager;

    /**
     * Both popups stay null until their tab is first clicked. After that each holds the most
     * recently built window, and onViewClicked checks isShowing on it to decide between dismissing
     * and rebuilding.
     */
    private PopupWindow levelPop;
    private PopupWindow pricePop;
    /**
     * Backs the level popup's adapter, and is also read by its item-click listener to turn a
     * clicked position back into the label text.
     */
    private List<String> listName = new ArrayList<>();
    private View priceView;
    private View levelView;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_similar_good;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Registering here lets the img_back case close this activity through the same AppManger
        // instance.
        AppManger.getAppManager().addActivity(this);
        Init();
    }

    private void Init() {
        tvTitle.setText("相似商品推荐");
        LoadSimilarGood();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and attaches onViewClicked to the ids listed in its @OnClick
        // annotation.
        ButterKnife.bind(this);
    }

    /**
     * iv_xiala is wired here but has no case, so its clicks fall through to default and change
     * nothing.
     */
    @OnClick({R.id.img_back, R.id.tv_all, R.id.lay_level, R.id.lay_price, R.id.iv_xiala})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                AppManger.getAppManager().finishActivity(this);
                break;

            // Level tab: close any open price popup first, so the two full-screen popups are never
            // stacked.
            case R.id.lay_level:
                if (pricePop != null) {
                    if (pricePop.isShowing()) {
                        pricePop.dismiss();
                    }
                }
                tvAll.setTextColor(getResources().getColor(R.color.text_title));
                tvLevel.setTextColor(getResources().getColor(R.color.text_blue));
                tvPrice.setTextColor(getResources().getColor(R.color.text_title));
                // Toggle. A null field means the popup was never opened, so it is built. A popup
                // that is not showing is rebuilt from scratch rather than reshown.
                if (levelPop != null) {
                    if (levelPop.isShowing()) {
                        levelPop.dismiss();
                    } else {
                        levelPop();

                    }
                } else {
                    levelPop();
                }

                break;
            case R.id.lay_price:
                if (levelPop != null) {
                    if (levelPop.isShowing()) {
                        levelPop.dismiss();
                    }
                }
                tvAll.setTextColor(getResources().getColor(R.color.text_title));
                tvLevel.setTextColor(getResources().getColor(R.color.text_title));
                tvPrice.setTextColor(getResources().getColor(R.color.text_blue));
                if (pricePop != null) {
                    if (pricePop.isShowing()) {
                        pricePop.dismiss();
                    } else {
                        pricePop();
                    }
                } else {
                    pricePop();
                }
                break;
            // The all tab closes both popups and restores both tab labels, so any level or price
            // picked earlier is cleared from the bar.
            case R.id.tv_all:
                if (levelPop != null) {
                    if (levelPop.isShowing()) {
                        levelPop.dismiss();
                    }
                }
                if (pricePop != null) {
                    if (pricePop.isShowing()) {
                        pricePop.dismiss();
                    }
                }
                tvAll.setTextColor(getResources().getColor(R.color.text_blue));
                tvLevel.setTextColor(getResources().getColor(R.color.text_title));
                tvPrice.setTextColor(getResources().getColor(R.color.text_title));
                tvLevel.setText("工艺等级");
                tvPrice.setText("价格");
                break;
            default:
                break;
        }
    }


    /**
     * 加载相似商品推荐数据
     */
    private void LoadSimilarGood() {
        // Adds ten items whose names end in the loop index 0 to 9, each with the same price
        // string.
        for (int i = 0; i < 10; i++) {
            SimilarGoodBean bean = new SimilarGoodBean();
            bean.setName("这是一个测试商品的名称名称名称你不要奇怪啊啊啊啊啊啊啊啊啊啊啊啊啊啊啊啊啊啊啊啊啊啊啊啊啊啊啊啊啊啊啊啊啊啊啊啊" + i);
            bean.setPrice("99999999.99");
            similarList.add(bean);
        }
        similarManger = new LinearLayoutManager(this);
        similarAdapter = new BaseQuickRecycleAdapter<SimilarGoodBean>(R.layout.item_similar_good, similarList) {
            @Override
            protected void convert(BaseViewHolder holder, SimilarGoodBean bean, int i) {
                ImageView ivLogo = holder.getView(R.id.iv_logo);
                ImageView ivCustomer = holder.getView(R.id.iv_customer);
                TextView tvName = holder.getView(R.id.tv_name);
                TextView tvPriceItem = holder.getView(R.id.tv_price);
                TextView tvProcess = holder.getView(R.id.tv_process);

                tvName.setText(bean.getName());

                //设置价格
                String price = bean.getPrice();
                // split takes a regex, so the dot is escaped. Trailing empty parts are dropped:
                // "12." yields ["12"], which goes to the else branch and shows "¥12.".
                String[] ss = price.split("\\.");
                // Only a single dot separates integer and decimals. "99999999.99" gives
                // ["99999999","99"], shown as "¥99999999." plus "99" passed through
                // TextUtils.setTextStyle with 0.8f. "12" or "1.2.3" has one or three parts and is
                // shown whole after "¥".
                if (ss.length == 2) {
                    tvPriceItem.setText("¥" + ss[0] + ".");
                    tvPriceItem.append(TextUtils.setTextStyle(ss[1], 0.8f));
                } else {
                    tvPriceItem.setText("¥" + price);
                }

            }

        };
        rvSimilarGood.setLayoutManager(similarManger);
        rvSimilarGood.setAdapter(similarAdapter);
    }

    /**
     * 价格排序弹窗
     */
    private void pricePop() {
        // Inflated with a null parent, so the root's layout params come from the PopupWindow size
        // given on the next line.
        priceView = LayoutInflater.from(this).inflate(R.layout.pop_similar_price, null);
        // MATCH_PARENT in both directions makes v_bg fill the area below the bar, which is why
        // tapping it acts as a close gesture.
        pricePop = new PopupWindow(priceView, android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT);
        TextView tvPriceDown = (TextView) priceView.findViewById(R.id.tv_price_down);
        TextView tvPriceUp = (TextView) priceView.findViewById(R.id.tv_price_up);
        View vBg = priceView.findViewById(R.id.v_bg);

        tvPriceDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each option writes its label into the price tab before dismissing. The popup
                // itself is never reused, because the next opening builds a new one.
                tvPrice.setText("价格从高到底");
                if (pricePop != null) {
                    if (pricePop.isShowing()) {
                        pricePop.dismiss();
                        return;
                    }
                }

            }
        });
        tvPriceUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvPrice.setText("价格从低到高");
                if (pricePop != null) {
                    if (pricePop.isShowing()) {
                        pricePop.dismiss();
                        return;
                    }
                }
            }
        });
        vBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pricePop != null) {
                    if (pricePop.isShowing()) {
                        pricePop.dismiss();
                    }
                }
            }
        });
        // Anchored to the filter bar with a 1 px vertical offset, so the popup starts just below
        // its bottom edge.
        pricePop.showAsDropDown(laySaixuan, 0, 1);
    }

    /**
     * 工艺等级弹窗
     */
    private void levelPop() {
        // The list is cleared because this method runs on every opening. Without clearing, each
        // reopening would append another five entries.
        listName.clear();
        for (int i = 0; i < 5; i++) {
            // Produces five labels with prefixes 0 to 4, for example i = 2 gives "2级工艺".
            listName.add(i + "级工艺");
        }
        levelView = LayoutInflater.from(this).inflate(R.layout.pop_similar_level, null);
        levelPop = new PopupWindow(levelView, android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT);

        RecyclerView levelRecycler = (RecyclerView) levelView.findViewById(R.id.rv_level);
        levelLayoutManager = new LinearLayoutManager(this);
        levelAdapter = new BaseQuickRecycleAdapter<String>(R.layout.item_similar_level, listName) {
            @Override
            protected void convert(BaseViewHolder holder, String s, int position) {
                TextView tvName = holder.getView(R.id.tv_name);
                tvName.setText(s);
            }
        };
        levelRecycler.setLayoutManager(levelLayoutManager);
        levelRecycler.setAdapter(levelAdapter);

        levelAdapter.setOnRecyclerViewItemClickListener(new BaseQuickRecycleAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                // i is the adapter position, and listName is the adapter's own list, so the index
                // matches the tapped row.
                tvLevel.setText(listName.get(i));
                if (levelPop != null) {
                    if (levelPop.isShowing()) {
                        levelPop.dismiss();
                        return;
                    }
                }
            }
        });

        levelView.findViewById(R.id.v_bg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (levelPop != null) {
                    if (levelPop.isShowing()) {
                        levelPop.dismiss();
                    }
                }
            }
        });
        // Same anchoring as the price popup, so both open in the same place and only one is
        // visible at a time.
        levelPop.showAsDropDown(laySaixuan, 0, 1);
    }

}
