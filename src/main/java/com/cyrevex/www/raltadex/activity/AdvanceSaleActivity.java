/*
 * Shows a paged list of advance-sale orders split into four tabs, one AdvanceSaleFragment per tab.
 * initView builds the fragments and hands them to a FragmentPagerAdapter whose page titles come
 * from tabArray, then links the TabLayout to the ViewPager. A Runnable posted to the tab layout
 * runs afterwards and uses reflection on TabLayout's private fields to size each tab to its text
 * width, with fixed side margins.
 */
package com.cyrevex.www.raltadex.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.base.BaseActivity;
import com.cyrevex.www.raltadex.fragment.AdvanceSaleFragment;
import com.cyrevex.www.raltadex.utils.CommonUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class AdvanceSaleActivity extends BaseActivity {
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
    @BindView(R.id.tab)
    TabLayout tab;
    @BindView(R.id.vp)
    ViewPager vp;
    /**
     * Tab titles, read by position in getPageTitle; its length must match the number of fragments
     * built in initView, or a title lookup goes out of bounds.
     */
    private String[] tabArray = {"全部", "预售中", "预售成功", "预售失败"};
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_advance_sale;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        tvTitle.setText("我的预售");
        // One fragment per tab; each receives TYPE as its position plus one, so tab 0 gets 1 and
        // tab 3 gets 4.
        for (int i = 0; i < 4; i++) {
            AdvanceSaleFragment advanceSaleFragment = new AdvanceSaleFragment();
            Bundle bundle = new Bundle();
            bundle.putInt(AdvanceSaleFragment.TYPE, i + 1);
            advanceSaleFragment.setArguments(bundle);
            fragments.add(advanceSaleFragment);
        }
        // Posted so it runs after initView returns, by which time setupWithViewPager below has
        // created the tab views this loop walks; run inline, the strip may not hold those tabs
        // yet.
        tab.post(new Runnable() {
            @Override
            public void run() {
                try {
                    //拿到tabLayout的mTabStrip属性
                    Field mTabStripField = tab.getClass().getDeclaredField("mTabStrip");
                    // Both fields are private, so each needs setAccessible; if a field of that
                    // name is absent, NoSuchFieldException is caught below, the stack trace is
                    // printed and the tabs keep their default sizing.
                    mTabStripField.setAccessible(true);
                    LinearLayout mTabStrip = null;
                    mTabStrip = (LinearLayout) mTabStripField.get(tab);
                    int dp15 = CommonUtils.dip2px(AdvanceSaleActivity.this, 15);
                    for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                        View tabView = mTabStrip.getChildAt(i);
                        //拿到tabView的mTextView属性
                        Field mTextViewField = tabView.getClass().getDeclaredField("mTextView");
                        mTextViewField.setAccessible(true);
                        TextView mTextView = (TextView) mTextViewField.get(tabView);
                        // Padding is cleared so the tab's width comes only from its text, with
                        // spacing supplied by the margins set below.
                        tabView.setPadding(0, 0, 0, 0);
                        //测量mTextView的宽度，tab宽度与文字同宽
                        int width = mTextView.getWidth();
                        // A zero width means the text view has not been laid out yet; measure(0,
                        // 0) passes UNSPECIFIED specs, so getMeasuredWidth gives the width the
                        // text needs with no constraint.
                        if (width == 0) {
                            mTextView.measure(0, 0);
                            width = mTextView.getMeasuredWidth();
                        }
                        //设置tab左右间距为15dp
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                        params.width = width;
                        params.leftMargin = dp15;
                        params.rightMargin = dp15;
                        tabView.setLayoutParams(params);
                        tabView.invalidate();
                    }
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }

            }
        });
        vp.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tabArray[position];
            }
        });
        // A limit of 4 keeps every page's fragment alive, since with four pages no page is ever
        // more than three away from the current one.
        vp.setOffscreenPageLimit(4);
        tab.setTabMode(TabLayout.MODE_FIXED);
        // The indicator height is given in pixels, not dp.
        tab.setSelectedTabIndicatorHeight(10);
        tab.setSelectedTabIndicatorColor(getResources().getColor(R.color.main));
        tab.setTabTextColors(getResources().getColor(R.color.black_overlay), getResources().getColor(R.color.main));
        // Creates the tabs from the adapter's page titles and keeps tab selection and paging in
        // step.
        tab.setupWithViewPager(vp);
    }

}
