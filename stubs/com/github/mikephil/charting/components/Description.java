/*
 * Stand-in for the MPAndroidChart chart library (com.github.mikephil.charting), which no reachable
 * registry serves: a small working replacement with only what this app calls.
 */
package com.github.mikephil.charting.components;

/** The text a chart draws in its lower right corner. */
public class Description {
    /**
     * Starts empty here, while the library's default text is "Description Label".
     */
    private String text = "";
    private boolean enabled = true;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
