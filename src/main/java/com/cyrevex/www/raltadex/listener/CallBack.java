/*
 * Callback pair reporting a MyMessage as either succeeded or failed.
 */
package com.cyrevex.www.raltadex.listener;

import com.cyrevex.www.raltadex.model.MyMessage;

public interface CallBack {
    void success(MyMessage myMessage);

    void failed(MyMessage myMessage);
}
