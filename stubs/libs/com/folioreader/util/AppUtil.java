// Stand-in for FolioReader's helpers (com.folioreader.util.AppUtil): the reader settings last given to FolioReader.setConfig, kept in SharedPreferences.
package com.folioreader.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.folioreader.Config;

public class AppUtil {
    private static final String PREFS = "folioreader_config";

    public static Config getSavedConfig(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (!prefs.contains("direction"))
            return null;
        return new Config().setAllowedDirection(Config.AllowedDirection.valueOf(prefs.getString("direction", null)))
                .setThemeColorRes(prefs.getInt("theme_color_res", 0))
                .setShowTts(prefs.getBoolean("show_tts", true));
    }

    public static void saveConfig(Context context, Config.AllowedDirection direction, int themeColorRes, boolean showTts) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString("direction", direction.name())
                .putInt("theme_color_res", themeColorRes).putBoolean("show_tts", showTts).apply();
    }
}
