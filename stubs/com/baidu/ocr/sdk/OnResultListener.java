// Local stand-in for the Baidu OCR SDK 1.x's com.baidu.ocr.sdk.OnResultListener (library not served).
package com.baidu.ocr.sdk;

import com.baidu.ocr.sdk.exception.OCRError;

/**
 * Told the result of one OCR request, or why it failed.
 */
public interface OnResultListener<T> {
    void onResult(T result);

    void onError(OCRError error);
}
