/*
 * Screen that shows a titled web page. toActivity puts the title and URL into the "title" and
 * "url" extras, and onCreate reads them back. It shows the title in the header and loads the URL
 * in a WebView. Tapping the back icon finishes the activity.
 */
package com.evvario.policy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;

import com.evvario.permission.R;

public class ContractInfoActivity extends AppCompatActivity {
    private ImageView backView;
    private WebView webView;
    private TextView titleView;

    /**
     * Starts the activity from the given context; the extra keys must match the ones onCreate
     * reads.
     */
    public static void toActivity(Context c, String title, String url){
        Intent i = new Intent(c, ContractInfoActivity.class);
        i.putExtra("title", title);
        i.putExtra("url", url);
        c.startActivity(i);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Styles the status bar with dark icons, fits the layout to system windows and applies the
        // given colour.
        ImmersionBar.with(this).statusBarDarkFont(true)
                .fitsSystemWindows(true).statusBarColor(R.color.tran).init();
        setContentView(R.layout.activity_contract);
        backView = findViewById(R.id.iv_activity_set_back);
        titleView = findViewById(R.id.titleCenterText);
        webView = findViewById(R.id.webview);
        // A missing extra gives null here.
        String title = getIntent().getStringExtra("title");
        titleView.setText(title);
        String url = getIntent().getStringExtra("url");
        webView.loadUrl(url);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes this screen and returns to the previous one.
                finish();
            }
        });
    }
}
