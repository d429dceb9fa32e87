// Local stand-in for the Baidu OCR SDK 1.x's com.baidu.ocr.sdk.model.IDCardParams (library not served).
package com.baidu.ocr.sdk.model;

import java.io.File;

/**
 * An ID card recognition request: the picture, which side of the card it shows, whether to detect
 * its direction, and the JPEG quality to send it with.
 */
public class IDCardParams {
    public static final String ID_CARD_SIDE_FRONT = "front";
    public static final String ID_CARD_SIDE_BACK = "back";

    private File imageFile;
    private String idCardSide;
    private boolean detectDirection;
    private int imageQuality;

    public void setImageFile(File imageFile) {
        this.imageFile = imageFile;
    }

    public void setIdCardSide(String idCardSide) {
        this.idCardSide = idCardSide;
    }

    public void setDetectDirection(boolean detectDirection) {
        this.detectDirection = detectDirection;
    }

    public void setImageQuality(int imageQuality) {
        this.imageQuality = imageQuality;
    }

    public File getImageFile() {
        return imageFile;
    }

    public String getIdCardSide() {
        return idCardSide;
    }

    public boolean isDetectDirection() {
        return detectDirection;
    }

    public int getImageQuality() {
        return imageQuality;
    }
}
