/*
 * Shows one store's detail page: the store name, store id and category ids arrive as Intent
 * extras, one server request fills the header, the favorite button, the category list and a
 * two-column goods grid, and click handlers cover navigation, favoriting, chatting with the owner
 * and sharing. The detail response stores storeOwnerBean, photo, RefNo and iscollect, and the
 * chat, goods, favorite and cancel handlers later read those fields. Favoriting is a POST that
 * returns a RefNo, and unfavoriting is a DELETE that sends that RefNo back. The three request
 * methods share one lazily created progress dialog, and each hides it once its response or error
 * arrives.
 */
package com.cyrevex.www.raltadex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.allen.apputils.AppManger;
import com.bumptech.glide.Glide;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.base.BaseActivity;
import com.cyrevex.www.raltadex.base.BaseQuickRecycleAdapter;
import com.cyrevex.www.raltadex.base.BaseViewHolder;
import com.cyrevex.www.raltadex.bean.StoreDetailBean;
import com.cyrevex.www.raltadex.bean.StoreDetailBean.DataBean.CategoryListBean;
import com.cyrevex.www.raltadex.chat.ChatDBManager;
import com.cyrevex.www.raltadex.chat.Members;
import com.cyrevex.www.raltadex.listener.MyStringCallBack;
import com.cyrevex.www.raltadex.mqt.ChatRoomActivity;
import com.cyrevex.www.raltadex.utils.CommonUtils;
import com.cyrevex.www.raltadex.utils.PopupWindowFactory;
import com.cyrevex.www.raltadex.utils.SPUtils;
import com.cyrevex.www.raltadex.view.DropMenu;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.autolayout.utils.AutoUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 店铺详情
 */
public class StoreDetailActivity extends BaseActivity {
    /**
     * Views bound by the ButterKnife.bind call in onCreate; none of them can be used before that
     * call has run.
     */
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.user_icon)
    CircleImageView userIcon;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_store_collect)
    TextView tvStoreCollect;
    @BindView(R.id.tv_order)
    TextView tvOrder;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.bt_commodity)
    RadioButton btCommodity;
    @BindView(R.id.all_mark_my_middle)
    RadioButton allMarkMyMiddle;
    @BindView(R.id.tv_collection)
    TextView tvCollection;
    @BindView(R.id.lay_kefu)
    LinearLayout layKefu;
    @BindView(R.id.lay_goods)
    LinearLayout layGoods;
    @BindView(R.id.lay_store)
    LinearLayout layStore;
    @BindView(R.id.iv_xiala)
    ImageView ivXiala;
    @BindView(R.id.rv_category)
    RecyclerView rvCategory;
    @BindView(R.id.rv_goods)
    RecyclerView rvGoods;
    @BindView(R.id.lay_share)
    LinearLayout layShare;
    @BindView(R.id.all_mark_radio_group)
    RadioGroup allMarkRadioGroup;
    /**
     * Store name from the "name" extra; used as the page title, the chat recipient's display name,
     * the share text and an extra passed to the commodity page.
     */
    private String title = "";
    /**
     * Store id from the "StoreId" extra; sent with the detail and favorite requests, appended to
     * the share link, built into the chat ids and compared with the logged-in user's own store id.
     */
    private String storeid = "";
    private StoreDetailBean storeDetailBean;
    private String categoryid = "";
    /**
     * Base share address; Init appends storeid to it once, so the final link ends with the store
     * id.
     */
    private String shareurl = "https://web.store.example/shopdetail/";
    /**
     * Progress dialog shared by all three request methods; whichever method runs first creates it
     * and sets its label, and later calls only show it again.
     */
    private KProgressHUD hud;
    /**
     * Owner data from the detail response; null until that response succeeds, which is why the
     * chat handler checks it before building a recipient.
     */
    private StoreDetailBean.DataBean.StoreOwnerBean storeOwnerBean;
    private DropMenu dropMenu;
    /**
     * Index into list of the category whose CategorySeries currently feeds the goods grid.
     */
    private int slpostion = 0;
    private List<String> categoryList = new ArrayList<>();
    /**
     * Category names that back the category adapter; filled from the detail response in the same
     * order as list, so one position indexes both.
     */
    private List<String> categoryListname = new ArrayList<>();
    private List<StoreDetailBean.DataBean.CategoryListBean> list = new ArrayList<>();
    /**
     * Goods of the selected category; the goods click handler reads from this field at click time,
     * so it has to hold the same list the grid adapter was built with.
     */
    private List<CategoryListBean.CategorySeriesBean> listgoods = new ArrayList<>();
    /**
     * Reference of this user's favorite record, set by the detail response or by a successful
     * favorite request and sent back to remove the favorite.
     */
    private String RefNo = "";
    /**
     * Whether the store is favorited; decides between the remove-confirmation popup and a new
     * favorite request.
     */
    private boolean iscollect;
    /**
     * Category to preselect, first taken from the "CategoryId" extra and replaced by the id of
     * whichever category row the user taps.
     */
    private String CategoryId = "";
    /**
     * Id from the "BId" extra; when CategoryId equals it and matches no row, the first category
     * row is selected instead.
     */
    private String BId = "";
    /**
     * Store photo address from the detail response; becomes the chat avatar and is passed on to
     * the commodity page.
     */
    private String photo = "";
    @Override
    protected void initView(Bundle savedInstanceState ) {
        AppManger.getAppManager().addActivity(this);
        Init();
    }

    /**
     * Reads the extras, starts the asynchronous detail load and builds the drop menu. The menu is
     * ready before any response arrives because the callback runs later on the main thread.
     */
    private void Init() {
        title = getIntent().getStringExtra("name");//获取店铺名称
        storeid = getIntent().getStringExtra( "StoreId" );//获取店铺ID
        CategoryId = getIntent().getStringExtra( "CategoryId" );
        BId = getIntent().getStringExtra( "BId" );
        shareurl = shareurl + storeid;
        tvTitle.setText( title );
        ivXiala.setVisibility( View.VISIBLE );
        LoadStoreDetail();//获取店铺详情
        dropMenu = new DropMenu( mContext );
        dropMenu.setItemClickListener( new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick( View view, RecyclerView.ViewHolder holder, int position ) {
                // Position 0 opens the main screen with data 0, position 1 opens messages or the
                // login screen, and any other position only closes the menu.
                switch ( position ) {
                    case 0://首页
                        startActivity( new Intent( mContext, MainActivity.class ).putExtra( "data", 0 ) );
                        break;
                    case 1://消息
                        // An empty stored user_phone means no user is logged in, so the login
                        // screen opens instead.
                        if ( TextUtils.isEmpty( SPUtils.get( getApplicationContext(), "user_phone", "" ).toString() ) ) {
                            startActivity( new Intent( StoreDetailActivity.this, LoginActivity.class ) );
                        } else {
                            startActivity( new Intent( mContext, MessageActivity.class ) );
                        }
                        break;
                }
                dropMenu.dismiss();
            }

            @Override
            public boolean onItemLongClick( View view, RecyclerView.ViewHolder holder, int position ) {
                return false;
            }
        } );
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_store_detail;
    }


    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        ButterKnife.bind( this );

    }

    @OnClick({R.id.img_back, R.id.tv_collection, R.id.bt_commodity, R.id.all_mark_my_middle, R.id.lay_kefu, R.id.lay_share,R.id.iv_xiala})
    public void onViewClicked( View view ) {
        // Read again on every click, so a login or logout made on another screen takes effect
        // without restarting this page.
        String user_phone = SPUtils.get( getApplicationContext(), "user_phone", "" ).toString();//用户手机
        switch ( view.getId() ) {
            case R.id.iv_xiala:
                dropMenu.showDropMenu( ivXiala );
                break;
            case R.id.img_back:
                finish();
                break;
            // Logged-in users either get a confirmation popup to remove an existing favorite or
            // send a new favorite request, depending on iscollect.
            case R.id.tv_collection://收藏
                if ( TextUtils.isEmpty( user_phone ) ) {
                    startActivity( new Intent( this, LoginActivity.class ) );
                } else {
                    if (iscollect){
                        showCollactionPopupWindow();
                    }else {
                        LoadCollectStore();
                    }
                }
                break;
            // The two radio buttons act as tabs: the first shows the goods layout and the second
            // shows the store information layout.
            case R.id.bt_commodity:
                layGoods.setVisibility( View.VISIBLE );
                layStore.setVisibility( View.GONE );
                break;
            case R.id.all_mark_my_middle:
                layGoods.setVisibility( View.GONE );
                layStore.setVisibility( View.VISIBLE );
                break;
            case R.id.lay_kefu://联系掌柜
                // Id of the logged-in user's own store, if any, used to stop the user from
                // chatting with their own store.
                String store_id = SPUtils.get( getApplicationContext(), "store_id", "" ).toString();//店铺id
                if ( TextUtils.isEmpty( user_phone ) ) {
                    startActivity( new Intent( this, LoginActivity.class ) );
                    return;
                }
                if ( storeid.equals( store_id ) ) {
                    toast( "不能对自己的店铺发起聊天" );
                } else if ( storeOwnerBean == null ) {
                    toast( "店铺信息未加载" );
                } else {
                    // Recipient entry for the chat, built from the owner data. The client id has
                    // the form customer/storeid/ownerUserId; for example, store 12 with owner 34
                    // gives "customer/12/34".
                    Members members = new Members();
                    members.setUserId( storeOwnerBean.getUserId() );
                    members.setDisplayName( title );//接受者名称
                    members.setClientID( "customer/" + storeid + "/" + storeOwnerBean.getUserId() );//接受者cientID
                    members.setAvatar( photo );//接受者头像
                    members.setPhoneNumber( storeOwnerBean.getMobileNumber() );//手机号码

                    // Double-brace initialisation: an anonymous ArrayList subclass whose
                    // initializer adds the single recipient.
                    ArrayList<Members> list = new ArrayList<Members>() {{
                        add( members );
                    }};

                    String user_id = SPUtils.get( getApplicationContext(), "user_id", "" ).toString();
                    // The chat room id is storeid/userId; for example, store 12 and user 7 give
                    // "12/7". The same id is saved in ChatDBManager and passed to
                    // ChatRoomActivity, so the room opens with this recipient list.
                    String chatroomID = storeid + "/" + user_id;

                    ChatDBManager.getInstance().putChatListItem( chatroomID, list, null );

                    startActivity( new Intent( this, ChatRoomActivity.class ).putExtra( "ChatroomId", chatroomID ) );

                }

                break;
            case R.id.lay_share://分享
                if ( TextUtils.isEmpty( shareurl ) ) {
                    toast( "分享地址有误" );
                } else {
                    SharePop();
                }
                break;
        }
    }

    /**
     * 收藏pop
     */
    private void showCollactionPopupWindow() {
        View popview = LayoutInflater.from( this ).inflate( R.layout.pop_collaction, null );
        popupWindow = PopupWindowFactory.getPopupWindow( popview, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT );
        popupWindow.setAnimationStyle( R.style.mypopwindow_bottom_anim_style );
        popupWindow.showAtLocation( popview, Gravity.BOTTOM, 0, 0 );
        TextView tv_confirm = (TextView) popview.findViewById( R.id.tv_confirm );
        TextView tv_cancel = (TextView) popview.findViewById( R.id.tv_cancel );
        tv_confirm.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                if ( popupWindow != null && popupWindow.isShowing() ) {
                    popupWindow.dismiss();
                }
            }
        } );
        tv_cancel.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                LoadCancleCollectStore();//取消收藏
                if ( popupWindow != null && popupWindow.isShowing() ) {
                    popupWindow.dismiss();
                }

            }
        } );

    }
    private PopupWindow popupWindow;
    /**
     * 店铺详情
     */
    private void LoadStoreDetail() {
        //加载
        if ( hud == null ) {
            hud = KProgressHUD.create( this )
                    .setLabel( "加载中.." )
                    .setMaxProgress( 100 );
        }
        hud.show();

        String user_id = SPUtils.get( getApplicationContext(), "user_id", "" ).toString();//用户id

        String url = "https://api.store.example/app/factory/detail";
        if ( !TextUtils.isEmpty( user_id ) ) {
            url = "https://api.store.example/app/factory/detail?UserId=" + user_id;
        }
        OkGo.<String>get( url )
                .params( "StoreId", storeid )
                .execute( new MyStringCallBack( this ) {
                    @Override
                    public void onSuccess( Response<String> response ) {
                        super.onSuccess( response );
                        // Raw response text; it is also logged in full at error level.
                        String res = response.body().toString();
                        Log.e( "=========", "===========店铺详情" + res );
                        try {
                            storeDetailBean = CommonUtils.jsonToBean( res, StoreDetailBean.class );
                            int resultCode = storeDetailBean.getResultCode();
                            if ( resultCode == 0 ) {
                                StoreDetailBean.DataBean data = storeDetailBean.getData();

                                // These three values are saved for later handlers: the chat and
                                // goods clicks use the owner and photo, and the favorite removal
                                // uses RefNo.
                                storeOwnerBean = data.getStoreOwner();//掌柜信息
                                photo = data.getStorePhoto();//头像
                                RefNo = data.getRefNo();//RefNo 收藏

                                // The same store photo is loaded into both the logo and the round
                                // avatar.
                                Glide.with( StoreDetailActivity.this )
                                        .load( data.getStorePhoto() )
                                        .crossFade()
                                        .into( ivLogo );
                                Glide.with( StoreDetailActivity.this )
                                        .load( data.getStorePhoto() )
                                        .crossFade()
                                        .into( userIcon );
                                String realname = data.getRealName();//掌柜
                                // Only the first character of the owner's real name is shown, so
                                // "王小明" becomes "王**". An empty name shows nothing after the
                                // label.
                                String substring = TextUtils.isEmpty( realname ) ? "" : realname.substring( 0, 1 ) + "**";

                                tvUserName.setText( "掌柜: " + substring );
                                tvStoreCollect.setText( data.getStoreSummary() );
                                tvOrder.setText( "销售额: ￥" + data.getStoreSales() );
                                tvNumber.setText( "订单数: " + data.getStoreOrders() + "单" );

                                categoryList = data.getStoreCategoryList();//店铺主营类目

                                tvName.setText( "主营类目：" );
                                // Each main category is appended followed by a space; for example,
                                // ["A", "B"] gives the label followed by "A B ". An empty list
                                // leaves only the label.
                                for ( int i = 0; i < categoryList.size(); i++ ) {
                                    tvName.append( categoryList.get( i ) + " " );
                                }
                                String iscollecti = data.getIsCollect();
                                // Only the exact string "1" counts as favorited; any other value,
                                // including null, shows the unfavorited style.
                                if ( "1".equals( iscollecti ) ) {
                                    iscollect = true;
                                    tvCollection.setText( "已收藏" );
                                    tvCollection.setTextColor( getResources().getColor( R.color.red_app ) );
                                    tvCollection.setBackground( getResources().getDrawable( R.drawable.bg_red_yuan ) );
                                } else {
                                    iscollect = false;
                                    tvCollection.setText( "收藏" );
                                    tvCollection.setTextColor( getResources().getColor( R.color.white ) );
                                    tvCollection.setBackground( getResources().getDrawable( R.drawable.bg_red_all ) );

                                }

                                List<String> categoryList1 = new ArrayList<>();//店铺类目
                                String storeBusinessCategory = data.getStoreBusinessCategory();//数组
                                // StoreBusinessCategory holds a JSON array encoded as a string. A
                                // missing or malformed value leaves categoryList1 empty.
                                try {
                                    JSONArray jsonArray = new JSONArray( storeBusinessCategory );
                                    for ( int i = 0; i < jsonArray.length(); i++ ) {
                                        categoryList1.add( jsonArray.getString( i ) );
                                    }
                                } catch ( Exception e ) {
                                    e.printStackTrace();
                                }
                                list = data.getCategoryList();
                                // Names are copied in the same order as list, so a row position
                                // also finds the matching category bean and its id.
                                for ( int i = 0; i < list.size(); i++ ) {
                                    String categoryName = list.get( i ).getCategoryName();
                                    categoryListname.add( categoryName );
                                }
                                LinearLayoutManager gridLayoutManager = new LinearLayoutManager( StoreDetailActivity.this );
                                // Category row adapter. Its convert sets each row's selected state
                                // and also rebuilds the goods grid from the category at slpostion.
                                BaseQuickRecycleAdapter adapter = new BaseQuickRecycleAdapter<String>( R.layout.item_cloud_factory_classification, categoryListname ) {
                                    @Override
                                    protected void convert( BaseViewHolder holder, String s, final int position ) {
                                        TextView textView = holder.getView( R.id.text_name );
                                        Log.e( "===========", "============CategoryId" + CategoryId );
                                        Log.e( "===========", "============getCategoryId()" + list.get( position ).getCategoryId()  );
                                        textView.setText( s );
                                        textView.setEnabled( false );
                                        // Selection rules: with no CategoryId, row 0 is selected.
                                        // A row whose id equals CategoryId becomes slpostion and
                                        // is selected. When CategoryId equals BId and does not
                                        // match this row, row 0 is selected. Otherwise the row is
                                        // unselected. For example, with CategoryId "5", rows "3"
                                        // and "5", and a different BId, only row 1 is selected and
                                        // slpostion becomes 1.
                                        if (TextUtils.isEmpty( CategoryId)){
                                            slpostion=0;
                                            textView.setSelected( slpostion == position );
                                        }else  if (list.get( position ).getCategoryId().equals( CategoryId)){
                                            slpostion=position;
                                            Log.e( "===========", "=========position" + position );
                                            textView.setSelected( true );
                                        }else  if ( CategoryId.equals( BId )) {
                                            slpostion = 0;//默认
                                            textView.setSelected( slpostion == position );
                                        }else {
                                            textView.setSelected( false );}
                                        // This runs on every row bind, so the grid ends up showing
                                        // the goods of the category that slpostion points to after
                                        // the last row bound.
                                        listgoods = list.get( slpostion ).getCategorySeries();
                                        // Goods are laid out two per row.
                                        GridLayoutManager gridLayoutManager = new GridLayoutManager( StoreDetailActivity.this, 2 );
                                        BaseQuickRecycleAdapter<CategoryListBean.CategorySeriesBean> adapter1 = new BaseQuickRecycleAdapter<CategoryListBean.CategorySeriesBean>( R.layout.item_store_detail_goods, listgoods ) {
                                            @Override
                                            protected void convert( BaseViewHolder holder, CategoryListBean.CategorySeriesBean categorySeriesBean, int position ) {
                                                ImageView imageView = holder.getView( R.id.iv_logo );
                                                TextView textView1 = holder.getView( R.id.tv_name );
                                                TextView textView2 = holder.getView( R.id.tv_price );
                                                TextView textView3 = holder.getView( R.id.tv_number );
                                                Glide.with( StoreDetailActivity.this )
                                                        .load( categorySeriesBean.getGoodsSeriesIcon() )
                                                        .crossFade()
                                                        .into( imageView );
                                                textView1.setText( categorySeriesBean.getGoodsSeriesName() );
                                                textView2.setText( categorySeriesBean.getPriceRange() );
                                                // Sales count label built from the goods item's
                                                // GoodsSale value.
                                                textView3.setText( "销量: " + categorySeriesBean.getGoodsSale() + "笔" );
                                            }
                                        };

                                        rvGoods.setLayoutManager( gridLayoutManager );
                                        rvGoods.setAdapter( adapter1 );
                                        // Opens the commodity page for the tapped goods item,
                                        // passing its GoodsSeriesCode as the CategoryId extra
                                        // together with the store, owner and photo data saved from
                                        // the detail response.
                                        adapter1.setOnRecyclerViewItemClickListener( new BaseQuickRecycleAdapter.OnRecyclerViewItemClickListener() {
                                            @Override
                                            public void onItemClick( View view, int postion ) {
                                                Intent intent = new Intent( StoreDetailActivity.this, CommodityDetailActivity.class );
                                                intent.putExtra( "GoodsSeriesName", listgoods.get( postion ).getGoodsSeriesName() );//标题
                                                intent.putExtra( "type", "goods" );
                                                intent.putExtra( "CategoryId", listgoods.get( postion ).getGoodsSeriesCode() );//id
                                                intent.putExtra( "StoreId", storeid );//店铺id
                                                intent.putExtra( "getUserId", storeOwnerBean.getUserId() );//掌柜id
                                                intent.putExtra( "getMobileNumber", storeOwnerBean.getMobileNumber() );//掌柜手机号
                                                intent.putExtra( "title", title );//店铺名称
                                                intent.putExtra( "photo", photo );//头像
                                                startActivity( intent );
                                            }
                                        } );

                                    }
                                };
                                // The category rows use a vertical linear layout.
                                rvCategory.setLayoutManager( gridLayoutManager );
                                rvCategory.setAdapter( adapter );
                                adapter.setOnRecyclerViewItemClickListener( new BaseQuickRecycleAdapter.OnRecyclerViewItemClickListener() {
                                    @Override
                                    public void onItemClick( View view, int postion ) {
                                        // Storing the clicked id in CategoryId makes the rebind
                                        // after notifyDataSetChanged pick this row through the id
                                        // match branch and reload its goods; the goods grid is
                                        // laid out again once that rebind is done.
                                        slpostion = postion;
                                        CategoryId = list.get( postion ).getCategoryId();
                                        adapter.notifyDataSetChanged();
                                        // Posted so that the layout request runs after the current
                                        // message, when the rebind started by notifyDataSetChanged
                                        // has swapped in the new goods adapter.
                                        rvGoods.post( new Runnable() {
                                            @Override
                                            public void run() {
                                                rvGoods.requestLayout();
                                            }
                                        } );
                                    }
                                } );
                            } else {
                                // A non-zero ResultCode means no fields are filled; the server's
                                // message is shown instead.
                                toast( storeDetailBean.getResultInfo() );
                            }
                        } catch ( Exception e ) {
                            e.printStackTrace();
                        }
                        // Runs after both a completed fill and a caught exception, so the dialog
                        // does not stay on screen when the response fails to parse.
                        if ( hud != null && hud.isShowing() ) {
                            hud.dismiss();
                        }

                    }

                    @Override
                    public void onError( Response<String> response ) {
                        super.onError( response );
                        if ( hud != null && hud.isShowing() ) {
                            hud.dismiss();
                        }
                    }
                } );
    }
    /**
     * Share popup, kept as a field so that showShare and the cancel button can close it.
     */
    private PopupWindow sharepopupWindow;
    /**
     * 分享POP
     */
    private void SharePop() {
        View popview = LayoutInflater.from( this ).inflate( R.layout.pop_share_found, null );
        sharepopupWindow = PopupWindowFactory.getPopupWindow( popview, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT );
        sharepopupWindow.setAnimationStyle( R.style.mypopwindow_bottom_anim_style );
        sharepopupWindow.showAtLocation( popview, Gravity.BOTTOM, 0, 0 );
        RecyclerView share_rv = (RecyclerView) popview.findViewById( R.id.share_rv );
        TextView tv_cancle = (TextView) popview.findViewById( R.id.tv_cancle );
        List<String> list = new ArrayList<>();
        list.add( "微信好友" );
        list.add( "微信朋友圈" );
        list.add( "QQ好友" );
        list.add( "QQ空间" );
        share_rv.setLayoutManager( new GridLayoutManager( this, 4 ) );
        CommonAdapter<String> stringCommonAdapter = new CommonAdapter<String>( this, R.layout.share_item, list ) {
            @Override
            protected void convert( final ViewHolder holder, final String s, final int position ) {
                View convertView = holder.getConvertView();
                // Scales the item view with the auto-layout helper before it is shown.
                AutoUtils.autoSize( convertView );
                convertView.setOnClickListener( new View.OnClickListener() {
                    @Override
                    public void onClick( View v ) {
                        showShare( position );
                    }
                } );
                holder.setText( R.id.tv_share_name, s );
                // Icon chosen by position, so the label list and shareIcon must be the same
                // length.
                holder.setImageResource( R.id.img_share_icon, shareIcon[position] );
            }
        };
        share_rv.setAdapter( stringCommonAdapter );
        tv_cancle.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                if ( sharepopupWindow != null && sharepopupWindow.isShowing() ) {
                    sharepopupWindow.dismiss();
                }
            }
        } );
    }

    /**
     * Icons for the four share targets, in the same order as the labels in SharePop and the cases
     * in showShare.
     */
    int[] shareIcon = {R.drawable.wode_wechat, R.drawable.wode_pengyouquan, R.drawable.wode_qq, R.drawable.wode_kongjian};

    /**
     * Maps a grid position to a ShareSDK platform and opens OnekeyShare with the store link, a
     * title, the text "store name plus suffix" and an image address. A position outside 0 to 3
     * leaves platform null, so no platform is set on the share.
     */
    private void showShare( int postion ) {
        Platform platform = null;
        switch ( postion ) {
            case 0://微信好友
                platform = ShareSDK.getPlatform( Wechat.NAME );
                break;
            case 1://微信朋友圈
                platform = ShareSDK.getPlatform( WechatMoments.NAME );
                break;
            case 2://QQ好友
                platform = ShareSDK.getPlatform( QQ.NAME );
                break;
            case 3://QQ空间
                platform = ShareSDK.getPlatform( QZone.NAME );
                break;
        }
        OnekeyShare oks = new OnekeyShare();
        if ( platform != null ) {
            oks.setPlatform( platform.getName() );
        }
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        // title标题
        oks.setTitle( "示例商城" );
        // titleUrl 跳转链接
        oks.setTitleUrl( shareurl );
        // text是分享文本
        oks.setText( title + "店铺详情" );
        // 网络图片的url
        oks.setImageUrl( "https://img.store.example//images/icons/96.png" );
        // url 分享链接
        oks.setUrl( shareurl );
        // comment是对这条分享的评论
        oks.setComment( "" );
        oks.setSite( "ShareSDK" );
        oks.setSiteUrl( shareurl );
        // 启动分享GUI
        oks.show( this );

        // The share popup is closed once the share screen has been launched.
        if ( sharepopupWindow != null && sharepopupWindow.isShowing() ) {
            sharepopupWindow.dismiss();
        }
    }

    /**
     * 收藏
     */
    private void LoadCollectStore() {
        //加载
        if ( hud == null ) {
            hud = KProgressHUD.create( this )
                    .setLabel( "加载中" )
                    .setMaxProgress( 100 );
        }
        hud.show();
        Log.e( "=============","===========storeid"+storeid );
        JSONObject map = new JSONObject();
        try {
            map.put( "StoreId", storeid );
        } catch ( JSONException e ) {
            e.printStackTrace();
        }
        OkGo.<String>post( "https://api.store.example/app/collect/store" ).upJson( map )
                .execute( new MyStringCallBack( this ) {
                    @Override
                    public void onSuccess( Response<String> response ) {
                        super.onSuccess( response );
                        String res = response.body().toString();
                        Log.e( "=========", "==========res" + res );
                        try {
                            JSONObject jsonObject = new JSONObject( res );
                            int resultCode = jsonObject.getInt( "ResultCode" );
                            if ( resultCode == 0 ) {
                                JSONObject data = jsonObject.getJSONObject( "Data" );
                                // Replaces any RefNo from the detail response, since this record
                                // is the one to delete later.
                                RefNo = data.getString( "RefNo" );
                                toast( "已收藏" );
                                tvCollection.setText( "已收藏" );
                                iscollect = true;
                                tvCollection.setTextColor( getResources().getColor( R.color.red_app ) );
                                tvCollection.setBackground( getResources().getDrawable( R.drawable.bg_red_yuan ) );
                            }
                        } catch ( JSONException e ) {
                            e.printStackTrace();
                        }
                        if ( hud != null && hud.isShowing() ) {
                            hud.dismiss();
                        }
                    }

                    @Override
                    public void onError( Response<String> response ) {
                        super.onError( response );
                        if ( hud != null && hud.isShowing() ) {
                            hud.dismiss();
                        }
                    }
                } );
    }

    /**
     * 取消收藏
     */
    private void LoadCancleCollectStore() {
        //加载
        if ( hud == null ) {
            hud = KProgressHUD.create( this )
                    .setLabel( "加载中" )
                    .setMaxProgress( 100 );
        }
        hud.show();

        OkGo.<String>delete( "https://api.store.example/app/collect/store" )
                .params( "RefNo", RefNo )
                .execute( new MyStringCallBack( this ) {
                    @Override
                    public void onSuccess( Response<String> response ) {
                        super.onSuccess( response );
                        String res = response.body().toString();

                        try {
                            JSONObject jsonObject = new JSONObject( res );
                            int resultCode = jsonObject.getInt( "ResultCode" );
                            if ( resultCode == 0 ) {
                                iscollect = false;
                                toast( "取消成功" );
                                tvCollection.setText( "收藏" );
                                tvCollection.setTextColor( getResources().getColor( R.color.white ) );
                                tvCollection.setBackground( getResources().getDrawable( R.drawable.bg_red_all ) );
                            }
                        } catch ( JSONException e ) {
                            e.printStackTrace();
                        }
                        // The dialog is hidden after both a handled response and a caught parse
                        // failure.
                        if ( hud != null && hud.isShowing() ) {
                            hud.dismiss();
                        }
                    }

                    @Override
                    public void onError( Response<String> response ) {
                        // Errors only hide the dialog, so the button keeps its favorited state.
                        super.onError( response );
                        if ( hud != null && hud.isShowing() ) {
                            hud.dismiss();
                        }
                    }
                } );
    }
}
