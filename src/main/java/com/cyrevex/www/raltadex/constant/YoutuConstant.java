/*
 * Groups the app, secret and default user identifiers for the Youtu service.
 */
package com.cyrevex.www.raltadex.constant;

public interface YoutuConstant {
    String AppID = "YOUR_APP_ID";
    String SecretID = "YOUR_SECRET_ID";
    String SecretKey = "YOUR_SECRET_KEY";
    //腾讯有图的默认id
    String USER_ID = "YOUR_USER_ID";
}
