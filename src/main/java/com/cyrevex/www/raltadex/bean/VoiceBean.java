/*
 * Holds a voice string and its duration as an int, which is 0 until set; neither value is checked.
 */
package com.cyrevex.www.raltadex.bean;

public class VoiceBean {
    private String Voice;
    private int VoiceDuration;

    public String getVoice() {
        return Voice;
    }

    public void setVoice(String Voice) {
        this.Voice = Voice;
    }

    public int getVoiceDuration() {
        return VoiceDuration;
    }

    public void setVoiceDuration(int VoiceDuration) {
        this.VoiceDuration = VoiceDuration;
    }
}
