/*
 * Shows the signed-in user's invite code and a four-cell grid of share targets. The code is the
 * value stored in shared preferences under user_phone. initView(Bundle) builds the title and grid,
 * registers the activity with AppManger, and then loads the code into the text view. Tapping a
 * cell passes its adapter position to showShare, which picks a ShareSDK platform and opens a
 * OnekeyShare panel whose links carry the code as the InviteCode query parameter. Positions 0 to 3
 * must stay in the same order across the label list, shareIcon and the switch in showShare.
 */
package com.cyrevex.www.raltadex.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.allen.apputils.AppManger;
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.base.BaseActivity;
import com.cyrevex.www.raltadex.utils.SPUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

public class MineInviteCodeActivity extends BaseActivity {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_mine_invite_code)
    TextView tvMineInviteCode;
    @BindView(R.id.share_rv)
    RecyclerView shareRv;
    /**
     * Holds the invite code, read once in initView(Bundle) with an empty-string default. It is
     * appended to every share link built in showShare.
     */
    private String userPhone;

    private AppManger appManager;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Builds the grid before userPhone is loaded, which works because cells read userPhone
        // only when tapped, never while binding.
        initView();
        appManager=AppManger.getAppManager();
        appManager.addActivity(this);
        userPhone=SPUtils.get(getApplicationContext(),"user_phone","").toString();
        tvMineInviteCode.setText("您的邀请码:"+userPhone);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        appManager.finishActivity(this);
    }
    private void initView() {
        tvTitle.setText("我的邀请码");
        List<String> shareTextList=new ArrayList<>();
        shareTextList.add("微信好友");
        shareTextList.add("微信朋友圈");
        shareTextList.add("QQ好友");
        shareTextList.add("QQ空间");
        // Four columns, so the four share targets fill exactly one row.
        shareRv.setLayoutManager(new GridLayoutManager(this,4));
        shareRv.setAdapter(new CommonAdapter<String>(this,R.layout.share_item,shareTextList) {
            @Override
            protected void convert(ViewHolder holder, final String item, final int position) {
                View view=holder.getConvertView();
                // Rescales the item view for the screen through the autolayout library before its
                // listener and content are set.
                AutoUtils.autoSize(view);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position captured here selects the platform; for example, the third
                        // cell passes 2, which maps to QQ.
                        showShare(position);
                    }
                });
                holder.setText(R.id.tv_share_name,item);
                // Indexes shareIcon by adapter position, so shareIcon must have at least as many
                // entries as shareTextList, in the same order.
                holder.setImageResource(R.id.img_share_icon,shareIcon[position]);
            }
        });
    }
    /**
     * Icon resources in the same order as the labels built in initView(): WeChat friend, Moments,
     * QQ, QZone.
     */
    int[] shareIcon=new int[]{R.drawable.wode_wechat,R.drawable.wode_pengyouquan,R.drawable.wode_qq,R.drawable.wode_kongjian};
    private void showShare(int position) {
        // Stays null for any position outside 0–3, in which case the setPlatform call below is
        // skipped.
        Platform platform = null ;
        switch (position){
            case 0:
                platform = ShareSDK.getPlatform(Wechat.NAME);
                break;
            case 1:
                platform = ShareSDK.getPlatform(WechatMoments.NAME);
                break;
            case 2:
                platform = ShareSDK.getPlatform(QQ.NAME);
                break;
            case 3:
                platform = ShareSDK.getPlatform(QZone.NAME);
                break;

        }
        OnekeyShare oks = new OnekeyShare();
        if (platform!=null){
            //指定平台分享
            oks.setPlatform(platform.getName());
        }
        // 关闭sso授权
        oks.disableSSOWhenAuthorize();
        oks.setTitle("示例商城");
        // The title link, the main link and the site link all get the same URL, with userPhone as
        // the InviteCode parameter.
        oks.setTitleUrl("https://www.shop.example/register?InviteCode="+userPhone);

        oks.setText("邀请小伙伴，战在一起");
        oks.setImageUrl("https://img.shop.example//images/icons/96.png");
        oks.setUrl("https://www.shop.example/register?InviteCode="+userPhone);
        oks.setComment("邀请小伙伴，战在一起");
        oks.setSite("ShareSDK");
        oks.setSiteUrl("https://www.shop.example/register?InviteCode="+userPhone);
        // 启动分享

        oks.show(MineInviteCodeActivity.this);
    }
    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_mine_invite_code;
    }

    @OnClick({R.id.img_back})
    public void onViewClicked(View view) {
        // Only the back icon is wired here; it finishes this activity through the shared
        // AppManger.
        switch (view.getId()) {
            case R.id.img_back:
                appManager.finishActivity(this);
                break;
        }
    }
}
