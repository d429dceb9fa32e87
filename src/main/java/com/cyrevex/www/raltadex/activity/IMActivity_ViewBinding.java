/*
 * Binds IMActivity's chat-screen views to the activity's fields: the title bar, message list, chat
 * input, chat view, refresh layout and the rest, all found under the given source view. There is
 * only the two-argument constructor and no click listener is set, so the caller supplies the
 * source view and unbind() only has fields to null.
 */
package com.cyrevex.www.raltadex.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jiguang.imui.chatinput.ChatInputView;
import cn.jiguang.imui.messages.MessageList;
import com.cyrevex.www.raltadex.R;
import com.cyrevex.www.raltadex.view.ChatView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the view fields of IMActivity to the views under the given source. unbind() clears them
 * again and throws when called a second time.
 */
public class IMActivity_ViewBinding implements Unbinder {
  private IMActivity target;

  @UiThread
  public IMActivity_ViewBinding(IMActivity target, View source) {
    this.target = target;

    target.titleContainer = Utils.findRequiredViewAsType(source, R.id.title_container, "field 'titleContainer'", RelativeLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.tvCreateOrder = Utils.findRequiredViewAsType(source, R.id.tv_create_order, "field 'tvCreateOrder'", TextView.class);
    // img_back is bound as a RelativeLayout here, so the layout must put that id on a
    // RelativeLayout or the type check inside findRequiredViewAsType throws IllegalStateException.
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", RelativeLayout.class);
    target.msgList = Utils.findRequiredViewAsType(source, R.id.msg_list, "field 'msgList'", MessageList.class);
    target.chatInput = Utils.findRequiredViewAsType(source, R.id.chat_input, "field 'chatInput'", ChatInputView.class);
    target.mChatView = Utils.findRequiredViewAsType(source, R.id.chat_view, "field 'mChatView'", ChatView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.ivXiala = Utils.findRequiredViewAsType(source, R.id.iv_xiala, "field 'ivXiala'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IMActivity target = this.target;
    // This null check makes unbind() one-shot, since target is cleared right after it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleContainer = null;
    target.titleTv = null;
    target.tvCreateOrder = null;
    target.imgBack = null;
    target.msgList = null;
    target.chatInput = null;
    target.mChatView = null;
    target.refreshLayout = null;
    target.ivXiala = null;
  }
}
