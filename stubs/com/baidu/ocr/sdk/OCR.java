// Local stand-in for the Baidu OCR SDK 1.x (com.baidu.ocr.sdk.OCR), which no registry serves. The
// recognition service is not rebuilt here.
package com.baidu.ocr.sdk;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;

/**
 * The OCR service. Recognition is not available here: every request is answered with onError.
 */
public class OCR {
    private static final OCR INSTANCE = new OCR();

    private OCR() {
    }

    public static OCR getInstance() {
        return INSTANCE;
    }

    public void recognizeIDCard(IDCardParams params, OnResultListener<IDCardResult> listener) {
        listener.onError(new OCRError("身份证识别服务不可用"));
    }
}
