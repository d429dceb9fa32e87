/*
 * Defines only a public log tag and an empty constructor.
 */
package com.cyrevex.www.raltadex.receiver;

public class AliYunPushReceiver {
  public static final String TAG = "AliYunPushReceiver";

  public AliYunPushReceiver() {
  }
}
