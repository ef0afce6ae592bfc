package com.valtevia.gogglesphotoframes.utils;

import android.content.res.Resources;
import android.graphics.Typeface;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lists the fonts under assets/fonts and loads each one once. A path that names no listed font,
 * such as "" (HelperClass.TextSelectedFont's start value), gives the default typeface.
 */
public class FontProvider {

    private static final String FONTS_FOLDER = "fonts";
    private final Resources resources;
    private final Map<String, Typeface> typefaces = new HashMap<String, Typeface>();

    public FontProvider(Resources resources) {
        this.resources = resources;
    }

    /**
     * Asset paths such as "fonts/DejaVuSerif-Italic.ttf", ready for getTypeface.
     */
    public List<String> getFontNames() {
        List<String> names = new ArrayList<String>();
        try {
            for (String name : resources.getAssets().list(FONTS_FOLDER)) {
                if (name.endsWith(".ttf") || name.endsWith(".otf")) {
                    names.add(FONTS_FOLDER + "/" + name);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return names;
    }

    public Typeface getTypeface(String path) {
        Typeface typeface = typefaces.get(path);
        if (typeface == null) {
            typeface = getFontNames().contains(path)
                    ? Typeface.createFromAsset(resources.getAssets(), path) : Typeface.DEFAULT;
            typefaces.put(path, typeface);
        }
        return typeface;
    }
}
