/*
 * Shows the photos of one contract in a four-column grid and lets the user mark photos and delete
 * them on the server. The contract number comes from the host activity's intent when the view is
 * created. Each onResume fetches the photo list again and rebuilds the adapter over the shared
 * data list. The isEdit flag, set by editContractList and cleared by the cancel button, decides
 * whether the button bar and the per-item check boxes show, and whether a tap toggles a mark or
 * opens a full-screen preview. A delete sends the references of the marked photos, and the local
 * list shrinks to the unmarked ones only after the server reports success.
 */
package com.cyrevex.www.raltadex.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.activity.ImagePreviewActivity;
import com.cyrevex.www.raltadex.base.BaseFragment;
import com.cyrevex.www.raltadex.bean.ImagePreviewBean;
import com.cyrevex.www.raltadex.bean.MyContractBean;
import com.cyrevex.www.raltadex.listener.MyStringCallBack;
import com.cyrevex.www.raltadex.utils.CommonUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyContractFragment extends BaseFragment {

    @BindView(R.id.my_contract_rv)
    RecyclerView myContractRv;
    @BindView(R.id.btn_cancel)
    Button btnCancel;
    @BindView(R.id.btn_delete)
    Button btnDelete;
    @BindView(R.id.btn_ll)
    LinearLayout btnLl;
    Unbinder unbinder;
    /**
     * Read from the intent extra "contractNumber" in onCreateView and sent as the ContractNo query
     * parameter on every load.
     */
    private String contractNumber;
    /**
     * Shared by the adapter, the click handlers and the delete flow. Each successful load replaces
     * it, and a delete refills it in place so the adapter keeps pointing at the same list.
     */
    private List<MyContractBean.DataBean.ContractPhotosBean> data;
    private CommonAdapter<MyContractBean.DataBean.ContractPhotosBean> commonAdapter;
    /**
     * True while the user is marking photos; the adapter reads it on each bind, so a change shows
     * only after the adapter refreshes.
     */
    private boolean isEdit;
    private static final String TAG = "MyContractFragment";
    /**
     * Set to true when a loaded contract's state is "6"; nothing in this class sets it back to
     * false.
     */
    public boolean isUp = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_contract, container, false);
        unbinder = ButterKnife.bind(this, view);
        contractNumber = getActivity().getIntent().getStringExtra("contractNumber");
        initView();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        loadMyContract();
    }

    /**
     * Switches into marking mode. If the view is not bound, stateChaged returns early and only the
     * flag is kept.
     */
    public void editContractList() {
        isEdit = true;
        stateChaged();
    }

    private void stateChaged() {
        // btnLl is null before ButterKnife binds and after unbind, so in those states the flag
        // changes but nothing is redrawn.
        if (btnLl == null) {
            return;
        }
        btnLl.setVisibility(isEdit ? View.VISIBLE : View.INVISIBLE);
        if (commonAdapter != null) {
            // Rebinding every cell makes each one read isEdit again and show or hide its check
            // box.
            commonAdapter.notifyDataSetChanged();
        }
    }

    private void loadMyContract() {
        OkGo.<String>get("http://api.store.example/user/contract/photo")
                .params("ContractNo", contractNumber).execute(new MyStringCallBack(getActivity()) {
            @Override
            public void onSuccess(Response<String> response) {
                super.onSuccess(response);
                String body = response.body().toString();
                Log.d(TAG, "onSuccess: " + body);
                Log.e("========", "======合同" + body);
                try {
                    MyContractBean myContractBean = CommonUtils.jsonToBean(body, MyContractBean.class);
                    // Only a ResultCode of 0 updates the screen; any other code leaves the
                    // previous list and adapter in place.
                    if (myContractBean.getResultCode() == 0) {
                        mydataBean = myContractBean.getData();
                        if (mydataBean.getContractState().equals("6")) {
                            isUp = true;
                        }
                        data = myContractBean.getData().getContractPhotos();
                        // With no photos, the adapter is dropped and the grid emptied, so a list
                        // from an earlier load is not left on screen.
                        if (data != null && data.size() > 0) {
                            myContractRv.setLayoutManager(new GridLayoutManager(getActivity(), 4));
                            commonAdapter = new CommonAdapter<MyContractBean.DataBean.ContractPhotosBean>(getActivity(), R.layout.my_contract_item, data) {
                                @Override
                                protected void convert(ViewHolder holder, final MyContractBean.DataBean.ContractPhotosBean dataBean, final int position) {
                                    ImageView imageView = (ImageView) holder.getView(R.id.image);
                                    CheckBox cbEdit = (CheckBox) holder.getView(R.id.cb_edit);
                                    // GONE outside edit mode, so the check box takes no room in
                                    // the cell.
                                    cbEdit.setVisibility(isEdit ? View.VISIBLE : View.GONE);
                                    // The mark is stored on the bean, not the view, so recycled
                                    // cells show the correct state.
                                    cbEdit.setChecked(dataBean.isChecked());
                                    Glide.with(getActivity()).load(dataBean.getContractPhoto()).asBitmap().fitCenter().into(imageView);
                                    holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            if (isEdit) {
                                                boolean checked = dataBean.isChecked();
                                                // Toggles the bean at this position in data and
                                                // rebinds only that cell; position is the one
                                                // captured when the cell was last bound.
                                                data.get(position).setChecked(!checked);
                                                commonAdapter.notifyItemChanged(position);
                                            } else {
                                                if (data == null) {
                                                    return;
                                                }
                                                int size = data.size();
                                                // The preview gets every photo, not just the tapped
                                                // one, and starts at index position; tapping the
                                                // third of five photos sends five URLs with i = 2.
                                                List<ImagePreviewBean> list = new ArrayList<>();
                                                for (int i = 0; i < size; i++) {
                                                    String contractPhoto = data.get(i).getContractPhoto();
                                                    ImagePreviewBean imagePreviewBean = new ImagePreviewBean();
                                                    imagePreviewBean.setUrl(contractPhoto);
                                                    list.add(imagePreviewBean);
                                                }
                                                Intent intent = new Intent(getActivity(), ImagePreviewActivity.class);
                                                intent.putExtra("list", (Serializable) list);
                                                intent.putExtra("i", position);
                                                startActivity(intent);
                                            }
                                        }
                                    });
                                    // The check box handles its own clicks, so it repeats the
                                    // toggle here; outside edit mode it is hidden.
                                    cbEdit.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            if (isEdit) {
                                                boolean checked = dataBean.isChecked();
                                                data.get(position).setChecked(!checked);
                                                commonAdapter.notifyItemChanged(position);
                                            }
                                        }
                                    });
                                }
                            };
                            myContractRv.setAdapter(commonAdapter);
                        } else {
                            commonAdapter = null;
                            myContractRv.setAdapter(null);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    private void initView() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound view references so the fragment does not keep them after its view is
        // destroyed.
        unbinder.unbind();
    }

    @OnClick({R.id.btn_cancel, R.id.btn_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                isEdit = false;
                stateChaged();
                break;
            case R.id.btn_delete:
                if (data == null) {
                    return;
                }
                // Works on a copy, so data stays as it is until the server confirms the delete; if
                // the request fails, the list and the marks are unchanged.
                final List<MyContractBean.DataBean.ContractPhotosBean> dataBeen = new ArrayList<>();
                dataBeen.addAll(data);
                JSONArray jsonArray = new JSONArray();
                // Collect the checked photos' refs; dataBeen keeps only the unchecked ones
                for (int i = dataBeen.size() - 1; i >= 0; i--) {
                    // Walking backwards keeps remove(i) from shifting indices still to be visited;
                    // with marks at 1 and 3 of five, index 3 goes first and index 1 still points
                    // at the same bean.
                    MyContractBean.DataBean.ContractPhotosBean contractPhotosBean = dataBeen.get(i);
                    if (contractPhotosBean.isChecked()) {
                        jsonArray.put(contractPhotosBean.getRefNo());
                        dataBeen.remove(i);
                    }
                }
                // With no photo marked, a toast is shown and no request is sent.
                if (jsonArray.length() == 0) {
                    toast("请选择图片");
                    return;
                }
                Log.d(TAG, "onViewClicked: " + jsonArray.toString());
                // The DELETE body is a JSON array of the marked photos' RefNo values.
                OkGo.<String>delete("http://api.store.example/user/contract/photo")
                        .upJson(jsonArray).execute(new MyStringCallBack(getActivity()) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        super.onSuccess(response);
                        String body = response.body().toString();
                        Log.d(TAG, "onSuccess: " + body);
                        try {
                            JSONObject jsonObject = new JSONObject(body);
                            // getInt and getString throw JSONException if a key is missing, and
                            // then the local list is left unchanged.
                            int resultCode = jsonObject.getInt("ResultCode");
                            String resultInfo = jsonObject.getString("ResultInfo");
                            if (resultCode == 0) {
                                toast(resultInfo);
                                // Refilling data in place keeps the adapter bound to the same
                                // list; stateChaged then leaves edit mode and redraws every cell.
                                data.clear();
                                data.addAll(dataBeen);
                                isEdit = false;
                                stateChaged();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
                break;
        }
    }

    /**
     * The contract data from the last successful load; its contract state decides isUp.
     */
    private MyContractBean.DataBean mydataBean;
}
