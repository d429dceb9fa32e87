/*
 * Holds one state for StateButton, made of a drawable resource id, a tag string and a color
 * resource id. StateButton.showState passes the drawable to its icon and resolves the color
 * through ContextCompat for its text, and StateButton.getTag returns the tag of the state on show.
 */
package com.cyrevex.www.raltadex.view;

public class IStateWarpper {
    private int drawableRes;
    private String tag;
    private int color;

    public IStateWarpper(int drawableRes, String tag, int color) {
        this.drawableRes = drawableRes;
        this.tag = tag;
        this.color = color;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    /**
     * Leaves drawableRes and color at 0, and StateButton.showState still passes both on unchanged.
     */
    public IStateWarpper(String tag) {
        this.tag = tag;
    }

    public IStateWarpper(int drawableRes, String tag) {
        this.drawableRes = drawableRes;
        this.tag = tag;
    }

    public int getDrawableRes() {
        return drawableRes;
    }

    public void setDrawableRes(int drawableRes) {
        this.drawableRes = drawableRes;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
