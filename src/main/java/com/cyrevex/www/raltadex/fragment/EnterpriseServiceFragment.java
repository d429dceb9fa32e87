/*
 * Lists the business services fetched from the server and reloads them each time the fragment
 * resumes. onCreateView binds views, hides the back arrow and sets the title; onResume calls
 * LoadService, which shows a spinner, GETs the list, parses it into BusinessServiceBean and, on
 * ResultCode 0 with a non-empty list, installs a new LinearLayoutManager and adapter on
 * rvEnterprice. Tapping a row reads its serviceType and opens the matching activity for types 1 to
 * 3, or shows a not-yet-open toast for any other type. Both the success and the error callbacks
 * dismiss the spinner, including when parsing throws.
 */
package com.cyrevex.www.raltadex.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.activity.BrandAgentActivity;
import com.cyrevex.www.raltadex.activity.InsuranceActivity;
import com.cyrevex.www.raltadex.activity.MainActivity;
import com.cyrevex.www.raltadex.activity.ServiceActivity;
import com.cyrevex.www.raltadex.base.BaseFragment;
import com.cyrevex.www.raltadex.base.BaseQuickRecycleAdapter;
import com.cyrevex.www.raltadex.base.BaseViewHolder;
import com.cyrevex.www.raltadex.bean.BusinessServiceBean;
import com.cyrevex.www.raltadex.listener.MyStringCallBack;
import com.cyrevex.www.raltadex.utils.CommonUtils;
import com.cyrevex.www.raltadex.view.LazyFragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 企业服务fragment
 *
 */
public class EnterpriseServiceFragment extends BaseFragment implements LazyFragmentPagerAdapter.Laziable, MainActivity.PageChangedCallBack {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.qualification_certification_lv)
    ListView qualificationCertificationLv;
    Unbinder unbinder;
    @BindView(R.id.rv_enterprice)
    RecyclerView rvEnterprice;
    private List<Map<String, Object>> maps;
    private int userState;
    private KProgressHUD hud;
    /**
     * Starts empty and is replaced by the server list on each successful load; the click listener
     * indexes it by row position, so it must be the same list the adapter shows.
     */
    private List<BusinessServiceBean.DataBean> serlist = new ArrayList<>();
    /**
     * Holds a vertical LinearLayoutManager, replaced on every successful load.
     */
    LinearLayoutManager gridLayoutManager;
    BaseQuickRecycleAdapter<BusinessServiceBean.DataBean> recycleAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_enterprise_service, container, false);
        unbinder = ButterKnife.bind(this, inflate);
        imgBack.setVisibility(View.GONE);
        iniView();
        return inflate;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading in onResume rather than onCreateView refreshes the list each time the fragment
        // comes back to the foreground, for example after one of the service activities closes.
        LoadService();

    }

    private void iniView() {
        tvTitle.setText("企业服务");
    }

    @Override
    public void pageChanged(int positionAtPageManager) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private void LoadService() {
        // A spinner left over from an earlier call is dismissed before a new one is created, so at
        // most one stays on screen.
        if (hud != null && hud.isShowing()) {
            hud.dismiss();
        }
        hud = KProgressHUD.create(getActivity()).setLabel("加载中..").setMaxProgress(100).show();
        OkGo.<String>get("http://api.example/business/service")
                .execute(new MyStringCallBack(getActivity()) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        super.onSuccess(response);
                        String body = response.body().toString();
                        try {
                            BusinessServiceBean bean = CommonUtils.jsonToBean(body, BusinessServiceBean.class);
                            // A non-zero ResultCode or an empty list leaves any earlier adapter in
                            // place; the code then only dismisses the spinner.
                            if (bean.getResultCode() == 0) {
                                serlist = bean.getData();
                                if (serlist != null && serlist.size() > 0) {

                                    gridLayoutManager = new LinearLayoutManager(getActivity());
                                    recycleAdapter = new BaseQuickRecycleAdapter<BusinessServiceBean.DataBean>(R.layout.item_enterprice_service, serlist) {
                                        @Override
                                        protected void convert(BaseViewHolder helper, BusinessServiceBean.DataBean item, int position) {
                                            ImageView imgLogo = ((ImageView) helper.getView(R.id.iv_logo));
                                            TextView imgText = ((TextView) helper.getView(R.id.text));
                                            TextView tvTitle = ((TextView) helper.getView(R.id.tv_title));

                                            // Glide is tied to this fragment so image loads follow
                                            // its lifecycle; centerCrop crops the icon to fill
                                            // imgLogo.
                                            Glide.with(EnterpriseServiceFragment.this).load(item.getBrandServiceIcon()).asBitmap().centerCrop().into(imgLogo);
                                            tvTitle.setText(item.getBrandServiceTitle());
                                            imgText.setText(item.getBrandServiceDesc());
                                        }
                                    };

                                    rvEnterprice.setLayoutManager(gridLayoutManager);
                                    rvEnterprice.setAdapter(recycleAdapter);
                                    recycleAdapter.setOnRecyclerViewItemClickListener(new BaseQuickRecycleAdapter.OnRecyclerViewItemClickListener() {
                                        @Override
                                        public void onItemClick(View view, int postion) {
                                            String type = serlist.get(postion).getServiceType();
                                            // parseInt throws NumberFormatException for text that
                                            // is not a number, so serviceType must be a numeric
                                            // string; for example "2" opens InsuranceActivity and
                                            // "4" falls to the default toast.
                                            switch (Integer.parseInt(type)) {
                                                case 1://品牌拖管
                                                    startActivity(new Intent(getActivity(), BrandAgentActivity.class));
                                                    break;
                                                case 2://货物保险
                                                    startActivity(new Intent(getActivity(), InsuranceActivity.class));
                                                    break;
                                                case 3://续断服务
                                                    startActivity(new Intent(getActivity(), ServiceActivity.class));
                                                    break;
                                                default:
                                                    toast("暂未开放，敬请期待");
                                                    break;
                                            }
                                        }
                                    });
                                }
                            }


                            if (hud != null && hud.isShowing()) {
                                hud.dismiss();
                            }
                        } catch (Exception e) {
                            // Any exception while parsing or building the list is only printed,
                            // and the list stays as it was.
                            e.printStackTrace();

                            if (hud != null && hud.isShowing()) {
                                hud.dismiss();
                            }

                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Shows the response's message text to the user before the spinner is
                        // closed.
                        toast(response.message());

                        if (hud != null && hud.isShowing()) {
                            hud.dismiss();
                        }
                    }
                });
    }
}
