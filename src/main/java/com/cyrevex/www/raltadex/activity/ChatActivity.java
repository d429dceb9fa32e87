/*
 * Declares ChatActivity as an empty class with no members.
 */
package com.cyrevex.www.raltadex.activity;

public class ChatActivity{}
