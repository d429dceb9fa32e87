/*
 * Shows the user's saved goods series, fetched from the collection endpoint every time the
 * activity resumes, as a RecyclerView list with swipeable rows, or an empty-state layout when
 * nothing comes back. Each row shows an icon, title and price range, opens a detail page on tap,
 * and has a delete button that sends a DELETE request with the row's RefNo. The load and delete
 * callbacks share beanList, adapter and one lazily created progress HUD. The delete path depends
 * on a prior load having built the adapter. The header drop menu jumps to the home or message
 * screen.
 */
package com.cyrevex.www.raltadex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.apputils.AppManger;
import com.bumptech.glide.Glide;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.base.BaseActivity;
import com.cyrevex.www.raltadex.base.BaseQuickRecycleAdapter;
import com.cyrevex.www.raltadex.base.BaseViewHolder;
import com.cyrevex.www.raltadex.bean.MyCollectionBean;
import com.cyrevex.www.raltadex.listener.MyStringCallBack;
import com.cyrevex.www.raltadex.utils.CommonUtils;
import com.cyrevex.www.raltadex.view.DropMenu;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

//我的收藏
public class MyCollectionActivity extends BaseActivity {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_gengai)
    TextView tvGengai;
    @BindView(R.id.img_information)
    ImageView imgInformation;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.rv_shoucang)
    RecyclerView rvShoucang;
    @BindView(R.id.layout_meiy_n)
    LinearLayout layoutMeiyN;
    @BindView(R.id.iv_xiala)
    ImageView ivXiala;
    private DropMenu dropMenu;
    /**
     * Created by whichever request runs first and reused by both. Every callback dismisses it only
     * when it is still showing, so a second dismiss is harmless.
     */
    private KProgressHUD hud;
    private MyCollectionBean myCollectionBean;//数据
    /**
     * Replaced by each successful load with the server's list. The adapter wraps this same list,
     * so the removal in LoadDetele changes the rows directly.
     */
    private List<MyCollectionBean.DataBean> beanList = new ArrayList<>();
    /**
     * Rebuilt on every non-empty load. LoadDetele calls notifyDataSetChanged on it, and that works
     * only because delete buttons exist only inside rows this adapter bound.
     */
    private BaseQuickRecycleAdapter<MyCollectionBean.DataBean> adapter;
    private LinearLayoutManager layoutManager;
    private DecimalFormat decimalFormat;

    @Override
    protected void initView(Bundle savedInstanceState) {
        AppManger.getAppManager().addActivity(this);
        Init();
    }

    private void Init() {
        tvTitle.setText("我的收藏");
        ivXiala.setVisibility(View.VISIBLE);

        dropMenu=new DropMenu(mContext);

        // Keeps at most two decimals and drops trailing zeros, e.g. 3.456 formats as "3.46" and
        // 2.0 as "2".
        decimalFormat = new DecimalFormat("0.##");
        // Position 0 opens MainActivity with extra data=0, and position 1 opens MessageActivity.
        // Any other position only closes the menu.
        dropMenu.setItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                switch (position){
                    case 0: //首页
                        startActivity(new Intent(mContext,MainActivity.class).putExtra("data",0));
                        break;
                    case 1:  //消息
                        startActivity(new Intent(mContext,MessageActivity.class));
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
    protected void onResume() {
        super.onResume();
        // Loading here rather than once at creation refreshes the list after returning from a
        // detail page, and also gives the first display.
        Loadshoucang();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_my_collection;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Connects the @BindView fields and @OnClick handler of this class to the inflated layout.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.img_back, R.id.iv_xiala})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.iv_xiala:  //下拉
                dropMenu.showDropMenu(ivXiala);
                break;
        }
    }

    //获取收藏
    private void Loadshoucang() {
        if (hud == null) {
            hud = KProgressHUD.create(this).setLabel("加载中").setMaxProgress(100);
        }
        hud.show();

        // The whole response is handled in onSuccess or onError, and both paths end by dismissing
        // the HUD.
        OkGo.<String>get("http://api.mall.example/app/make/collection").execute(new MyStringCallBack(this){
            @Override
            public void onSuccess(Response<String> response) {
                super.onSuccess(response);
                String res = response.body().toString();
                Log.e("========","======res"+res);
                try {
                    // A parse failure, or a failure reading the result, is caught by the Exception
                    // handler below. In that case the previous list stays on screen and the HUD is
                    // still dismissed.
                    myCollectionBean = CommonUtils.jsonToBean(res, MyCollectionBean.class);
                    // A non-zero result code leaves both the list and the empty-state layout as
                    // they were.
                    if (myCollectionBean.getResultCode()==0){
                        beanList=myCollectionBean.getData();
                        // A null or empty list switches to the empty-state layout instead of
                        // building an adapter.
                        if (null!=beanList&&beanList.size()>0){
                            rvShoucang.setVisibility(View.VISIBLE);
                            layoutMeiyN.setVisibility(View.GONE);
                            layoutManager=new LinearLayoutManager(MyCollectionActivity.this);
                            adapter=new BaseQuickRecycleAdapter<MyCollectionBean.DataBean>(R.layout.item_mycollection,beanList) {
                                @Override
                                protected void convert(BaseViewHolder holder,  final MyCollectionBean.DataBean item, final int position) {
                                    ImageView imageCompany = holder.getView(R.id.image_company);
                                    TextView tvCompanyName = holder.getView(R.id.tv_company_name);
                                    TextView tvMoney = holder.getView(R.id.tv_money);
                                    SwipeMenuLayout swipeView = holder.getView(R.id.swipe_view);
                                    RelativeLayout layoutItem = holder.getView(R.id.layout_item);
                                    Button btnDelete= holder.getView(R.id.btn_delete);

                                    // Glide loads the series icon asynchronously with a cross-fade
                                    // into the row's image.
                                    Glide.with(mContext).load(item.getGoodsSeriesIcon()).crossFade().into(imageCompany);
                                    tvCompanyName.setText(item.getGoodsSeriesTitle());
                                    tvMoney.setText(item.getPriceRange());
                                    layoutItem.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // The detail page receives the series name, the fixed
                                            // type "goods", and the series code under the key
                                            // CategoryId.
                                            Intent intent = new Intent(MyCollectionActivity.this, CommodityDetailActivity.class);
                                            intent.putExtra("GoodsSeriesName", item.getGoodsSeriesName());
                                            intent.putExtra("type", "goods");
                                            intent.putExtra("CategoryId", item.getGoodsSeriesCode());
                                            startActivity(intent);
                                        }
                                    });
                                    btnDelete.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // Sends the row's RefNo for the server and the bound
                                            // position for the local removal after success.
                                            LoadDetele(item.getRefNo(),position);
                                        }
                                    });

                                }
                            };
                        rvShoucang.setLayoutManager(layoutManager);
                        rvShoucang.setAdapter(adapter);
                        }else {
                            rvShoucang.setVisibility(View.GONE);
                            layoutMeiyN.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Reached after success, a non-zero code or a caught exception alike, so the HUD
                // never stays up after a response.
                if (null!= hud &&  hud.isShowing()) {
                    hud.dismiss();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                if (null!= hud &&  hud.isShowing()) {
                    hud.dismiss();
                }
            }
        });
    }

    //删除
    private void LoadDetele(String refNo, final int position) {
        if (hud == null) {
            hud = KProgressHUD.create(this).setLabel("加载中").setMaxProgress(100);
        }
        hud.show();

        // The same path as the list request, but as an HTTP DELETE with the collection entry's
        // RefNo as a parameter.
        OkGo.<String>delete("http://api.mall.example/app/make/collection").params("RefNo",refNo).execute(new MyStringCallBack(this){
            @Override
            public void onSuccess(Response<String> response) {
                super.onSuccess(response);
                String res = response.body().toString();
                try {
                    // Only ResultCode 0 counts as success. A non-zero code or malformed JSON
                    // leaves the list untouched.
                    JSONObject object=new JSONObject(res);
                    if (object.getInt("ResultCode")==0){
                        toast("删除成功");
                        // Removal uses the position captured when the row was last bound. Example:
                        // with 3 rows, deleting position 1 leaves 2 items, and
                        // notifyDataSetChanged rebinds them so the remaining delete buttons
                        // capture positions 0 and 1.
                        beanList.remove(position);
                        adapter.notifyDataSetChanged();
                        // Removing the last row switches to the empty-state layout, as an empty
                        // load would.
                        if (beanList.size()==0){
                            rvShoucang.setVisibility(View.GONE);
                            layoutMeiyN.setVisibility(View.VISIBLE);
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (null!= hud &&  hud.isShowing()) {
                    hud.dismiss();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                if (null!= hud &&  hud.isShowing()) {
                    hud.dismiss();
                }
            }
        });
    }
}
