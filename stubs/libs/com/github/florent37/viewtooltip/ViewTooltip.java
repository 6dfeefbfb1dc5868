// Stand-in for ViewTooltip (com.github.florent37:viewtooltip), which the Maven registry here does
// not serve. The builder keeps the tooltip's settings for a view; the app only configures
// tooltips and closes them (nothing calls show()), so no popup is ever put on screen and close()
// has nothing to hide.
package com.github.florent37.viewtooltip;

import android.view.View;

import androidx.fragment.app.Fragment;

public class ViewTooltip {

    public enum Position {
        LEFT,
        RIGHT,
        TOP,
        BOTTOM
    }

    private final Fragment fragment;
    private final View view;
    private Position position = Position.TOP;
    private CharSequence text;
    private int textColor;
    private int color;
    private int corner;
    private int arrowWidth;
    private int arrowHeight;
    private int distanceWithView;
    private boolean autoHide = true;
    private long durationMillis;

    private ViewTooltip(Fragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    /** A tooltip for view, shown inside fragment. */
    public static ViewTooltip on(Fragment fragment, View view) {
        return new ViewTooltip(fragment, view);
    }

    public ViewTooltip position(Position position) {
        this.position = position;
        return this;
    }

    public ViewTooltip text(String text) {
        this.text = text;
        return this;
    }

    public ViewTooltip textColor(int textColor) {
        this.textColor = textColor;
        return this;
    }

    /** Background colour. */
    public ViewTooltip color(int color) {
        this.color = color;
        return this;
    }

    /** Corner radius in px. */
    public ViewTooltip corner(int corner) {
        this.corner = corner;
        return this;
    }

    public ViewTooltip arrowWidth(int arrowWidth) {
        this.arrowWidth = arrowWidth;
        return this;
    }

    public ViewTooltip arrowHeight(int arrowHeight) {
        this.arrowHeight = arrowHeight;
        return this;
    }

    /** Gap between the view and the tooltip in px. */
    public ViewTooltip distanceWithView(int distance) {
        this.distanceWithView = distance;
        return this;
    }

    /** With autoHide the tooltip hides itself after durationMillis. */
    public ViewTooltip autoHide(boolean autoHide, long durationMillis) {
        this.autoHide = autoHide;
        this.durationMillis = durationMillis;
        return this;
    }

    /** Hides the tooltip; this stand-in never shows one, so there is nothing to remove. */
    public void close() {
    }
}
