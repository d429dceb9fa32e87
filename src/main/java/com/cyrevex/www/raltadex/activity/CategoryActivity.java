/*
 * Lets the user pick one business category from a server-provided grid and returns it to the
 * caller. initView reads the incoming category id from the intent, starts LoadCategory, and wires
 * the drop menu and grid taps. LoadCategory fills dataBeen and installs CategoryAdapter, which
 * highlights the cell whose index equals itemi. A tap records itemi and beanda and redraws the
 * grid. The enter button then rejects an empty choice or the id passed in; otherwise
 * finishActivity returns the bean with result code 2. putBusinessCategory sends the chosen id in a
 * PUT and, on ResultCode 0, stores the id and name in preferences before finishing the same way.
 */
package com.cyrevex.www.raltadex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.base.BaseActivity;
import com.cyrevex.www.raltadex.bean.CategoryBean;
import com.cyrevex.www.raltadex.listener.MyStringCallBack;
import com.cyrevex.www.raltadex.utils.CommonUtils;
import com.cyrevex.www.raltadex.utils.SPUtils;
import com.cyrevex.www.raltadex.view.DropMenu;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CategoryActivity extends BaseActivity {
    private static final String TAG = CategoryActivity.class.getSimpleName();
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.iv_xiala)
    ImageView ivXiala;
    @BindView(R.id.gr_category)
    GridView grCategory;
    @BindView(R.id.btn_enter)
    Button btnEnter;

    /**
     * Two-entry popup opened from the arrow icon; it is built once in initView.
     */
    private DropMenu dropMenu;
    private int userState;
    private KProgressHUD hud;
    /**
     * Index of the highlighted grid cell. -1 means nothing is selected, so getView highlights no
     * cell until the first tap.
     */
    private int itemi = -1;
    /**
     * Holds the list from the last successful load. CategoryAdapter is given this same list
     * object, so a grid position indexes both the same way.
     */
    private List<CategoryBean.DataBean> dataBeen = new ArrayList<>();
    /**
     * Category id passed in under the "id" extra. onViewClicked refuses to return a choice whose
     * id equals it.
     */
    private String id = "";
    /**
     * The tapped category, or null until a cell is tapped. finishActivity returns it and
     * putBusinessCategory sends its id.
     */
    CategoryBean.DataBean beanda;
    /**
     * Null until LoadCategory gets ResultCode 0.
     */
    CategoryAdapter categoryAdapter;

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitle.setText("经营品类");
        Intent intent = getIntent();
        // getStringExtra gives null when the extra is absent, which replaces the empty-string
        // default.
        id = intent.getStringExtra("id");
        // The request is asynchronous, so the grid stays empty until its callback runs.
        LoadCategory();
        ivXiala.setVisibility(View.VISIBLE);
        dropMenu = new DropMenu(mContext);
        dropMenu.setItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Position 0 opens MainActivity with data 0 and position 1 opens MessageActivity;
                // any other position only closes the menu, which is dismissed after every tap.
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

        grCategory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                itemi = position;
                // Makes getView run again for the visible cells, so the old highlight clears and
                // the new one appears. For example, tapping cell 3 after cell 1 repaints cell 1 in
                // normal colors and cell 3 in checked colors.
                categoryAdapter.notifyDataSetChanged();
                beanda = dataBeen.get(position);
            }
        });

    }

    /**
     * Grid adapter over a category list that reads the outer itemi to style the selected cell; it
     * keeps the list it is given by reference.
     */
    public class CategoryAdapter extends BaseAdapter {
        List<CategoryBean.DataBean> list = new ArrayList<>();

        public CategoryAdapter(List<CategoryBean.DataBean> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row id is simply its position.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // A new row is inflated only when no recycled view is offered. The holder is stored as
            // the view's tag, so a reused view skips the Butter Knife lookup.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_popupwindow_child, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            CategoryBean.DataBean itemBean = list.get(position);
            holder.tvShuxingChild.setText(itemBean.getCategoryName());
            // Both branches set the color and the background, because a recycled view may still
            // carry the previous row's highlight.
            if (position == itemi) {
                holder.tvShuxingChild.setTextColor(getResources().getColor(R.color.main_rb_checked_true_color));
                holder.tvShuxingChild.setBackgroundDrawable(getResources().getDrawable(R.drawable.selector_bg_car_selection));
            } else {
                holder.tvShuxingChild.setTextColor(getResources().getColor(R.color.text_attribute));
                holder.tvShuxingChild.setBackgroundDrawable(getResources().getDrawable(R.drawable.selector_bg_false));
            }
            return convertView;
        }


        /**
         * Butter Knife fills tvShuxingChild from the row view in the constructor.
         */
        public class ViewHolder {
            @BindView(R.id.tv_shuxing_child)
            TextView tvShuxingChild;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

    private void LoadCategory() {
        // The progress HUD stays up until one of the callback paths below dismisses it.
        hud=KProgressHUD.create(this)
                .setLabel("请稍后..")
                .setMaxProgress(100)
                .show();

        OkGo.<String>get("http://mallapi.shop.example/app/business/category")

                .execute(new MyStringCallBack(this) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        super.onSuccess(response);
                        String result = response.body().toString();
                        Log.e("=====", "=====分类：" + result);
                        try {

                            CategoryBean categoryBean = CommonUtils.jsonToBean(result, CategoryBean.class);
                            // ResultCode 0 means success; any other code shows the server's
                            // ResultInfo as a toast.
                            if(categoryBean.getResultCode()==0){
                                dataBeen = categoryBean.getData();
                                // The enter button is shown only when at least one category came
                                // back. An empty or null list leaves its visibility as the layout
                                // set it.
                                if (dataBeen != null && dataBeen.size() > 0) {
                                    btnEnter.setVisibility(View.VISIBLE);
                                }
                                categoryAdapter = new CategoryAdapter(dataBeen);
                                grCategory.setAdapter(categoryAdapter);
                            }else {//后台返回错误信息
                                toast(categoryBean.getResultInfo());
                            }
                            // The HUD is dismissed on the success, parse-failure and network-error
                            // paths alike. The guard skips a HUD that is missing or already
                            // hidden.
                            if(hud!=null&&hud.isShowing()){
                                hud.dismiss();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            if(hud!=null&&hud.isShowing()){
                                hud.dismiss();
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if(hud!=null&&hud.isShowing()){
                            hud.dismiss();
                        }
                    }
                });

    }

    /**
     * Back finishes without setting a result; the arrow opens the drop menu anchored to itself.
     */
    @OnClick({R.id.img_back, R.id.iv_xiala, R.id.btn_enter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.iv_xiala:
                dropMenu.showDropMenu(ivXiala);
                break;
            case R.id.btn_enter:
                // Example: with id "12" passed in, choosing a category whose id is "12" shows the
                // already-certified toast, while choosing "7" returns it through finishActivity.
                if (beanda != null) {
                    if (beanda.getCategoryId().equals(id)) {
                        toast("你已认证该品类,请选择其他品类.");
                    } else {
                        finishActivity();
                    }
                } else {
                    toast("请选择经营品类.");
                }
                break;
        }
    }

    /**
     * Sends the selected id as {"BusinessCategory": id} in a PUT body. beanda must already be set,
     * because its id is read before anything else.
     */
    private void putBusinessCategory() {
        JSONObject object = new JSONObject();
        try {
            object.put("BusinessCategory", beanda.getCategoryId());

            OkGo.<String>put("http://mallapi.shop.example/user/business/category")
                    .upJson(object)
                    .execute(new MyStringCallBack(this) {
                        @Override
                        public void onSuccess(Response<String> response) {
                            String result = response.body().toString();
                            Log.d(TAG, "onSuccess: " + result);
                            try {
                                JSONObject object = new JSONObject(result);
                                int resultCode = object.getInt("ResultCode");
                                String resultInfo = object.getString("ResultInfo");
                                // On ResultCode 0 the id and name are saved under
                                // business_category and business_category_name before the screen
                                // closes with the bean.
                                if (resultCode == 0) {
                                    SPUtils.put(getApplicationContext(), "business_category", beanda.getCategoryId());
                                    SPUtils.put(getApplicationContext(), "business_category_name", beanda.getCategoryName());
                                    finishActivity();
                                } else {
                                    toast(resultInfo);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                // A body that is not JSON, or that lacks ResultCode or ResultInfo,
                                // lands here and shows a toast.
                                toast("JSONException_服务器返回数据异常");
                            }
                        }
                    });
        } catch (JSONException e) {
            // Only object.put can raise this exception inside this try; the request is then never
            // sent.
            e.printStackTrace();

        }
    }

    /**
     * Hands beanda back under the "bean" key with result code 2 to an activity that started this
     * one for a result, then closes this screen.
     */
    private void finishActivity() {
        Intent intent = new Intent();
        intent.putExtra("bean", beanda);
        setResult(2, intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's view hierarchy.
        ButterKnife.bind(this);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_category;
    }

}
