/*
 * Shows a customization screen with a square banner of placeholder images on top and a horizontal
 * row of ten named goods below it; tapping any good swaps the banner to five copies of another
 * drawable. Setup runs from initView, which registers the activity with AppManger and then, in
 * order, sizes the banner frame, fills the banner and builds the goods list. The back icon and the
 * hardware back key both open the same leave-confirmation popup, and only one of its buttons
 * actually finishes the activity through AppManger.
 */
package com.cyrevex.www.raltadex.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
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
import com.cyrevex.www.raltadex.utils.PopupWindowFactory;
import com.cyrevex.www.raltadex.view.FlyBanner;

import java.util.ArrayList;
import java.util.List;

/**
 * 定制编辑
 */
public class CustomEditorActivity extends BaseActivity {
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
    @BindView(R.id.iv_banner)
    FlyBanner ivBanner;
    @BindView(R.id.fr_layout)
    FrameLayout frLayout;
    @BindView(R.id.tv_good_sele)
    TextView tvGoodSele;
    @BindView(R.id.tv_good_material)
    TextView tvGoodMaterial;
    @BindView(R.id.rv_goods)
    RecyclerView rvGoods;
    @BindView(R.id.tv_enter)
    TextView tvEnter;
    /**
     * Drawable resource ids fed to the banner; the initial fill and every item click both write
     * into this one list.
     */
    private List<Integer> listImage = new ArrayList<>();
    /**
     * Adapter data for the goods row, filled by LoadGood with the labels 商品0 to 商品9.
     */
    private List<String> listMImage = new ArrayList<>();
    private BaseQuickRecycleAdapter<String> mAdapter;
    private LinearLayoutManager mManger;
    /**
     * backWindow and popView are replaced on every BackPop call; the button listeners read the
     * field, so they act on the popup created last.
     */
    private PopupWindow backWindow;
    private View popView;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_custom_editor;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        AppManger.getAppManager().addActivity(this);
        Init();
    }

    private void Init() {
        tvTitle.setText("定制选择");
        WindowManager manager = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        int screenWidth = manager.getDefaultDisplay().getWidth();
        // Makes the banner frame square by setting its height to the screen width, e.g. a 1080 px
        // wide display gives a 1080 px tall frame.
        frLayout.getLayoutParams().height=screenWidth;
        InitImagelist();
        LoadGood();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Only img_back has an action; the iv_xiala case is bound but does nothing.
     */
    @OnClick({R.id.img_back, R.id.iv_xiala})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                BackPop();
                break;
            case R.id.iv_xiala:
                break;
        }
    }

    private void LoadGood() {

        // The ten labels are built locally, with no data source behind them.
        for (int i = 0; i < 10; i++) {
            listMImage.add("商品" + i);
        }
        mManger = new LinearLayoutManager(this);
        mManger.setOrientation(LinearLayoutManager.HORIZONTAL);
        // Each row gets only its name text from the item string.
        mAdapter=new BaseQuickRecycleAdapter<String>(R.layout.item_custom_editor_good,listMImage) {
            @Override
            protected void convert(BaseViewHolder holder, String item, int position) {
                ImageView goodsImage = holder.getView(R.id.iv_goods);
                ImageView cheackImage = holder.getView(R.id.iv_check);
                TextView goodsName = holder.getView(R.id.tv_name);
                goodsName.setText(item);
            }
        };
        rvGoods.setLayoutManager(mManger);
        rvGoods.setAdapter(mAdapter);
        mAdapter.setOnRecyclerViewItemClickListener(new BaseQuickRecycleAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Clearing first keeps the banner at exactly five images per tap instead of
                // growing by five each time; the clicked position is not used.
                listImage.clear();
                for (int i=0;i < 5; i++) {
                    listImage.add(R.drawable.gerenziliaotouxiang);
                }
                ivBanner.setImages(listImage);
            }
        });
    }
    private void InitImagelist() {
        for (int i = 0; i < 5; i++) {
            listImage.add(R.drawable.logo_500_500);
        }
        ivBanner.setImages(listImage);
    }

    private void BackPop() {
        // The popup view is inflated anew each time, so its listeners are attached to fresh views.
        popView = LayoutInflater.from(this).inflate(R.layout.pop_bank_pay, null);
        backWindow = PopupWindowFactory.getPopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        TextView btnEnter = (TextView) popView.findViewById(R.id.btn_enter);
        TextView btnCancel = (TextView) popView.findViewById(R.id.btn_cancel);
        TextView tvTishi = (TextView) popView.findViewById(R.id.tv_tishi);
        TextView tvResult = (TextView) popView.findViewById(R.id.tv_result);
        TextView tvPhone = (TextView) popView.findViewById(R.id.tv_phone);
        tvResult.setText("确认离开定制选择？");
        tvTishi.setText("已选择的定制项目将无法保存");
        tvPhone.setVisibility(View.GONE);
        // btn_enter is relabelled as the stay choice and only dismisses the popup.
        btnEnter.setText("取消");
        btnEnter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (backWindow != null && backWindow.isShowing()) {
                    backWindow.dismiss();
                }
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // btn_cancel is the leave choice: it finishes the activity through AppManger and
                // then dismisses the popup.
                AppManger.getAppManager().finishActivity(CustomEditorActivity.this);
                if (backWindow != null && backWindow.isShowing()) {
                    backWindow.dismiss();
                }
            }
        });
        // Sized MATCH_PARENT in both directions and centered, so the popup covers the whole
        // window.
        backWindow.showAtLocation(popView, Gravity.CENTER, 0, 0);
    }
    /**
     * 点击返回键弹出离开确认框
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back opens the confirmation popup; because super.onKeyDown is not called for this key,
        // the superclass's back-key handling does not run here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            BackPop();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
