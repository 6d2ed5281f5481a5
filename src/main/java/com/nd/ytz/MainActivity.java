/*
 * Launch screen that inflates the main layout and asks its info index view to load data for a
 * fixed identifier.
 */
package com.nd.ytz;

import android.app.Activity;
import android.os.Bundle;

import com.nd.ytz.view.InfoIndexView;

public class MainActivity extends Activity {

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		InfoIndexView indexView = (InfoIndexView) findViewById(R.id.ii_info_list);
		indexView.getData("101230101");
	}
}
