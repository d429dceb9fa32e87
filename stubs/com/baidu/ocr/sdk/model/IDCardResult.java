// Local stand-in for the Baidu OCR SDK 1.x's com.baidu.ocr.sdk.model.IDCardResult (library not served).
package com.baidu.ocr.sdk.model;

/**
 * The fields recognized on an ID card.
 */
public class IDCardResult {
    private final Word name;
    private final Word idNumber;

    public IDCardResult(Word name, Word idNumber) {
        this.name = name;
        this.idNumber = idNumber;
    }

    public Word getName() {
        return name;
    }

    public Word getIdNumber() {
        return idNumber;
    }
}
