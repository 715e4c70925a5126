/*
 * Base activity for the app's screens. onCreate points mContext at the screen, configures the
 * Universal Image Loader singleton the first time any screen is created, and stores the current
 * display width in myglobal.SCR_WIDTH. onDestroy clears mContext again. Subclasses must supply
 * onClick, since the class declares View.OnClickListener without implementing it.
 */
package com.elvorio.wsy;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Base of the app's screens: mContext is set while the screen lives, and images are shown
 * through Universal Image Loader, set up once on the first screen.
 */
public abstract class MyBaseActivity extends Activity implements View.OnClickListener {

    /**
     * Non-null only between onCreate and onDestroy; code that runs after the screen is destroyed
     * sees null here.
     */
    protected Context mContext;

    // Portraits and banners are loaded alike: kept in memory once shown.
    protected final DisplayImageOptions optionsPortrait = new DisplayImageOptions.Builder().cacheInMemory(true).build();
    /**
     * Same object as optionsPortrait, so both fields always share one set of options.
     */
    protected final DisplayImageOptions optionsBanner = optionsPortrait;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;

        // The loader is a process-wide singleton, so only the first screen configures it.
        // getApplicationContext keeps the loader from holding on to an activity.
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(getApplicationContext()));
        }
        myglobal.SCR_WIDTH = getResources().getDisplayMetrics().widthPixels;
    }

    @Override
    protected void onDestroy() {
        mContext = null;
        super.onDestroy();
    }

    /**
     * Loads the URL's image and shows it in the view. type tells a portrait (0) from other
     * images (1); the options say how the image is kept.
     */
    public void showImageByLoader(String url, ImageView view, DisplayImageOptions options, int type) {
        ImageLoader.getInstance().displayImage(url, view, options);
    }
}
