/*
 * Declares the two sides of the chat room's contract. IMListener holds actions the chat screen
 * asks for, from file loading and photo picking to sending a MyMessage; IMView holds the callbacks
 * that push results back, such as paged message lists, status changes and consult text.
 */
package com.cyrevex.www.raltadex.mqt;

import cn.jiguang.imui.commons.FileLoader;
import cn.jiguang.imui.commons.models.IMessage;

import com.cyrevex.www.raltadex.model.MyMessage;

import java.util.List;

public class ChatRoomContract {
    public interface IMListener{
        public void loadFile(String url, FileLoader.CallBack callBack);
        public void startTakePhoto();
        public void startTakeGallery();
        public void loadConsultData();
        public void sendMessage(MyMessage message);
    }

    public interface IMView{
        public void loadNextPage(List<MyMessage> dbList, long downloadId);
        public void updateMessageStatus(MyMessage message, IMessage.MessageStatus status);
        public void setDBListData(List<MyMessage> dbList);
        public void addListStart(MyMessage newMessage);
        public void setConsultData(String data);
    }
}
