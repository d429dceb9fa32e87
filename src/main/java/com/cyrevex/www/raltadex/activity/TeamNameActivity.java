/*
 * Creates a team for a task. The user enters a name, it is posted as JSON with the task id, and a
 * success popup then leads away from the screen. Init reads TaskId, TaskName and AT from the
 * launching intent. The enter button validates the trimmed name and calls PostTask, which sets
 * isAdd and shows a HUD while the request runs. On result code 0 it stores the returned group id
 * and calls TeamPop, whose button sets result 2 and, unless AT is "MIN", also opens TeamActivity
 * with that id. onKeyDown reads isAdd to decide whether the back key may close the screen.
 */
package com.cyrevex.www.raltadex.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.apputils.AppManger;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.base.BaseActivity;
import com.cyrevex.www.raltadex.bean.TaxkTeamBean;
import com.cyrevex.www.raltadex.listener.MyStringCallBack;
import com.cyrevex.www.raltadex.utils.CommonUtils;
import com.cyrevex.www.raltadex.view.DropMenu;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import org.json.JSONException;
import org.json.JSONObject;

public class TeamNameActivity extends BaseActivity {
    private PopupWindow popupWindowteam;

    /**
     * TaskId, TaskName and AT are overwritten in Init from intent extras. If an extra is missing,
     * the field becomes null rather than keeping "".
     */
    private String TaskId = "";
    /**
     * The trimmed team name from the input field. TeamPop reads this field, not the parameter
     * passed to PostTask.
     */
    private String mName = "";
    private String TaskName = "";

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_xiala)
    ImageView ivXiala;
    @BindView(R.id.img_information)
    ImageView imgInformation;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.btn_enter)
    Button btnEnter;
    private DropMenu dropMenu;
    private KProgressHUD hud;
    /**
     * Chooses where the popup button goes: "MIN" just returns result 2, and any other value also
     * opens TeamActivity.
     */
    private String AT="";
    /**
     * True from the moment a create request starts. It is reset to false on a JSON build error, a
     * network error, a non-zero result code or a parse failure, and stays true after a successful
     * creation.
     */
    private boolean isAdd=false;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_team_name;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        AppManger.getAppManager().addActivity(this);
        Init();
    }

    private void Init() {
        tvTitle.setText("填写团队名称");
        ivXiala.setVisibility(View.VISIBLE);
        dropMenu = new DropMenu(mContext);
        dropMenu.setItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                switch (position) {
                    case 0:
                        //首页
                        startActivity(new Intent(mContext, MainActivity.class).putExtra("data", 0));
                        break;
                    case 1:
                        //我的消息
                        startActivity(new Intent(mContext, MessageActivity.class));
                        break;
                    default:
                        break;
                }
                dropMenu.dismiss();

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        TaskId=getIntent().getStringExtra("TaskId");
        TaskName=getIntent().getStringExtra("TaskName");
        AT=getIntent().getStringExtra("AT");
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }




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
                // Trimmed so that a name made only of spaces counts as empty and triggers the
                // "please enter a team name" toast instead of a request.
                mName=etName.getText().toString().trim();
                if (TextUtils.isEmpty(mName)){
                    CommonUtils.showToast(mContext, "请输入团队名字");
                }else {
                    PostTask(TaskId,mName);
                }
                break;


        }
    }


    private void PostTask(final String Id , String mName) {
        // Set before the request so the back key is ignored while it is in flight; see onKeyDown.
        isAdd=true;
        hud = KProgressHUD.create(TeamNameActivity.this)
                .setLabel("加载中..")
                .setMaxProgress(100).show();
        JSONObject object =new JSONObject();
        try {
            // The body is {"TaskId": Id, "TaskName": mName}. The typed team name is sent under the
            // key TaskName.
            object.put("TaskId",Id);
            object.put("TaskName",mName);

            OkGo.<String>post("http://mallapi.shopdemo.example/user/group")
                    .upJson(object)
                    .execute(new MyStringCallBack(this) {


                        @Override
                        public void onSuccess(Response<String> response) {
                            super.onSuccess(response);
                            String res = response.body().toString();
                            Log.e("=========","====任务"+res);


                            try {
                                taxkTeamBean = CommonUtils.jsonToBean(res, TaxkTeamBean.class);
                                // On code 0 the group id is kept for TeamActivity and the popup is
                                // shown. Otherwise isAdd is cleared so the user can retry or
                                // leave, and the server's resultInfo is shown as a toast.
                                if (taxkTeamBean.getResultCode()==0){
                                    teamid=taxkTeamBean.getData().getGroupId();
                                    TeamPop();
                                } else {
                                    isAdd=false;
                                    toast(taxkTeamBean.getResultInfo());
                                }
                                if (hud != null && hud.isShowing()) {
                                    hud.dismiss();
                                }
                            } catch (Exception e) {
                                // Covers a bad body or missing data. It clears isAdd and closes
                                // the HUD without showing any message.
                                e.printStackTrace();
                                isAdd=false;
                                if (hud != null && hud.isShowing()) {
                                    hud.dismiss();
                                }
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            isAdd=false;
                            if (hud != null && hud.isShowing()){
                                hud.dismiss();
                            }
                        }
                    });
        }catch (JSONException e){
            // If building the JSON fails, the HUD shown above is not dismissed on this path, and
            // isAdd is cleared.
            e.printStackTrace();
            isAdd=false;
        }
    }

    /**
     * taxkTeamBean and teamid are filled by the success callback; teamid is the group id passed to
     * TeamActivity.
     */
    TaxkTeamBean taxkTeamBean;
    private  String teamid="";

    //团队创建成功
    private void TeamPop() {

        // The popup is built and shown only on the first call; a later call while popupWindowteam
        // is non-null does nothing.
        if (popupWindowteam == null) {

            View customView = LayoutInflater.from(TeamNameActivity.this).inflate(R.layout.pop_team, null, false);

            // It fills the whole screen, and with outside touches off and focus off it covers the
            // form until its button is pressed.
            popupWindowteam = new PopupWindow(customView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindowteam.setOutsideTouchable(false);
            popupWindowteam.setFocusable(false);
            popupWindowteam.setBackgroundDrawable(new BitmapDrawable());

            TextView tvName = (TextView) customView.findViewById(R.id.tv_name);//团队名字
            TextView tvJine = (TextView) customView.findViewById(R.id.tv_jine);

            Button btnEnter = (Button) customView.findViewById(R.id.btn_enter);
            // Shows the field mName, which the enter click set to the same trimmed text that was
            // posted.
            tvName.setText(mName);
            tvJine.setText("");
            // The task name is enlarged to 1.2 times its size and followed by "  团队创建成功" (team
            // created).
            tvJine.append(com.cyrevex.www.raltadex.utils.TextUtils.setTextStyle(TaskName,1.2f));
            tvJine.append("  团队创建成功");
            btnEnter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both branches set result 2 for the caller; only the non-"MIN" branch also
                    // starts TeamActivity with the new group id before finishing.
                    if (AT.equals("MIN")){
                        setResult(2);
                    }else {
                        startActivity(new Intent(mContext,TeamActivity.class).putExtra("GroupId",teamid));
                        setResult(2);
                    }
                    finish();
                    if (popupWindowteam != null) {
                        popupWindowteam.dismiss();
                    }
                }
            });


            // 设置好参数之后再show
            popupWindowteam.showAtLocation(customView, Gravity.CENTER, 0, 0);
        }
    }




    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed here. It closes the screen only when no create request is
        // pending or has succeeded; after a success, the popup button is the way out.
        if (keyCode ==  KeyEvent.KEYCODE_BACK){
            if (!isAdd){
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
