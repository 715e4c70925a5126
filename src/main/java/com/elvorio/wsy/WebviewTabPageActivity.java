package com.elvorio.wsy;

/**
 * The web page for the shop's own links; it is webviewActivity's page under its own name.
 */
public class WebviewTabPageActivity extends webviewActivity {
}
