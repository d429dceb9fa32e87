/*
 * Shows the current user's agent on a read-only screen. initView binds the views and sets the
 * title. initData GETs the agent info, parses it into a MyAgentBean, and fills in the logo, name,
 * company, phone, position and two percentage fields; setListener adds nothing. If parsing yields
 * null, every view keeps its layout state, and a failed request hides loading and shows the server
 * message as a toast.
 */
package com.cyrevex.www.raltadex.moudles.my.activity;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.base.TitleBarActivity;
import com.cyrevex.www.raltadex.bean.MyAgentBean;
import com.cyrevex.www.raltadex.utils.AmountUtil;
import com.cyrevex.www.raltadex.utils.GlideRoundTransform;
import com.cyrevex.www.raltadex.utils.JsonUtils;
import com.cyrevex.www.raltadex.utils.ShowUtil;
import com.cyrevex.www.raltadex.utils.StringUtils;
import com.cyrevex.www.raltadex.utils.http.HttpRequestUtils;
import com.cyrevex.www.raltadex.utils.http.ResultCallback;


public class MyAgentActivity extends TitleBarActivity {

    /** 我的代理人*/
    private ImageView iv_image;
    /**
     * All views below the logo are text views, each filled once in onSuccess.
     */
    private TextView tv_name;
    private TextView tv_belong_company;
    private TextView tv_phone;
    private TextView tv_position;
    private TextView tv_zzsfsbl_percent;
    private TextView tv_sdsfsbl_percent;

    @Override
    public int getLayoutID() {
        return R.layout.activity_my_agent;
    }

    @Override
    protected void initView() {

        mTabTitleBar.setCenterText("我的代理人");

        iv_image = (ImageView) findViewById(R.id.iv_image);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_belong_company = (TextView) findViewById(R.id.tv_belong_company);
        tv_phone = (TextView) findViewById(R.id.tv_phone);
        tv_position = (TextView) findViewById(R.id.tv_position);
        tv_zzsfsbl_percent = (TextView) findViewById(R.id.tv_zzsfsbl_percent);
        tv_sdsfsbl_percent = (TextView) findViewById(R.id.tv_sdsfsbl_percent);

    }

    @Override
    protected void initData() {

        showLoading();
        new HttpRequestUtils(mContext).url("tax_sys/user/agentInfo/")
                .getReturnAll(new ResultCallback() {
                    @Override
                    public void onSuccess(String result, String msg) {

                        MyAgentActivity.this.hideLoading();

                        MyAgentBean myAgentBean = JsonUtils.getObject(result, MyAgentBean.class);

                        if (myAgentBean != null){

                            // Glide loads enterpriseLogo, centre-crops it, then applies
                            // GlideRoundTransform with 2 as its second argument. A failed load
                            // shows icon_default.
                            Glide.with(mContext).load(myAgentBean.enterpriseLogo).error(R.drawable.icon_default)
                                    .transform(new CenterCrop(mContext), new GlideRoundTransform(mContext, 2))
                                    .into(iv_image);
                            // These three fields go through the one-argument
                            // StringUtils.checkString. The two percentage fields below use the
                            // two-argument form with "0%".
                            tv_name.setText(StringUtils.checkString(myAgentBean.fullName));
                            tv_belong_company.setText(StringUtils.checkString(myAgentBean.company));
                            tv_phone.setText(StringUtils.checkString(myAgentBean.mobileNumber));

                            // Only userType "4", "5", "6" or "7" sets a position label. A null,
                            // empty or other value leaves tv_position as it was.
                            if (!TextUtils.isEmpty(myAgentBean.userType)){

                                switch (myAgentBean.userType){
                                    case "4":
                                        tv_position.setText("负责人");
                                        break;
                                    case "5":
                                        tv_position.setText("业务员");
                                        break;
                                    case "6":
                                        tv_position.setText("渠道合伙人");
                                        break;
                                    case "7":
                                        tv_position.setText("直客合伙人");
                                        break;

                                        default:
                                            break;
                                }

                            }
                            // AmountUtil.changeS2P converts companyTax for display, and
                            // checkString also receives "0%" as its second argument. incomeTax
                            // goes through the same path for the second percentage view.
                            tv_zzsfsbl_percent.setText(StringUtils.checkString(
                                    AmountUtil.changeS2P(myAgentBean.companyTax),
                                    "0%"));
                            tv_sdsfsbl_percent.setText(StringUtils.checkString(
                                    AmountUtil.changeS2P(myAgentBean.incomeTax),
                                    "0%"));

                        }

                    }

                    @Override
                    public void onFailure(String errorCode, String msg) {
                        MyAgentActivity.this.hideLoading();
                        ShowUtil.showToast(mContext, msg);
                    }
                }, true);

    }

    @Override
    protected void setListener() {

    }
}
