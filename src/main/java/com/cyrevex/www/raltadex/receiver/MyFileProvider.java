/*
 * Subclass of FileProvider that adds no behaviour of its own.
 */
package com.cyrevex.www.raltadex.receiver;

import android.support.v4.content.FileProvider;

public class MyFileProvider extends FileProvider {
    // 继承 FileProvider，空实现
}
