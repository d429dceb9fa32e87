/*
 * Shows image beans passed in the launching intent, grouped by each bean's type: a wrapping row of
 * type titles above a three-column grid of the selected type's photos. initView reads the "list"
 * and "title" extras, and initData builds the type map and title order before both adapters are
 * created, since they read what it produces. Tapping a title swaps the contents of the shared
 * photos list in place and refreshes both adapters. Tapping a photo opens a preview of the current
 * group at that index, and the header's drop menu navigates to the main or message screens.
 */
package com.cyrevex.www.raltadex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.apputils.AppManger;
import com.bumptech.glide.Glide;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.base.BaseActivity;
import com.cyrevex.www.raltadex.bean.ImagePreviewBean;
import com.cyrevex.www.raltadex.view.DropMenu;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PhotoCategoriesActivity extends BaseActivity {
    private final String TAG = PhotoCategoriesActivity.class.getSimpleName();
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_gouwuche)
    ImageView ivGouwuche;
    @BindView(R.id.iv_xiala)
    ImageView ivXiala;
    @BindView(R.id.title_rv)
    RecyclerView titleRv;
    @BindView(R.id.photo_rv)
    RecyclerView photoRv;

    private DropMenu dropMenu;
    private ArrayList<ImagePreviewBean> data;
    /**
     * Maps each type string to its beans in intent order; filled only by initData.
     */
    private Map<String, List<ImagePreviewBean>> beanMap;
    /**
     * Distinct types in first-seen order; checkPosition is an index into this list.
     */
    private List<String> titles;
    /**
     * Beans of the selected type. The photo adapter holds this same list object, so it is changed
     * with clear and addAll rather than reassigned.
     */
    private List<ImagePreviewBean> photos;
    private CommonAdapter<ImagePreviewBean> photoAdapter;
    /**
     * Index of the highlighted title; starts at 0, matching the group initData loads first.
     */
    private int checkPosition;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_photo_categories;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        AppManger.getAppManager().addActivity(this);
        dropMenu = new DropMenu(mContext);
        // Position 0 opens MainActivity with a data extra of 0 and position 1 opens
        // MessageActivity; any other position only dismisses the menu.
        dropMenu.setItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                switch (position) {
                    case 0://返回首页
                        startActivity(new Intent(mContext, MainActivity.class).putExtra("data", 0));
                        break;
                    case 1://消息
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
        ivXiala.setVisibility(View.VISIBLE);
        // If the extra is absent, initData leaves titles and photos null and both adapter setups
        // skip attaching an adapter.
        data = (ArrayList) getIntent().getSerializableExtra("list");

        String title = getIntent().getStringExtra("title");
        tvTitle.setText(title);
        // Must run before the adapter setups, which read titles, photos and beanMap.
        initData();
        Log.d(TAG, "initView: " + titles);
        Log.d(TAG, "initView: " + photos);
        initTtitleAdapter();
        initPhotoAdapter();
    }

    private void initPhotoAdapter() {
        if (photos != null) {
            photoRv.setLayoutManager(new GridLayoutManager(this, 3));
            photoAdapter = new CommonAdapter<ImagePreviewBean>(this, R.layout.photo_show_item, photos) {
                @Override
                protected void convert(ViewHolder holder, final ImagePreviewBean imagePreviewBean, final int position) {
                    String url = imagePreviewBean.getUrl();
                    ImageView imageView = holder.getView(R.id.img_photo);
                    Log.d(TAG, "convert: " + url);
                    Glide.with(PhotoCategoriesActivity.this)
                            .load(url)
                            .crossFade()
                            .fitCenter()
                            .into(imageView);
                    // Passes the whole current group and the tapped index, so the preview starts
                    // at this photo within the selected type.
                    holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(PhotoCategoriesActivity.this, ImagePreviewActivity.class);
                            intent.putExtra("i", position);
                            intent.putExtra("list", (Serializable) photos);
                            startActivity(intent);
                        }
                    });
                }
            };
            photoRv.setAdapter(photoAdapter);
        }

    }

    private void initTtitleAdapter() {
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this);
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        titleRv.setLayoutManager(flexboxLayoutManager);
        if (titles != null) {
            titleRv.setAdapter(new CommonAdapter<String>(this, R.layout.photo_title_item, titles) {
                @Override
                protected void convert(ViewHolder holder, final String s, final int position) {
                    TextView tvTitle = holder.getView(R.id.tv_title);
                    tvTitle.setText(s);
                    // The selected title uses the main button color and the rest black; the full
                    // refresh on click repaints every row so the old highlight clears.
                    tvTitle.setTextColor(getResources().getColor(checkPosition == position ? R.color.app_main_btn_color : R.color.app_black_color));
                    holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Re-tapping the selected title does nothing, avoiding a needless
                            // reload.
                            if (position == checkPosition) {
                                return;
                            }
                            Log.d(TAG, "onClick: " + position);
                            checkPosition = position;
                            for (ImagePreviewBean i : photos){
                                Log.d(TAG, "onClick: "+i);
                            }
                            // For example, with beans of types A, A, B, tapping B replaces the two
                            // A beans in photos with the one B bean, and the grid shows one cell.
                            List<ImagePreviewBean> newPhotos = beanMap.get(s);
                            photos.clear();
                            photos.addAll(newPhotos);
                            // Refreshes this title adapter for the color change; the photo adapter
                            // needs its own call because the two adapters share only the photos
                            // list.
                            notifyDataSetChanged();
                            photoAdapter.notifyDataSetChanged();
                            for (ImagePreviewBean i : photos){
                                Log.d(TAG, "onClick: "+i);
                            }
                        }
                    });
                }
            });
        }

    }

    /**
     * Groups data by type in one pass: a growth in typeSet's size after add marks the first bean
     * of a type, which starts a new list and appends the type to titles, while later beans join
     * the existing list. For example, types A, B, A give titles [A, B] and map A to [bean0,
     * bean2], B to [bean1].
     */
    private void initData() {
        if (data != null) {
            beanMap = new HashMap<>();
            titles = new ArrayList<>();
            int size = data.size();
            Set<String> typeSet = new HashSet<>();
            for (int i = 0; i < size; i++) {
                ImagePreviewBean bean = data.get(i);
                String type = bean.getType();
                int oldSize = typeSet.size();
                typeSet.add(type);
                int newSize = typeSet.size();
                if (newSize > oldSize) {
                    titles.add(type);
                    List<ImagePreviewBean> imageBeans = new ArrayList<>();
                    imageBeans.add(bean);
                    beanMap.put(type, imageBeans);
                } else if (beanMap.containsKey(type)) {
                    beanMap.get(type).add(bean);
                }
            }
            // Reads the first title's group, or an empty list when data has no beans.
            List<ImagePreviewBean> list = titles.isEmpty() ? new ArrayList<ImagePreviewBean>() : beanMap.get(titles.get(0));
            // A separate list, so the later clear and addAll on photos leave the lists stored in
            // beanMap intact.
            photos = new ArrayList<>();
            photos.addAll(list);
        }
    }

    /**
     * Back finishes through the same AppManger this activity registered with in initView; the cart
     * icon has no action; the drop-down icon anchors the menu beneath itself.
     */
    @OnClick({R.id.img_back, R.id.iv_gouwuche, R.id.iv_xiala})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                AppManger.getAppManager().finishActivity(this);
                break;
            case R.id.iv_gouwuche:

                break;
            case R.id.iv_xiala:
                dropMenu.showDropMenu(ivXiala);
                break;
        }
    }
}
