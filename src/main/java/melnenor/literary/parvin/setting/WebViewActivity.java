/*
 * Shows a web page: onCreate reads the URL from the launching intent, under the key MainActivity
 * supplies, and loads it into the layout's WebView with JavaScript turned on.
 */
package melnenor.literary.parvin.setting;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import melnenor.literary.parvin.MainActivity;
import melnenor.literary.parvin.R;

public class WebViewActivity extends Activity {

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.web_view);
		Intent intent = getIntent();
		
		String url = intent.getStringExtra(MainActivity.getUrlExtraKey());
	
		WebView myWebView = (WebView) findViewById(R.id.myWebView);
		// Prints the URL to standard output with no line break.
		System.out.print(url);

		// Set before loadUrl so scripts already run on the first page loaded.
		myWebView.getSettings().setJavaScriptEnabled(true);
		
		myWebView.loadUrl(url);
	}
}
