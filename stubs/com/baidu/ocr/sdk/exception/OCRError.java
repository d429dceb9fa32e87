// Local stand-in for the Baidu OCR SDK 1.x's com.baidu.ocr.sdk.exception.OCRError (library not served).
package com.baidu.ocr.sdk.exception;

/**
 * Why an OCR request failed.
 */
public class OCRError extends Exception {

    public OCRError(String message) {
        super(message);
    }
}
