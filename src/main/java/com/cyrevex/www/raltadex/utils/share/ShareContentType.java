package com.cyrevex.www.raltadex.utils.share;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 分享内容的 MIME type
 */
@Retention(RetentionPolicy.SOURCE)
public @interface ShareContentType {
    String TEXT = "text/plain";  // 纯文本
    String IMAGE = "image/*";  // 图片
    String AUDIO = "audio/*";  // 音频
    String VIDEO = "video/*";  // 视频
    String FILE = "*/*";  // 文件
}
