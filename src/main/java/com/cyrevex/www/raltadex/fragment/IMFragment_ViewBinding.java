/*
 * Connects an IMFragment to seven views of its layout: a title bar, the message list, the chat
 * input and a chat view. The constructor assigns each required view to a fragment field and throws
 * if one is absent. unbind nulls all seven fields and no listeners are involved, so it must be
 * called exactly once.
 */
package com.cyrevex.www.raltadex.fragment;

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

public class IMFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the check in unbind relies on this.
   */
  private IMFragment target;

  /**
   * Each lookup is typed, so a view of another class fails here rather than at first use.
   */
  @UiThread
  public IMFragment_ViewBinding(IMFragment target, View source) {
    this.target = target;

    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.tvCreateOrder = Utils.findRequiredViewAsType(source, R.id.tv_create_order, "field 'tvCreateOrder'", TextView.class);
    target.titleContainer = Utils.findRequiredViewAsType(source, R.id.title_container, "field 'titleContainer'", RelativeLayout.class);
    target.msgList = Utils.findRequiredViewAsType(source, R.id.msg_list, "field 'msgList'", MessageList.class);
    target.chatInput = Utils.findRequiredViewAsType(source, R.id.chat_input, "field 'chatInput'", ChatInputView.class);
    target.chatView = Utils.findRequiredViewAsType(source, R.id.chat_view, "field 'chatView'", ChatView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IMFragment target = this.target;
    // Guards against a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.titleTv = null;
    target.tvCreateOrder = null;
    target.titleContainer = null;
    target.msgList = null;
    target.chatInput = null;
    target.chatView = null;
  }
}
