// Stand-in for FolioReader's reader settings (com.folioreader.Config).
package com.folioreader;

public class Config {
    public enum AllowedDirection { ONLY_VERTICAL, ONLY_HORIZONTAL, VERTICAL_AND_HORIZONTAL }

    AllowedDirection allowedDirection = AllowedDirection.VERTICAL_AND_HORIZONTAL;
    int themeColorRes;
    boolean showTts = true;

    public Config setAllowedDirection(AllowedDirection allowedDirection) {
        this.allowedDirection = allowedDirection;
        return this;
    }

    public Config setThemeColorRes(int themeColorRes) {
        this.themeColorRes = themeColorRes;
        return this;
    }

    public Config setShowTts(boolean showTts) {
        this.showTts = showTts;
        return this;
    }
}
