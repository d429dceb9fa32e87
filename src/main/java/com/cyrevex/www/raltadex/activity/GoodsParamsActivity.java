/*
 * Shows a catalog screen for one category and series. It fetches the goods list and a spec menu
 * from two endpoints, then lets the user narrow the goods by spec values and by a text search.
 * Both responses post to one handler callback. Once both have arrived, it seeds an empty condition
 * per spec id, computes each spec's candidate values and builds the title grid and goods list.
 * Tapping a title opens a popup with one column per spec in that title's subtree; picks are staged
 * in a copy of the conditions, and each pick recomputes the next column from goods that still
 * match. Confirm merges the copy back and refilters the shown goods.
 */
package com.cyrevex.www.raltadex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.apputils.AppManger;
import com.allen.apputils.WeakRefHander;
import com.bumptech.glide.Glide;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.base.BaseActivity;
import com.cyrevex.www.raltadex.bean.DropDownParamBean;
import com.cyrevex.www.raltadex.bean.GoodsBean;
import com.cyrevex.www.raltadex.listener.MyStringCallBack;
import com.cyrevex.www.raltadex.utils.CommonUtils;
import com.cyrevex.www.raltadex.utils.PopupWindowFactory;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GoodsParamsActivity extends BaseActivity {

    private static final String TAG =GoodsParamsActivity.class.getSimpleName() ;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.params_rv)
    RecyclerView paramsRv;
    @BindView(R.id.goods_rv)
    RecyclerView goodsRv;
    @BindView(R.id.searh_view)
    SearchView searhView;
    private String categoryId;
    private String goodsSeriesCode;
    /**
     * Every spec id from the params menu, parents before their sub-menu children; filtering walks
     * it in this order, and the handler callback creates one condition entry and one value list
     * per id.
     */
    private List<String> indexs;
    private CommonAdapter commonAdapter;
    private CommonAdapter<DropDownParamBean> titleAdapter;
    /**
     * The goods response's Data object: an "index" array of product ids plus one entry per id
     * holding that product's JSON with its "Specs"; selectSpecs reads values from it and copies
     * entries out of it by product id.
     */
    private JSONObject dataJson;
    private Comparator<String> comparator;
    /**
     * Per spec id, the distinct values currently offered. The handler callback fills it from all
     * goods; the popup then sorts these lists in place and overwrites them as picks narrow the
     * next column.
     */
    private Map<String, ArrayList<String>> stringListMap;
    private KProgressHUD hud;
    /**
     * Applied selections: spec id to "" (no choice) or "_" plus the chosen value, and, once text
     * is typed, the search text under "search". Only the handler callback creates it, so it stays
     * null until both loads succeed.
     */
    Map<String, String> conditionMap;
    private boolean loadgoods;
    private boolean loadparams;
    /**
     * Every parsed good, never narrowed; filterGoods and selectSpecs always start from this full
     * list.
     */
    private List<GoodsBean> goodsBeanList;
    private ArrayList<DropDownParamBean> dropDownParamBeanList;
    private PopupWindow popupWindow;
    private List<String> specIdList;
    /**
     * Columns of the open popup, one list of values per shown column, bound to commonAdapter;
     * clicks replace entries in place.
     */
    private ArrayList<ArrayList<String>> arrayLists;
    private int columnSize;
    private CommonAdapter<GoodsBean> goodsAdapter;
    /**
     * The goods currently shown. goodsAdapter holds this very list, so every filter result is
     * copied in with clear and addAll instead of assigning a new list.
     */
    private List<GoodsBean> filterGoodsList;

    /**
     * Runs after each of the two loads posts a message, but acts only once both flags are set, so
     * whichever response arrives second builds the filter state. The goods flag is set as soon as
     * its response succeeds, before it is parsed; the params flag only once its menu is parsed.
     */
    private Handler.Callback callback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (loadgoods && loadparams) {
                int size = indexs.size();
                conditionMap = new HashMap<>(size);
                stringListMap = new HashMap<>();
                for (int i = 0; i < size; i++) {
                    String s = indexs.get(i);
                    conditionMap.put(s, "");
                    // All conditions are still empty here, so each spec's values come straight
                    // from every good in dataJson; the result is null when Data lacks "index" or a
                    // listed product.
                    ArrayList<String> strings = selectSpecs(dataJson, s);
                    stringListMap.put(s, strings);
                }
                toggleLoading(false);
                initParamsAdapter();
                initGoodsAdapter();
                Log.d(TAG, "handleMessage: " + String.valueOf(stringListMap));
            }

            return true;
        }
    };
    /**
     * Receives the empty message 0 that each load posts on success; the callback decides whether
     * both are ready.
     */
    private Handler handler = new WeakRefHander(callback);

    /**
     * Binds goodsRv to filterGoodsList; called once from the handler callback, after which filters
     * only refresh this adapter.
     */
    private void initGoodsAdapter() {

        goodsRv.setLayoutManager(new LinearLayoutManager(this));
        goodsAdapter = new CommonAdapter<GoodsBean>(this, R.layout.goods_list_item, filterGoodsList) {

            @Override
            protected void convert(ViewHolder viewHolder, final GoodsBean o, int i) {
                ImageView imageView = viewHolder.getView(R.id.image_goods);
                // If the image fails to load, the login_picture drawable is shown instead.
                Glide.with(GoodsParamsActivity.this).load(o.getProductImage())
                        .error(R.drawable.login_picture)
                        .centerCrop().crossFade().into(imageView);
                viewHolder.setText(R.id.tv_goods_name, o.getProductDescribe());
                // The price is shown as "￥" followed by the raw string from the spec.
                viewHolder.setText(R.id.tv_goods_price, "￥" + o.getProductPrice());
                viewHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the detail screen with this screen's series code under the
                        // CategoryId extra.
                        Intent intent = new Intent(GoodsParamsActivity.this, CommodityDetailActivity.class);
                        intent.putExtra("CategoryId", goodsSeriesCode);
                        startActivity(intent);
                    }
                });
            }

        };
        goodsRv.setAdapter(goodsAdapter);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_goods_params;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Registers with AppManger so onViewClicked can finish the screen through the same
        // manager.
        AppManger.getAppManager().addActivity(this);
        initSearchView();
        // The loading HUD stays up until the handler callback builds the lists or a load fails.
        toggleLoading(true);
        Intent intent = getIntent();
        categoryId = intent.getStringExtra("CategoryId");
        goodsSeriesCode = intent.getStringExtra("GoodsSeriesCode");
        // Orders spec values for the popup columns. When both strings start with digits, their
        // leading numbers are compared, so "16GB" sorts before "128GB" because 16 < 128, unlike
        // plain string order. Otherwise lengths are compared: "Red" (3) sorts before "Black" (5).
        // Equal lengths count as equal, and Collections.sort, being stable, keeps their earlier
        // order.
        comparator = new Comparator<String>() {
            @Override
            public int compare(String s, String s2) {
                Pattern pattern = Pattern.compile("^(\\d+)(.*)");
                Matcher matcher = pattern.matcher(s);
                Matcher matcherGoal = pattern.matcher(s2);
                if (matcher.matches() && matcherGoal.matches()) {
                    String group = matcher.group(1);
                    String groupGoal = matcherGoal.group(1);
                    Integer firstInt = Integer.valueOf(group);
                    Integer secondInt = Integer.valueOf(groupGoal);
                    Log.d(TAG, "compare: "+firstInt+"--"+secondInt);
                    return firstInt.compareTo(secondInt );
                }
                // Reached when either string lacks a leading digit run; for example, "8GB" against
                // "Black" compares 3 with 5.
                return Integer.valueOf(s.length() ).compareTo(s2.length());
            }
        };
        // Both requests run at once and may answer in either order; only their success flags and
        // the handler message tie them together.
        loadGoodsData();
        loadGoodsParams();

        searhView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {

                // Applies every condition, including the search text stored by onQueryTextChange.
                // filterGoods returns null before goods load, which leaves the list untouched.
                List<GoodsBean> goodsBeen = filterGoods(conditionMap);
                if (filterGoodsList != null && goodsBeen != null) {
                    filterGoodsList.clear();
                    filterGoodsList.addAll(goodsBeen);
                    for (int i = 0; i < filterGoodsList.size(); i++) {
                        Log.d(TAG, "onQueryTextSubmit: " + filterGoodsList.get(i).getProductSpecs());
                    }
                    goodsAdapter.notifyDataSetChanged();
                }
                Log.d(TAG, "onQueryTextSubmit: " + query);
                searhView.clearFocus();
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Text typed before both loads finish is not kept, since conditionMap is still
                // null.
                if (conditionMap != null) {

                    // Once this key exists, filtering requires the description to contain the
                    // text; an empty string is contained in any description, so clearing the box
                    // matches all goods.
                    conditionMap.put("search", newText);
                }
                Log.d(TAG, "onQueryTextChange: " + newText);
                return true;
            }
        });

        searhView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                // Closing the box refilters with the current conditions, which still include
                // whatever search text was last stored.
                List<GoodsBean> goodsBeen = filterGoods(conditionMap);
                if (filterGoodsList != null && goodsBeen != null) {

                    filterGoodsList.clear();
                    filterGoodsList.addAll(goodsBeen);
                    goodsAdapter.notifyDataSetChanged();
                }
                // Returning false lets SearchView run its own close handling as well.
                return false;
            }
        });
    }

    /**
     * Creates the HUD on first use and reuses it after that. Hiding only dismisses a HUD that is
     * showing, so repeated hide calls from several failure paths do nothing extra.
     */
    private void toggleLoading(boolean toggle) {
        if (hud == null) {
            hud = KProgressHUD.create(GoodsParamsActivity.this)
                    .setLabel("加载中..")
                    .setMaxProgress(100);
        }
        if (toggle) {

            hud.show();
        } else {
            if (hud.isShowing()) {

                hud.dismiss();
            }
        }
    }


    private void initParamsAdapter() {
        // Spec titles show three per row; each title is the root of one popup.
        paramsRv.setLayoutManager(new GridLayoutManager(this, 3));
        titleAdapter = new CommonAdapter<DropDownParamBean>(this, R.layout.params_item, dropDownParamBeanList) {

            @Override
            protected void convert(final ViewHolder viewHolder, final DropDownParamBean o, final int position) {
                String checkedName = o.getCheckedName();
                // After a value is confirmed, the title shows that value instead of the spec name.
                viewHolder.setText(R.id.cb_title, TextUtils.isEmpty(checkedName) ? o.getSpecName() : checkedName);
                final CheckBox cbTitle = viewHolder.getView(R.id.cb_title);
                cbTitle.setChecked(o.isChecked());
                cbTitle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        boolean checked = cbTitle.isChecked();
                        // Checking one title unchecks every other title, so at most one title is
                        // checked before its popup opens.
                        if (checked) {
                            int size = dropDownParamBeanList.size();
                            for (int i = 0; i < size; i++) {
                                dropDownParamBeanList.get(i).setChecked(position == i);
                            }
                            titleAdapter.notifyDataSetChanged();
                            View view = viewHolder.getConvertView();

                            showDropDownPop(view, o);
                        } else {
                            // Unchecking the open title closes its popup, whose dismiss listener
                            // resets the labels and check marks.
                            if (popupWindow != null && popupWindow.isShowing()) {
                                popupWindow.dismiss();
                            }
                        }
                    }
                });

            }
        };

        paramsRv.setAdapter(titleAdapter);
    }

    /**
     * Builds and shows the popup for one title. The columns are the title's spec id followed by
     * its sub-menu spec ids. Picks go into temMap, a copy of conditionMap, so nothing is applied
     * until confirm. Each pick in a column recomputes the next column's values from goods that
     * match all staged picks.
     */
    private void showDropDownPop(View view, final DropDownParamBean bean) {
        View popupView = LayoutInflater.from(this).inflate(R.layout.drop_down_pop_layout, null);
        popupWindow = PopupWindowFactory.getPopupWindow(popupView, -1, -2);
        Log.d(TAG, "showDropDownPop: " + CommonUtils.bean2Json(bean));
        if (specIdList != null) {
            specIdList.clear();
        }
        // The shared list is cleared above and passed in, so getDropDownBeanSpceId fills the same
        // object; the bean's own id comes first, so specIdList.get(0) below is the title's spec
        // id.
        specIdList = getDropDownBeanSpceId(specIdList, bean);
        columnSize = specIdList.size();
        // Staged copy of the applied conditions; cancel and picks change only this map, and
        // confirm merges it into conditionMap.
        final Map<String, String> temMap = new HashMap<>();
        temMap.putAll(conditionMap);
        TextView tv_cancel = (TextView) popupView.findViewById(R.id.tv_cancel);
        TextView tv_confirm = (TextView) popupView.findViewById(R.id.tv_confirm);
        RecyclerView drop_down_rv = (RecyclerView) popupView.findViewById(R.id.drop_down_rv);
        // The span count equals the column count, with 1 as the floor, since GridLayoutManager
        // rejects a span below 1.
        drop_down_rv.setLayoutManager(new GridLayoutManager(this, columnSize > 1 ? columnSize : 1));

        String pre = bean.getSpecId();
        // specStrList is the very list stored in stringListMap, so sorting it below reorders the
        // stored list too.
        ArrayList<String> specStrList = stringListMap.get(pre);
        //控制二维数组的列数
        arrayLists = new ArrayList<>(columnSize);
        String specId = specIdList.get(0);
        // With no staged value for the title's spec, the first column is recomputed from goods
        // matching the other staged conditions and the search text; otherwise the stored list is
        // reused.
        if (TextUtils.isEmpty(temMap.get(specId))) {

            ArrayList<String> stringArrayList = selectSpecs(temMap, specId);
            Collections.sort(stringArrayList, comparator);
            arrayLists.add(stringArrayList);
        } else {

            Collections.sort(specStrList, comparator);
            arrayLists.add(specStrList);
        }
        // A later column is added only when the spec of the column before it already has a staged
        // value; it lists the stored values for its own spec id, sorted in place.
        for (int i = 1; i < columnSize; i++) {
            String s = temMap.get(specIdList.get(i - 1));
            if (!TextUtils.isEmpty(s)) {

                ArrayList<String> strings = stringListMap.get(specIdList.get(i));
                if (i < arrayLists.size() - 1) {

                    arrayLists.remove(i);
                }
                Collections.sort(strings, comparator);
                arrayLists.add(strings);
            }
        }
        Log.d(TAG, "showDropDownPop: specIdList  " + specIdList);

        // One outer row per column; each row hosts a vertical list of that column's values.
        commonAdapter = new CommonAdapter<ArrayList<String>>(this, R.layout.drop_down_item, arrayLists) {
            @Override
            protected void convert(ViewHolder viewHolder, ArrayList<String> o, final int position) {
                RecyclerView recyclerView = viewHolder.getView(R.id.drop_down_item_rv);
                recyclerView.setLayoutManager(new LinearLayoutManager(GoodsParamsActivity.this));
                CommonAdapter<String> childAdapter = new CommonAdapter<String>(GoodsParamsActivity.this, R.layout.drop_down_childitem, o) {
                    @Override
                    protected void convert(ViewHolder viewHolder, final String o1, int positionV) {
                        TextView tv_name = viewHolder.getView(R.id.tv_name);
                        // position is the outer column index, so it selects the spec id whose
                        // staged value this row reads and writes.
                        final String specId = specIdList.get(position);
                        final String selectedValue = temMap.get(specId);
                        // A value is highlighted when the staged entry equals "_" plus that value;
                        // for example, "_8GB" highlights "8GB". selectedValue is read at bind
                        // time, so the click handler relies on rebinding to see new picks.
                        tv_name.setTextColor(!TextUtils.isEmpty(selectedValue) && selectedValue.equals("_" + o1) ?
                                getResources().getColor(R.color.app_main_btn_color) :
                                getResources().getColor(R.color.app_black_color));
                        tv_name.setText(o1);
                        tv_name.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Tapping the highlighted value clears that pick; only the first
                                // column drives the title label while the popup is open.
                                if (!TextUtils.isEmpty(selectedValue) && selectedValue.equals("_" + o1)) {

                                    temMap.put(specId, "");
                                    if (position == 0) {
                                        bean.setCheckedName("");
                                    }
                                    // Unless this is the last column, the next column is rebuilt
                                    // from the picks that remain, and the stored list for that
                                    // spec is replaced too. The unqualified notifyDataSetChanged
                                    // below belongs to this child adapter.
                                    if (position < columnSize - 1) {

                                        String nextSpecId = specIdList.get(position + 1);
                                        ArrayList<String> strings = selectSpecs(temMap, nextSpecId);
                                        stringListMap.put(specIdList.get(position + 1), strings);
                                        arrayLists.set(position + 1, strings);

                                    }
                                    //取消选择
                                    notifyDataSetChanged();
                                } else {

                                    // Any other value becomes this column's pick, replacing an
                                    // earlier one.
                                    temMap.put(specId, "_" + o1);
                                    if (position == 0) {
                                        bean.setCheckedName(o1);
                                    }
                                    if (position < columnSize - 1) {

                                        String nextSpecId = specIdList.get(position + 1);
                                        // Example: with picks {A: "_8GB"} and goods "_8GB_Black",
                                        // "_16GB_White" and "_8GB_White", the next spec's values
                                        // become Black and White.
                                        ArrayList<String> strings1 = selectSpecs(temMap, nextSpecId);
                                        Log.d(TAG, "onClick:  strings1   " + strings1);
                                        // The old list for the next column is removed before the
                                        // new one is inserted, so the new list takes its place at
                                        // index position + 1.
                                        if (position < arrayLists.size() - 1) {

                                            arrayLists.remove(position + 1);
                                        }
                                        Collections.sort(strings1, comparator);
                                        arrayLists.add(position + 1, strings1);
                                        stringListMap.put(specIdList.get(position + 1), strings1);
                                    }
                                    // Rebinds every column through the outer adapter, so
                                    // highlights and the next column's values refresh together.
                                    commonAdapter.notifyDataSetChanged();
                                }
                            }
                        });

                    }
                };
                recyclerView.setAdapter(childAdapter);
            }
        };

        drop_down_rv.setAdapter(commonAdapter);
        drop_down_rv.requestDisallowInterceptTouchEvent(true);

        // Clears the staged picks of every column in this popup and the title label, but keeps the
        // popup open and leaves conditionMap alone until confirm.
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bean.setCheckedName("");
                int size = specIdList.size();
                for (int i = 0; i < size; i++) {
                    temMap.put(specIdList.get(i), "");
                }
                commonAdapter.notifyDataSetChanged();
            }
        });

        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Merges the staged picks over the applied ones; keys for specs outside this popup
                // keep their applied values.
                conditionMap.putAll(temMap);
                Log.d(TAG, "onClick: " + conditionMap);
                // Refilters all goods with the merged conditions; the result is then copied into
                // the shown list.
                List<GoodsBean> goodsBeanList = filterGoods(conditionMap);
                Log.d(TAG, "onClick: "+filterGoodsList.size());
                if (goodsBeanList != null) {

                    if (filterGoodsList != null) {

                        filterGoodsList.clear();
                        filterGoodsList.addAll(goodsBeanList);
                    }
                    Log.d(TAG, "onClick: "+filterGoodsList.size());
                    for (int i = 0; i < filterGoodsList.size(); i++) {
                        Log.d(TAG, "onClick: "+filterGoodsList.get(i).getProductId());
                        Log.d(TAG, "onClick: "+filterGoodsList.get(i).getProductSpecs());
                    }
                    titleAdapter.notifyDataSetChanged();
                    goodsAdapter.notifyDataSetChanged();
                }
                if (popupWindow != null && popupWindow.isShowing()) {
                    // Dismissing also runs the dismiss listener, which sets the title from the
                    // now-applied value.
                    popupWindow.dismiss();
                }
            }
        });

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // The label is rebuilt from conditionMap, not temMap, so picks that were not
                // confirmed vanish from the title; substring(1) drops the leading underscore,
                // turning "_8GB" into "8GB".
                String applied = conditionMap.get(bean.getSpecId());
                bean.setCheckedName(TextUtils.isEmpty(applied) ? "" : applied.substring(1));
                int size = dropDownParamBeanList.size();
                for (int i = 0; i < size; i++) {
                    // All titles are unchecked, so the next tap on any title checks it and opens a
                    // popup again.
                    dropDownParamBeanList.get(i).setChecked(false);
                }
                titleAdapter.notifyDataSetChanged();

            }
        });
        // Anchors the popup under the tapped title's view.
        popupWindow.showAsDropDown(view);
    }

    /**
     * Appends the bean's spec id, then those of its sub-menu recursively, depth first, into the
     * list it returns. A null list is replaced with a new one, and a null bean adds nothing.
     */
    private List<String> getDropDownBeanSpceId(List<String> specIdList, DropDownParamBean bean) {
        if (specIdList == null) {
            specIdList = new ArrayList<>();
        }
        if (bean != null) {

            String specId = bean.getSpecId();
            specIdList.add(specId);
            List<DropDownParamBean> beanList = bean.getParamBeanList();
            if (beanList != null) {

                int size = beanList.size();
                for (int i = 0; i < size; i++) {

                    getDropDownBeanSpceId(specIdList, beanList.get(i));
                }
            }
        }
        return specIdList;
    }

    /**
     * Fetches the spec menu for this category and series; on ResultCode 0 it rebuilds indexs and
     * the title tree, sets loadparams and posts to the handler.
     */
    private void loadGoodsParams() {
        OkGo.<String>get("http://api.mall.example/shopping/good/params")
                .params("CategoryId", categoryId)
                .params("GoodsSeriesCode", goodsSeriesCode)
                .execute(new MyStringCallBack(this) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        super.onSuccess(response);

                        String s = response.body().toString();
                        Log.d(TAG, "  GOODS_PARAMS2  onSuccess: " + s);
                        try {
                            JSONObject resultJson = new JSONObject(s);
                            int resultCode = resultJson.getInt("ResultCode");
                            if (resultCode == 0) {


                                JSONArray dataJsonArray = resultJson.getJSONArray("Data");
                                // indexs must be a fresh list before getIndexString runs, because
                                // that method adds every spec id it meets to it.
                                indexs = new ArrayList<>();
                                dropDownParamBeanList = getIndexString(dataJsonArray, dropDownParamBeanList);
                                Log.d(TAG, "onSuccess: " + dropDownParamBeanList);

                                loadparams = true;
                                handler.sendEmptyMessage(0);

                            } else {
                                // A non-zero ResultCode only hides the loader; loadparams stays
                                // false, so the handler never builds the lists.
                                toggleLoading(false);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            toast("JSONException 服务器返回数据异常");
                            toggleLoading(false);
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        toggleLoading(false);
                    }
                });
    }

    /**
     * Turns a menu JSON array into DropDownParamBean objects, appending to the given list or to a
     * new one when it is null. A SubMenu array becomes a child list the same way, recursively, and
     * each spec id enters indexs before its children's. An entry that fails to parse is skipped
     * while the others still load.
     */
    private ArrayList<DropDownParamBean> getIndexString(JSONArray dataJsonArray, ArrayList<DropDownParamBean> dropDownParamBeenList) {
        if (dataJsonArray != null) {
            if (dropDownParamBeenList == null) {
                dropDownParamBeenList = new ArrayList<>();
            }
            int length = dataJsonArray.length();
            for (int i = 0; i < length; i++) {
                try {
                    JSONObject json = dataJsonArray.getJSONObject(i);
                    String specId = json.getString("SpecId");
                    String specName = json.getString("SpecName");
                    DropDownParamBean bean = new DropDownParamBean();
                    bean.setSpecId(specId);
                    bean.setSpecName(specName);
                    indexs.add(specId);
                    if (json.has("SubMenu")) {
                        //下级菜单存在
                        JSONArray subMenu = json.getJSONArray("SubMenu");
                        // Each sub-menu gets its own fresh list; recursion ends at entries without
                        // SubMenu.
                        List<DropDownParamBean> nextDropDownParamBeenList = getIndexString(subMenu, new ArrayList<DropDownParamBean>());
                        bean.setParamBeanList(nextDropDownParamBeenList);
                    }
                    dropDownParamBeenList.add(bean);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return dropDownParamBeenList;
    }

    /**
     * Fetches the goods of this category and series, turns each into a GoodsBean and fills both
     * goods lists before posting to the handler.
     */
    private void loadGoodsData() {
        OkGo.<String>get("http://api.mall.example/shopping/good/dropdown")
                .params("CategoryId", categoryId)
                .params("GoodsSeriesCode", goodsSeriesCode)
                .execute(new MyStringCallBack(this) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        super.onSuccess(response);
                        loadgoods = true;

                        String s = response.body().toString();
                        Log.d(TAG, "onSuccess: " + s);
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            int resultCode = jsonObject.getInt("ResultCode");
                            if (resultCode == 0) {

                                dataJson = jsonObject.getJSONObject("Data");
                                if (dataJson != null) {

                                    goodsBeanList = new ArrayList<>();

                                    // "index" lists product ids in display order; each id is a key
                                    // of dataJson holding that product.
                                    JSONArray indexJsonArray = dataJson.getJSONArray("index");
                                    Map<String, Set<String>> stringSetMap = new HashMap<>();
                                    int length = indexJsonArray.length();
                                    for (int i = 0; i < length; i++) {
                                        GoodsBean goodsBean = new GoodsBean();
                                        List<String> paramNameList = new ArrayList<>();
                                        String good = indexJsonArray.getString(i);
                                        JSONObject goodJson = dataJson.getJSONObject(good);
                                        JSONObject specsJson = goodJson.getJSONObject("Specs");
                                        // Image, description and price come from the fixed spec
                                        // keys 00030, 00001 and 00017. A product lacking any of
                                        // them raises JSONException, which aborts the whole parse
                                        // and shows the error toast.
                                        goodsBean.setProductImage(specsJson.getJSONObject("00030").getString("ParamValue"));
                                        goodsBean.setProductDescribe(specsJson.getJSONObject("00001").getString("ParamValue"));
                                        goodsBean.setProductPrice(specsJson.getJSONObject("00017").getString("ParamValue"));
                                        goodsBean.setProductId(goodJson.getString("ProductId"));
                                        StringBuffer stringBuffer = new StringBuffer();
                                        StringBuffer searchStringBuffer = new StringBuffer();
                                        JSONArray speIndex = specsJson.getJSONArray("index");
                                        int speIndexLength = speIndex.length();

                                        for (int j = 0; j < speIndexLength; j++) {
                                            String speIndexStr = speIndex.getString(j);
                                            JSONObject specSubJson = specsJson.getJSONObject(speIndexStr);
                                            String paramName = specSubJson.getString("ParamName");

                                            if (!TextUtils.isEmpty(paramName)) {

                                                // Builds the spec strings the filters match against:
                                                // names "8GB" and "Black" give "_8GB_Black" here and
                                                // "8GBBlack" for the search copy; empty names are
                                                // left out of both.
                                                stringBuffer.append("_" + paramName);
                                                searchStringBuffer.append(paramName);
                                            }
                                            String specId = specSubJson.getString("SpecId");
                                            if (stringSetMap.containsKey(specId)) {
                                                Set<String> strings = stringSetMap.get(specId);
                                                strings.add(paramName);
                                            } else {
                                                Set<String> strings = new HashSet<>();
                                                strings.add(paramName);
                                                stringSetMap.put(specId, strings);
                                            }
                                        }
                                        goodsBean.setProductSpecs(stringBuffer.toString());
                                        goodsBean.setSearchProductSpecs(searchStringBuffer.toString());
                                        goodsBeanList.add(goodsBean);
                                    }
                                    // Created once and then refilled in place, since goodsAdapter
                                    // may already hold this list.
                                    if (filterGoodsList == null) {
                                        filterGoodsList = new ArrayList<>();
                                    }
                                    filterGoodsList.clear();
                                    filterGoodsList.addAll(goodsBeanList);
                                    Log.d(TAG, "goodsBeanList: " + goodsBeanList.size());

                                    // Posted only after Data has been parsed in full.
                                    handler.sendEmptyMessage(0);
                                }
                            } else {
                                // A non-zero ResultCode only hides the loader, and no message is
                                // posted.
                                toggleLoading(false);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            toast("JSONException 服务器返回数据异常");
                            toggleLoading(false);
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        toggleLoading(false);
                    }
                });
    }

    /**
     * Swaps the background of SearchView's private plate view through reflection; if the field is
     * absent or inaccessible, the exception is only printed and the default look stays.
     */
    private void initSearchView() {
        if (searhView != null) {

            try {     //--拿到字节码
                Class<?> argClass = searhView.getClass();
                //--指定某个私有属性,mSearchPlate是搜索框父布局的名字
                Field ownField = argClass.getDeclaredField("mSearchPlate");
                //--暴力反射,只有暴力反射才能拿到私有属性
                ownField.setAccessible(true);
                View mView = (View) ownField.get(searhView);
                //--设置背景
                mView.setBackgroundResource(R.drawable.search_shape);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the goods matching every non-empty condition, or null when goods or conditions are
     * missing. A good with an empty spec string or description is always left out. With "search"
     * present, the description must contain it. Then each spec id in indexs with a non-empty value
     * must appear in the spec string; for example, "_8GB" matches "_8GB_Black".
     */
    private List<GoodsBean> filterGoods(Map<String, String> conditions) {
        List<GoodsBean> goodsBeanList = new ArrayList<>();
        if (this.goodsBeanList != null && conditions != null) {

            int size = this.goodsBeanList.size();
            for (int i = 0; i < size; i++) {
                GoodsBean bean = this.goodsBeanList.get(i);
                String productSpecs = bean.getProductSpecs();
                String productDescribe = bean.getProductDescribe();
                if (TextUtils.isEmpty(productSpecs) || TextUtils.isEmpty(productDescribe)) {
                    continue;
                }
                boolean addToList = true;
                if (conditions.containsKey("search")) {

                    String search = conditions.get("search");
                    addToList = productDescribe.contains(search);
                    if (!addToList) {
                        continue;
                    }
                }
                // Conditions are checked in indexs order, and the first miss ends the loop with
                // addToList false.
                for (String key : indexs) {
                    String paramName = conditions.get(key);
                    if (TextUtils.isEmpty(paramName)) {
                        continue;
                    }
                    addToList = productSpecs.contains(paramName);
                    if (!addToList) {
                        break;
                    }
                }
                if (addToList) {
                    goodsBeanList.add(bean);
                }
            }
            return goodsBeanList;
        }
        return null;
    }

    /**
     * Picks the goods that satisfy the given conditions and copies their raw product JSON from
     * dataJson into a new object with its own "index" array. That object goes to the JSON
     * overload, which collects one spec's distinct values. Returns null when no goods are loaded.
     */
    private ArrayList<String> selectSpecs(Map<String, String> conditions, String specId) {
        JSONObject totalSpecsJson = new JSONObject();
        JSONArray totalIndex = new JSONArray();
        Log.d(TAG, "selectSpecs: " + conditions);
        if (goodsBeanList != null) {
            int size = goodsBeanList.size();
            for (int i = 0; i < size; i++) {
                GoodsBean bean = goodsBeanList.get(i);
                String productSpecs = bean.getProductSpecs();
                if (TextUtils.isEmpty(productSpecs)) {
                    continue;
                }
                boolean addToSpecText = true;
                // Unlike filterGoods, this matches the search text against the spec string, not
                // the description.
                if (conditions.containsKey("search")) {

                    String search = conditions.get("search");
                    addToSpecText = productSpecs.contains(search);
                    if (!addToSpecText) {
                        continue;
                    }
                }
                for (String key : indexs) {
                    String paramName = conditions.get(key);
                    if (TextUtils.isEmpty(paramName)) {
                        continue;
                    }
                    addToSpecText = productSpecs.contains(paramName);
                    if (!addToSpecText) {
                        break;
                    }
                }
                if (addToSpecText) {

                    try {
                        // A product id missing from dataJson is skipped, and the rest still count.
                        JSONObject bisJson = dataJson.getJSONObject(bean.getProductId());
                        totalIndex.put(bean.getProductId());
                        totalSpecsJson.put(bean.getProductId(), bisJson);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            try {
                totalSpecsJson.put("index", totalIndex);
                Log.d(TAG, "selectSpecs: "+totalSpecsJson);
                // The call resolves to the JSONObject overload because totalSpecsJson is a
                // JSONObject, so this does not recurse.
                return selectSpecs(totalSpecsJson, specId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 获取规格信息里指定属性的筛选那信息集合
     */
    private ArrayList<String> selectSpecs(JSONObject jsonObject, String paramName) {
        // Returns the distinct ParamName values of one spec across the goods listed in "index", or
        // null for an empty spec id or null JSON; goods lacking that spec are skipped. An empty name is
        // kept as "". The set gives no fixed order, so callers sort the result.
        if (!TextUtils.isEmpty(paramName) && jsonObject != null) {
            ArrayList<String> strings = new ArrayList<>();
            List<String> strings1 = new ArrayList<>();
            Set<String> strings3 = new HashSet<>();
            try {
                JSONArray index = jsonObject.getJSONArray("index");
                int length = index.length();
                for (int i = 0; i < length; i++) {
                    String goodId = index.getString(i);
                    // If "index", a listed product or its "Specs" is missing, the outer catch
                    // makes the whole call return null.
                    JSONObject goodJson = jsonObject.getJSONObject(goodId);
                    JSONObject specs = goodJson.getJSONObject("Specs");
                    try {
                        JSONObject specJson = specs.getJSONObject(paramName);
                        String ParamName = specJson.getString("ParamName");
                        if (TextUtils.isEmpty(ParamName)) {
                            strings3.add("");
                        } else {
                            strings3.add(ParamName);
                        }
                        strings1.add(ParamName);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        continue;
                    }
                }
                // Copies the set into an ArrayList so callers can sort it and the adapters can
                // hold it.
                for (String str :strings3){
                    strings.add (str);
                }
                return strings;

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Finishes through AppManger, the same manager initView registered with.
     */
    @OnClick(R.id.img_back)
    public void onViewClicked() {
        AppManger.getAppManager().finishActivity(this);
    }
}
