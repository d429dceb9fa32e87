/*
 * Shows a list with a banner header: on view creation it fills a ListView from MainAdapter, then
 * requests banner image URLs over HTTP. The response body goes from the OkGo success callback into
 * a Message with what = 200, through handler to callback, which parses it into MainBannerModel and
 * passes the URL list to the banner. Taps on the banner and on adapter children start other
 * activities or show a toast. banner must be assigned by initView before that message is handled,
 * and the call order in onCreateView does this.
 */
package com.cyrevex.www.raltadex.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.allen.apputils.WeakRefHander;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.activity.BannerDetailsActivity;
import com.cyrevex.www.raltadex.activity.EveryDayPirceActivity;
import com.cyrevex.www.raltadex.activity.HelpDetailsActivity;
import com.cyrevex.www.raltadex.activity.MainActivity;
import com.cyrevex.www.raltadex.activity.ProductListActivity;
import com.cyrevex.www.raltadex.adapter.MainAdapter;
import com.cyrevex.www.raltadex.base.BaseFragment;
import com.cyrevex.www.raltadex.listener.MyChildItemClickListener;
import com.cyrevex.www.raltadex.listener.MyStringCallBack;
import com.cyrevex.www.raltadex.model.MainBannerModel;
import com.cyrevex.www.raltadex.utils.CommonUtils;
import com.cyrevex.www.raltadex.view.FlyBanner;
import com.cyrevex.www.raltadex.view.LazyFragmentPagerAdapter;

import java.util.List;

public class MainFragment extends BaseFragment implements LazyFragmentPagerAdapter.Laziable, MainActivity.PageChangedCallBack {
    boolean isInit;
    private static final String TAG = "MainFragment";
    private View view;
    private ListView main_lv;
    private View header;
    private FlyBanner banner;
    /**
     * Acts only on messages with what == 200. Any exception while parsing or applying the body
     * shows a toast. A resultCode other than 0, or a null or empty list, leaves the banner
     * unchanged without notice. Returning true marks every message as handled.
     */
    private Handler.Callback callback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 200) {
                String json = msg.obj.toString();
                Log.d(TAG, "handleMessage: " + json);
                try {
                    MainBannerModel mainBannerModel = CommonUtils.jsonToBean(json, MainBannerModel.class);
                    if (mainBannerModel.getResultCode() == 0) {
                        List<String> data = mainBannerModel.getData();
                        if (null != data && data.size() != 0) {
                            banner.setImagesUrl(data, 0);
                        }
                    }
                } catch (Exception e) {
                    CommonUtils.showToast(getActivity(), "获取数据异常..");
                }
            }
            return true;
        }
    };
    /**
     * initData posts the response body here instead of touching the banner from inside the network
     * callback.
     */
    private Handler handler = new WeakRefHander(callback);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false, so the caller attaches the returned view to container.
        view = inflater.inflate(R.layout.fragment_main, container, false);
        Log.d(TAG, "onCreateView: ");
        // main_lv must be found first, because initView adds the header and the adapter to it.
        main_lv = (ListView) view.findViewById(R.id.main_lv);
        initView();
        initData();
        return view;
    }

    protected void initData() {
        // Only onSuccess is overridden here, so other outcomes are left to MyStringCallBack. The
        // body travels on as a String in message.obj.
        OkGo.<String>get("http://mallapi.store.example/mainpagead").execute(new MyStringCallBack(getActivity()) {
            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body().toString();
                Message message = Message.obtain();
                message.what = 200;
                message.obj = body;
                handler.sendMessage(message);
            }
        });
    }

    private void initView() {
        header = LayoutInflater.from(getActivity()).inflate(R.layout.list_header, null);
        MainAdapter mainAdapter = new MainAdapter(getActivity());
        banner = (FlyBanner) header.findViewById(R.id.main_banner);
        // The header is added before setAdapter, an order that older ListView versions require for
        // addHeaderView.
        main_lv.addHeaderView(header);
        main_lv.setAdapter(mainAdapter);
        mainAdapter.setMyChildItemClickListener(myItemClickListener);
        banner.setOnItemClickListener(new FlyBanner.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = null;
                // Position 0 opens BannerDetailsActivity with no extras. Any other position, for
                // example 2, opens HelpDetailsActivity with the extra "position" = 2.
                if (position != 0) {
                    intent = new Intent(getActivity(), HelpDetailsActivity.class);
                    intent.putExtra("position",position);
                } else {
                    intent = new Intent(getActivity(), BannerDetailsActivity.class);
                }
                startActivity(intent);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ((ViewGroup) view.getParent()).removeView(view);
    }

    @Override
    public void pageChanged(int position) {
        Log.d(TAG, "pageChanged: " + position);
    }

    /**
     * Routes taps by (position, childPosition): (0,0) opens ProductListActivity and (0,1) opens
     * EveryDayPirceActivity. Any child of position 1, and children 0 or 1 of any other position,
     * show a not-yet-available toast. Other pairs, such as (0,2) or (3,2), do nothing because
     * intent stays null.
     */
    private MyChildItemClickListener myItemClickListener = new MyChildItemClickListener() {
        @Override
        public void onChildItemClick(View view, int position, int childPosition) {
            Log.d(TAG, "onChildItemClick: position" + position + "childPosition" + childPosition);
            Intent intent = null;
            /**
             * 第一列表
             * 0 ---- 0 产品目录
             * 0 ---- 1 每日价格
             */
            if (position == 0) {
                if (childPosition == 0) {
                    // 产品目录
                    intent = new Intent(getActivity(), ProductListActivity.class);
                } else if (childPosition == 1) {
                    intent = new Intent(getActivity(), EveryDayPirceActivity.class);
                }
                /**
                 * 第二列表
                 */
            } else if (position == 1) {
                toast("该功能暂未开放");
            } else if (childPosition < 2) {
                toast("该功能暂未开放");
            }
            if (null != intent) {
                startActivity(intent);
            }
        }
    };
}
