/*
 * Subclasses show and hide waitingBox around their requests. waitingBox must be assigned before
 * either method is called, and GONE also gives its layout space back.
 */
package com.elvorio.wsy;

import android.view.View;
import android.widget.RelativeLayout;

/**
 * A screen with a waiting view that covers it while a request is out.
 */
public abstract class UIBaseActivity extends MyBaseActivity {

    protected RelativeLayout waitingBox;

    public void showWaitingView() {
        waitingBox.setVisibility(View.VISIBLE);
    }

    public void hideWaitingView() {
        waitingBox.setVisibility(View.GONE);
    }
}
