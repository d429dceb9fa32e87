/*
 * Builds the personal-center screen from the user info held by TaxaSystemApplication. It fills the
 * header, opens an activity for each menu row, and shows or hides rows by the user's kind.
 * initView finds views, loads the logo, name and date line, and registers a receiver for the
 * "modify_head" action that reloads the logo. setListener wires the row clicks, initData sets row
 * visibility, and onDestroy unregisters the receiver through the same mActivity. Every method
 * reads getUserInfo() at the moment it runs, so the screen reflects whatever that object holds
 * then.
 */
package com.cyrevex.www.raltadex.moudles.my.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.application.TaxaSystemApplication;
import com.cyrevex.www.raltadex.base.BaseFragment;
import com.cyrevex.www.raltadex.moudles.homepage.activity.MyBankCardInfoActivity;
import com.cyrevex.www.raltadex.moudles.my.activity.MyAgentActivity;
import com.cyrevex.www.raltadex.moudles.my.activity.MyAgreementActivity;
import com.cyrevex.www.raltadex.moudles.my.activity.MyChildAccountActivity;
import com.cyrevex.www.raltadex.moudles.my.activity.MySetActivity;
import com.cyrevex.www.raltadex.moudles.my.activity.PartnerBranchBusinessManagerActivity;
import com.cyrevex.www.raltadex.utils.DateUtils;
import com.cyrevex.www.raltadex.utils.GlideRoundTransform;
import com.cyrevex.www.raltadex.utils.StringUtils;

public class MyFragment extends BaseFragment{

    private TextView tv_company_name,tv_date,tv_belong_manager;
    private ImageView iv_head,iv_belong_manager;
    /**
     * Menu rows whose visibility initData toggles; ll_second_line is switched together with the
     * subordinate and child-account rows.
     */
    private LinearLayout ll_set,ll_my_agreement,ll_my_bankcard,ll_my_child_account,ll_branch_business_manager,ll_branch_business_partner,ll_my_agent,ll_second_line;

    @Override
    public int getLayoutID() {
        return R.layout.fragment_my;
    }

    @Override
    protected void initView(View view) {

        iv_head = (ImageView) view.findViewById(R.id.iv_head);
        tv_company_name = (TextView) view.findViewById(R.id.tv_company_name);
        tv_date = (TextView) view.findViewById(R.id.tv_date);
        ll_set = (LinearLayout) view.findViewById(R.id.ll_set);
        ll_my_agreement = (LinearLayout) view.findViewById(R.id.ll_my_agreement);
        ll_my_bankcard = (LinearLayout) view.findViewById(R.id.ll_my_bankcard);
        ll_branch_business_manager = (LinearLayout) view.findViewById(R.id.ll_branch_business_manager);

        tv_belong_manager = (TextView) view.findViewById(R.id.tv_belong_manager);
        iv_belong_manager = (ImageView) view.findViewById(R.id.iv_belong_manager);

        ll_branch_business_partner = (LinearLayout) view.findViewById(R.id.ll_branch_business_partner);

        ll_my_agent = (LinearLayout) view.findViewById(R.id.ll_my_agent);

        ll_my_child_account = (LinearLayout) view.findViewById(R.id.ll_my_child_account);

        ll_second_line = (LinearLayout) view.findViewById(R.id.ll_second_line);

        // The header logo falls back to icon_default on failure; the receiver below repeats the
        // same chain so a refreshed logo looks identical.
        Glide.with(mContext).load(TaxaSystemApplication.getUserInfo().enterpriseLogo)
                .error(R.drawable.icon_default)
                .transform(new CenterCrop(mContext),new GlideRoundTransform(mContext,5))
                .into(iv_head);

        tv_company_name.setText(StringUtils.checkString(TaxaSystemApplication.getUserInfo().fullName));

        // Business or channel users get a join-date line; every other user gets a role label
        // chosen by userType.
        if(TaxaSystemApplication.getUserInfo().isBusiness() || TaxaSystemApplication.getUserInfo().isChannel()){

            // insertDate is parsed with "yyyy-MM-dd HH:mm:ss" and rewritten as "yyyy-MM-dd" plus a
            // suffix, so the time part is dropped; an empty insertDate leaves tv_date as the
            // layout set it.
            if(!TextUtils.isEmpty(TaxaSystemApplication.getUserInfo().insertDate)){
                // 入驻时间
                tv_date.setText(DateUtils.getStringByFormat(TaxaSystemApplication.getUserInfo().insertDate,"yyyy-MM-dd HH:mm:ss","yyyy-MM-dd")+"入驻");
            }

        }else{

            // Only userType "4" through "7" set a label; any other value leaves tv_date unchanged.
            if("4".equals(TaxaSystemApplication.getUserInfo().userType)){
                tv_date.setText("负责人");
            }else if("5".equals(TaxaSystemApplication.getUserInfo().userType)){
                tv_date.setText("业务员");
            }else if("6".equals(TaxaSystemApplication.getUserInfo().userType)){
                tv_date.setText("渠道合伙人");
            }else if("7".equals(TaxaSystemApplication.getUserInfo().userType)){
                tv_date.setText("直客合伙人");
            }

        }

        // Reads enterpriseLogo fresh on each broadcast, so a changed logo shows without rebuilding
        // the fragment.
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Glide.with(mContext).load(TaxaSystemApplication.getUserInfo().enterpriseLogo)
                        .error(R.drawable.icon_default)
                        .transform(new CenterCrop(mContext),new GlideRoundTransform(mContext,5))
                        .into(iv_head);
            }
        };

        // Registered on the host activity rather than the fragment's context, so onDestroy must
        // unregister through mActivity as well.
        mActivity.registerReceiver(receiver,new IntentFilter("modify_head"));

    }

    @Override
    protected void setListener() {

        ll_set.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext,MySetActivity.class));
            }
        });

        // 我的协议
        ll_my_agreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(mContext,MyAgreementActivity.class);
                // The "source" extra tells MyAgreementActivity the screen was opened from this
                // fragment.
                intent.putExtra("source","personalCenter");
                startActivity(intent);
            }
        });

        ll_my_bankcard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, MyBankCardInfoActivity.class));
            }
        });

        // 我的代理人
        ll_my_agent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, MyAgentActivity.class));
            }
        });

        ll_my_child_account.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext,MyChildAccountActivity.class));
            }
        });

        // 下属业务员
        ll_branch_business_manager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // userType "5" opens the list with type "2", the same value the partner row sends;
                // every other user gets type "1".
                if("5".equals(TaxaSystemApplication.getUserInfo().userType)){
                    Intent intent = new Intent(mContext,PartnerBranchBusinessManagerActivity.class);
                    intent.putExtra("type","2");
                    startActivity(intent);
                }else{
                    Intent intent = new Intent(mContext,PartnerBranchBusinessManagerActivity.class);
                    intent.putExtra("type","1");
                    startActivity(intent);
                }

            }
        });

        // 下属合伙人
        ll_branch_business_partner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext,PartnerBranchBusinessManagerActivity.class);
                intent.putExtra("type","2");
                startActivity(intent);
            }
        });

    }

    @Override
    protected void initData() {

        // Partner users never see the child-account or agent rows; which subordinate rows they see
        // depends on userType.
        if(TaxaSystemApplication.getUserInfo().isPartner()){

            ll_my_child_account.setVisibility(View.GONE);
            ll_my_agent.setVisibility(View.GONE);

            if("4".equals(TaxaSystemApplication.getUserInfo().userType)){

                // userType "4" sees the second line with both subordinate rows.
                ll_second_line.setVisibility(View.VISIBLE);
                ll_branch_business_manager.setVisibility(View.VISIBLE);
                ll_branch_business_partner.setVisibility(View.VISIBLE);

            }else if("5".equals(TaxaSystemApplication.getUserInfo().userType)){

                // userType "5" hides the second line and relabels the manager row with a new text
                // and icon; together with its click sending type "2", that row opens the same list
                // as the partner row.
                ll_second_line.setVisibility(View.GONE);
                ll_branch_business_manager.setVisibility(View.VISIBLE);
                tv_belong_manager.setText("下属合伙人");
                iv_belong_manager.setImageResource(R.drawable.icon_my_partner);

            }else{

                ll_second_line.setVisibility(View.GONE);
                // INVISIBLE rather than GONE keeps the row's space in the layout while hiding it.
                ll_branch_business_manager.setVisibility(View.INVISIBLE);

            }

        } else{

            // Non-partners always see the agent row and never the manager row.
            ll_my_agent.setVisibility(View.VISIBLE);
            ll_branch_business_manager.setVisibility(View.GONE);

            // acountType "1" shows the second line and the child-account row and hides the partner
            // row; "2" hides the second line; an empty or any other value leaves those rows as the
            // layout declared them.
            if(!TextUtils.isEmpty(TaxaSystemApplication.getUserInfo().acountType)){

                if("1".equals(TaxaSystemApplication.getUserInfo().acountType)){

                    ll_second_line.setVisibility(View.VISIBLE);
                    ll_my_child_account.setVisibility(View.VISIBLE);

                    ll_branch_business_partner.setVisibility(View.GONE);

                }else if("2".equals(TaxaSystemApplication.getUserInfo().acountType)){

                    ll_second_line.setVisibility(View.GONE);

                }

            }

        }

    }

    /**
     * Created in initView and kept as a field so onDestroy can unregister the very same instance.
     */
    private BroadcastReceiver receiver;
    @Override
    public void onDestroy() {
        super.onDestroy();

        // Skips unregistering when initView never ran and no receiver was created.
        if(receiver != null){
            mActivity.unregisterReceiver(receiver);
        }

    }

}
