/*
 * Stand-in for AutoLayout's AutoUtils, a library no registry serves: a small working replacement
 * with only autoSize(View). Sizes in a layout are taken as pixels of the design width that the
 * manifest's meta-data "design_width" gives, and scaled to the screen's width.
 */
package com.zhy.autolayout.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class AutoUtils {

    /**
     * Scales the layout width and height, margins, padding and text size of the view and of
     * every view under it.
     */
    public static void autoSize(View view) {
        // Every size here, heights included, is scaled by the screen width over design_width;
        // AutoLayout itself scales heights, by default, by the screen height over its
        // design_height meta-data.
        autoSize(view, (float) view.getResources().getDisplayMetrics().widthPixels / designWidth(view.getContext()));
    }

    // The scale is worked out once per call and handed down the view tree.
    private static void autoSize(View view, float scale) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp != null) {
            lp.width = scaled(lp.width, scale);
            lp.height = scaled(lp.height, scale);
            if (lp instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;
                mlp.setMargins(scaled(mlp.leftMargin, scale), scaled(mlp.topMargin, scale),
                        scaled(mlp.rightMargin, scale), scaled(mlp.bottomMargin, scale));
            }
            view.setLayoutParams(lp);
        }
        view.setPadding(scaled(view.getPaddingLeft(), scale), scaled(view.getPaddingTop(), scale),
                scaled(view.getPaddingRight(), scale), scaled(view.getPaddingBottom(), scale));
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, tv.getTextSize() * scale);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                autoSize(group.getChildAt(i), scale);
            }
        }
    }

    // MATCH_PARENT and WRAP_CONTENT are negative and stay as they are.
    private static int scaled(int size, float scale) {
        return size > 0 ? Math.round(size * scale) : size;
    }

    private static int designWidth(Context context) {
        try {
            return context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA)
                    .metaData.getInt("design_width");
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException("design_width meta-data is missing", e);
        }
    }
}
