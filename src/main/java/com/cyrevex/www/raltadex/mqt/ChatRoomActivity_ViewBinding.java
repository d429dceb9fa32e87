/*
 * Connects ChatRoomActivity's view fields to the views in its layout and routes clicks on seven of
 * them to the activity's single onViewClicked. The constructor looks up each view by id under a
 * root view, casts it to the field's type and assigns it, failing at once if a required view is
 * missing or of the wrong type. It also keeps the seven clickable views here. unbind reverses this
 * once: it nulls the activity's fields, removes the click listeners and rejects a second call.
 */
package com.cyrevex.www.raltadex.mqt;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jiguang.imui.chatinput.ChatInputView;
import cn.jiguang.imui.messages.MessageList;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.view.ChatView;

public class ChatRoomActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled; it is set to null by unbind, which is how a repeated
     * unbind is detected.
     */
    private ChatRoomActivity target;

    /**
     * These views are held only so unbind can detach their click listeners, because the activity's
     * own view fields are nulled before that step.
     */
    private View viewCbEdit;
    private View viewCbCheckAll;
    private View viewBtnClassify;
    private View viewImgBack;
    private View viewTitleTv;
    private View viewIvXiala;
    private View viewIvCar;

    @UiThread
    public ChatRoomActivity_ViewBinding(ChatRoomActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChatRoomActivity_ViewBinding(final ChatRoomActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws IllegalStateException naming the field when the id has no
        // view under source, and the class argument makes a view of another type fail here rather
        // than reach the field.
        target.msgList = Utils.findRequiredViewAsType(source, R.id.msg_list, "field 'msgList'", MessageList.class);
        target.chatInput = Utils.findRequiredViewAsType(source, R.id.chat_input, "field 'chatInput'", ChatInputView.class);
        target.chatview = Utils.findRequiredViewAsType(source, R.id.chat_view, "field 'chatview'", ChatView.class);
        // Clickable views are found first as a plain View and then cast, so the same object both
        // fills the field and receives the listener; the description names the method too, so a
        // missing view reports both uses.
        view = Utils.findRequiredView(source, R.id.cb_edit, "field 'cbEdit' and method 'onViewClicked'");
        target.cbEdit = Utils.castView(view, R.id.cb_edit, "field 'cbEdit'", CheckBox.class);
        viewCbEdit = view;
        // DebouncingOnClickListener drops a click that arrives before the reset it posts after the
        // previous click, so a rapid double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every clickable view calls the same method with itself as the argument, so
                // onViewClicked has to tell them apart by v.getId().
                target.onViewClicked(v);
            }
        });
        target.rlClassify = Utils.findRequiredViewAsType(source, R.id.rl_classify, "field 'rlClassify'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.cb_check_all, "field 'cbCheckAll' and method 'onViewClicked'");
        target.cbCheckAll = Utils.castView(view, R.id.cb_check_all, "field 'cbCheckAll'", CheckBox.class);
        viewCbCheckAll = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_classify, "field 'btnClassify' and method 'onViewClicked'");
        target.btnClassify = Utils.castView(view, R.id.btn_classify, "field 'btnClassify'", Button.class);
        viewBtnClassify = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
        target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
        viewImgBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.title_tv, "field 'titleTv' and method 'onViewClicked'");
        target.titleTv = Utils.castView(view, R.id.title_tv, "field 'titleTv'", TextView.class);
        viewTitleTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_xiala, "field 'ivXiala' and method 'onViewClicked'");
        target.ivXiala = Utils.castView(view, R.id.iv_xiala, "field 'ivXiala'", ImageView.class);
        viewIvXiala = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_car, "field 'ivCar' and method 'onViewClicked'");
        target.ivCar = Utils.castView(view, R.id.iv_car, "field 'ivCar'", ImageView.class);
        viewIvCar = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SmartRefreshLayout.class);
        target.titleContainer = Utils.findRequiredViewAsType(source, R.id.title_container, "field 'titleContainer'", RelativeLayout.class);
        target.tvWorktime = Utils.findRequiredViewAsType(source, R.id.tv_worktime, "field 'tvWorktime'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChatRoomActivity target = this.target;
        // A second unbind finds target already null and throws instead of running the clearing
        // steps again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so this binding stops referring to the activity before any field is
        // touched.
        this.target = null;

        target.msgList = null;
        target.chatInput = null;
        target.chatview = null;
        target.cbEdit = null;
        target.rlClassify = null;
        target.cbCheckAll = null;
        target.btnClassify = null;
        target.imgBack = null;
        target.titleTv = null;
        target.ivXiala = null;
        target.ivCar = null;
        target.refresh_layout = null;
        target.titleContainer = null;
        target.tvWorktime = null;

        // Each anonymous listener captures target, so removing them drops those remaining
        // references to the activity from the views.
        viewCbEdit.setOnClickListener(null);
        viewCbEdit = null;
        viewCbCheckAll.setOnClickListener(null);
        viewCbCheckAll = null;
        viewBtnClassify.setOnClickListener(null);
        viewBtnClassify = null;
        viewImgBack.setOnClickListener(null);
        viewImgBack = null;
        viewTitleTv.setOnClickListener(null);
        viewTitleTv = null;
        viewIvXiala.setOnClickListener(null);
        viewIvXiala = null;
        viewIvCar.setOnClickListener(null);
        viewIvCar = null;
    }
}
