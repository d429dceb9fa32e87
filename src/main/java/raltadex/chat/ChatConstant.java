/*
 * String constants, each naming a chat operation described by its comment: listing online users
 * for customer service, fetching message records, and requesting, accepting and closing service.
 */
package raltadex.chat;

public interface ChatConstant {
    // 客服查看所有在线服务用户
    String CHAT_CUSTOMER_LIST = "ChatroomCustomerList";

    // 获取消息记录
    String CHAT_MESSAGE_LIST = "MessageList";

    // 根据messageid获取最大消息记录
    String CHAT_MESSAGE_MAX_ID = "UserMessageList";

    // 用户申请客服
    String CHAT_REQUEST_SERVICE = "RequestService";

    // 客服接单
    String CHAT_SERVICE_ACCEPT = "CustomerAcceptService";

    // 客服结束聊天
    String CHAT_CLOSED_SERVER = "CustomerClosedService";

    // 用户申请店铺客服
    String REQUEST_STORE_SERVICE = "RequestStoreService";

}
