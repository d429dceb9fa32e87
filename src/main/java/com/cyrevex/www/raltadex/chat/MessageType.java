/*
 * Enumerates exactly two kinds of value: MESSAGE and EVENT.
 */
package com.cyrevex.www.raltadex.chat;

public enum  MessageType {
    MESSAGE, EVENT
}
