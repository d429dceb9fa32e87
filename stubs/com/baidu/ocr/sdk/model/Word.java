// Local stand-in for the Baidu OCR SDK 1.x's com.baidu.ocr.sdk.model.Word (library not served).
package com.baidu.ocr.sdk.model;

/**
 * One recognized field; toString gives its text.
 */
public class Word {
    private final String words;

    public Word(String words) {
        this.words = words;
    }

    @Override
    public String toString() {
        return words;
    }
}
