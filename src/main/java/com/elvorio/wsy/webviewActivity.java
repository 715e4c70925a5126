/*
 * Shows one web page. onCreate sets the layout, wires btnBack to this activity's onClick, and
 * loads the URL from the WEB_LOAD_URL extra into the WebView; pressing back finishes the screen.
 */
package com.elvorio.wsy;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * A web page: its WebView loads the URL given in the WEB_LOAD_URL extra.
 */
public class webviewActivity extends MyBaseActivity {

    protected WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        findViewById(R.id.btnBack).setOnClickListener(this);

        webView = findViewById(R.id.webView);
        // Links followed on the page stay in this WebView.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra(GlobalConst.WEB_LOAD_URL));
    }

    @Override
    public void onClick(View v) {
        // Only btnBack is handled; clicks from any other view fall through and do nothing.
        switch (v.getId()) {
            case R.id.btnBack:
                finish();
                break;
        }
    }
}
