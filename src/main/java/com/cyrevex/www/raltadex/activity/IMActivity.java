package com.cyrevex.www.raltadex.activity;

import android.net.Uri;
import android.support.v7.app.AppCompatDialog;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.jiguang.imui.chatinput.ChatInputView;
import cn.jiguang.imui.messages.MessageList;
import cn.jiguang.imui.messages.MsgListAdapter;

import com.allen.apputils.AppManger;
import com.jph.takephoto.app.TakePhoto;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.model.MyMessage;
import com.cyrevex.www.raltadex.model.ShoppingCartModel;
import com.cyrevex.www.raltadex.view.ChatView;
import com.cyrevex.www.raltadex.view.DropMenu;

import java.io.File;
import java.util.ArrayList;

/**
 * 在线客服
 */
public class IMActivity {

    @BindView(R.id.title_container)
    RelativeLayout titleContainer;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.tv_create_order)
    TextView tvCreateOrder;
    @BindView(R.id.img_back)
    RelativeLayout imgBack;
    @BindView(R.id.msg_list)
    MessageList msgList;
    @BindView(R.id.chat_input)
    ChatInputView chatInput;
    @BindView(R.id.chat_view)
    ChatView mChatView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.iv_xiala)
    ImageView ivXiala;
    private String userId;
    private MyMessage voiceMessage;
    private ChatInputView chatInputView;
    private InputMethodManager mImm;
    private Window mWindow;
    PopupWindow popupWindow;
    /**
     * Request codes 1–3 tell apart results from voice recording, camera and photo picking. They
     * must stay distinct from each other and from IM_REQUEST_CODE (123).
     */
    private final int RC_RECORD_VOICE = 0x0001;
    private final int RC_CAMERA = 0x0002;
    private final int RC_PHOTO = 0x0003;
    private DropMenu dropMenu;
    private AppManger appManager;
    private String orderData;
    private String userIcon;
    private String userNickName;
    private String userRealName;
    private MsgListAdapter<MyMessage> mAdapter;
    private Uri imageUri;
    private File file;
    private TakePhoto takePhoto;

    private AppCompatDialog sendFileDialog;  //发送文件
    /**
     * Values 4–6 do not overlap the request codes 1–3.
     */
    private final int TYPE_IMAGE = 0x004;     //图片类型
    private final int TYPE_VOICE = 0x005;     //语音类型
    private final int TYPE_VIDEO = 0x006;     //视频类型

    public static final String CHAT_ROOM_ID = "chat_room_id";

    public static final int IM_REQUEST_CODE = 123;
    //传参
    public static final String IM_INFO = "im_ifo";
    private String userPhone;
    private String userType;
    private MyMessage messagexieyi;

    /**
     * Starts as an empty list, never null, so it can be read before anything is added.
     */
    private ArrayList<ShoppingCartModel.DataBean> dataList = new ArrayList<>();
    private int totalNumber = 0;
    private String mtotalPrice = "";
    /**
     * Kept as a string flag, starting at "0".
     */
    private String IsIncludeTax = "0";
    private String json = "";
    private String InsurdAmount = "";
}
