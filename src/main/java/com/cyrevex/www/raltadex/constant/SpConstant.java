/*
 * Holds the SharedPreferences file name SP_NAME and the key strings used to read and write entries
 * in that file. Fields of an interface are implicitly public, static and final, so callers use
 * them as SpConstant.KEY with no instance. Only the string values reach storage. A constant can be
 * renamed freely, but changing a value cuts the key off from anything already saved under the old
 * text.
 */
package com.cyrevex.www.raltadex.constant;

/**
 * 存放在SharedPreferences中的值
 */

public interface SpConstant {

    /*SP基本配置*/
    String SP_NAME = "user";

    /*用户基本信息*/
    String USER_ICON_STAMP = "user_icon_stamp";
    String USER_NICKNAME = "user_nickname";
    String TOKEN = "access_token";
    String REFRESH_TOKEN = "refresh_token";
    String OPENID = "openid";
    String IS_CONFIRM = "is_confirm";
    String IS_START = "is_start";
    String IS_VIP = "isvip";
    String AGENTSTATE = "agentState";
    String IS_AGENT = "isagent";
    String VIP_ZK = "vip_zk";
    String USER_TELCELL = "user_tel_cell";
    String IS_GET_VIP = "is_get_vip";
    String USERIDENTITY = "userIdentity";
    String IS_AUTH = "is_auth";
    String IS_PAY = "is_pay";
    /**
     * The stored key is TotalCashIn, not the constant's name; only this string has to match
     * entries that are already saved.
     */
    String ALL_PRICE = "TotalCashIn";
    String IS_LOGIN = "is_login";
    String APPLYTIME = "applytime";
    String FAILURE_WHY = "failure_why";
    /**
     * Keys are case-sensitive, so mixed-case values such as IsStandard and lower-case ones such as
     * is_store always name different entries.
     */
    String IS_STANDARD = "IsStandard";
    String USER_AUTHENTICATION_STATE = "user_authentication_state";
    String VIP_COUNT = "vip_count";
    String EDIT_WHEN = "edit_When";
    String UNREAD_MSG = "unread_message";
    /**
     * Holds the same string as UNREAD_MSG, so both constants address one stored entry, and writing
     * through either overwrites the other.
     */
    String UNREAD_TEAM_MESSAGE = "unread_message";
    String ORDER_TISHI = "ordertishi";
    String LAST_ID = "last_id";
    String CATEGORY_AID = "category_aid";
    String CATEGORYBID = "CategoryBId";
    String STORE_ID = "store_id";
    String VIP_BEAN = "vip_bean";
    String NEW_VIP_BEAN = "new_vip_bean";
    String SHOPPING_CART_COUNT = "user_shopping_cart_count";
    String USER_NAME = "user_name";
    String USER_ID = "user_id";
    String AGENT_USER_ID = "agent_user_id";
    String IS_FOOD_ZK = "is_food_zk";
    String IS_INDUSTRIAL_ZK = "is_industrial_zk";

    /*创业金-食品*/
    String FOOD_STORE_ID = "food_store_id";
    String FOOD_NAME_ID = "food_name_id";
    String FOOD_CATEGORY_ID ="food_category_id";

    /*创业金-工业*/
    String INDUSTRIAL_STORE_ID = "industrial_store_id";
    String INDUSTRIAL_NAME_ID = "industrial_name_id";
    String INDUSTRIAL_CATEGORY_ID ="industrial_category_id";

    /**
     * Keep the key text exactly as written; any change to its spelling stops reads of values
     * stored under it.
     */
    String USER_SESSION = "user_seesion";



    /*创业金申请*/
    String IS_STORE = "is_store";
    String BUSINESS_CATEGORY = "business_category";
    String BUSINESS_CATEGORY_NAME = "business_category_name";

    String SELECTED_ITEM = "selected_item";
    String NO_READ_COUNT = "no_read_count";
    String LAST_CONSULT_DATE = "last_consult_date";
    String END_AT = "end_at";
    String END_MESSAGE = "end_message";

    //历史纪录
    String SEARCH_HISTORY = "search_history";
    String SEARCH_ORDER_HISTORY = "search_order_history";

    String C_TYPE = "c_type";

    String BINDSTATE = "BindState";
    String USER_TYPE = "user_type";
    String USER_ICON = "user_icon";
    String USER_PHONE = "user_phone";
    String USER_PWD = "user_pwd";
    String USER_STATE = "user_state";
    String USER_SEX = "user_sex";
    String USER_PROVINCE = "user_province";
    String USER_CITY = "user_city";
    String USER_REALNAME = "user_realName";
    String USER_RAWCARD_URL = "user_rawcard_url";
    String USER_IDCARD_NUMBER = "user_idcard_number";
    String USER_COMPANY = "user_company";
    String USER_DEPARTMENT = "user_department";
    String USER_TELWORK = "user_tel_work";
    String USER_ADDRESS = "user_address";
    String USER_TITLE = "user_title";
    String USER_EMAIL = "user_email";
    String USER_CARD_URL = "user_card_url";

    //enterprise consultant
    String CB_CATEGORYBID = "cb_CategoryBId";
    String CB_CATEGORYCID = "cb_CategoryCId";
    String CB_CATEGORYBNAME = "cb_CategoryName";
    String PRIZE_STATE = "prize_state";
    String IS_RELOAD = "is_reload";

}
