/*
 * Shows a fixed web page in a WebView with JavaScript, file access and DOM storage on. A
 * non-cancelable progress dialog covers the screen until the first page finishes loading.
 * MyBrowser keeps followed links inside the same WebView, and the drawer image acts as a back
 * button.
 */
package com.landabex.drchristianson;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.landabex.drchristianson.Core.CoreActivity;

public class TipActivity extends CoreActivity {

    private TipActivity activity;
    ImageView footer_imgTip,actBar_imgDrawer;
    TextView footer_txtTip;
    WebView myWebView;
    private AlertDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_tip);

        activity = TipActivity.this;

        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("Please Wait...");
        progressDialog.setCancelable(false);

        actBar_imgDrawer = findViewById(R.id.actBar_imgDrawer);

        footer_imgTip = findViewById(R.id.footer_imgTip);
        footer_txtTip = findViewById(R.id.footer_txtTip);

        myWebView = findViewById(R.id.myWebView);
        // The cache is cleared on each creation, so the page is fetched fresh.
        myWebView.clearCache(true);
        myWebView.getSettings().setJavaScriptEnabled(true);
        myWebView.getSettings().setAllowFileAccess(true);
        myWebView.getSettings().setDomStorageEnabled(true);
        myWebView.setWebChromeClient(new WebChromeClient());
        myWebView.setWebViewClient(new MyBrowser());

        actBar_imgDrawer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calls onBackPressed, so the image behaves like the system back key.
                onBackPressed();
            }
        });

        // Shown before loadUrl so it covers the first load. MyBrowser.onPageFinished dismisses it.
        progressDialog.show();

        myWebView.loadUrl("https://www.health-tips.example/blog/");
    }

    @Override
    public void onResume(){
        super.onResume();

        footer_imgTip.setImageResource(R.drawable.health_active);
        footer_txtTip.setTextColor(ContextCompat.getColor(activity, R.color.colorOrange));
    }

    private class MyBrowser extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            System.out.println("linkurl"+url);
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if (progressDialog.isShowing()){
                progressDialog.dismiss();
            }
            myWebView.setVisibility(View.VISIBLE);
        }
    }

}
