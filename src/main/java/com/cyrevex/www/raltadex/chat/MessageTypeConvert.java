/*
 * Declares MessageTypeConvert as a public class with no members.
 */
package com.cyrevex.www.raltadex.chat;

public class MessageTypeConvert {
}
