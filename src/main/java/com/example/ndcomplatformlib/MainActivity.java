/*
 * Shows a single "test" button; its click listener receives this activity, and startPay fills a
 * purchase record with a random UUID, fixed strings and amounts and hands it to the payment
 * library, showing a failure toast if that call returns nonzero.
 */
package com.example.ndcomplatformlib;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.nd.commplatform.NdBuyInfo;
import com.nd.commplatform.e_2;

import java.util.UUID;

public class MainActivity extends Activity {
	Context context = this;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Button btn = new Button(this);
		btn.setText("test");
		btn.setOnClickListener(clickListener);

		setContentView(btn);
	}

	private View.OnClickListener clickListener = new BuyClickListener(this);

	// 打开充值平台购买 91 软件币
	void startPay(Context payContext) {
		NdBuyInfo buyInfo = new NdBuyInfo();
		buyInfo.a(UUID.randomUUID().toString());
		buyInfo.b("42000");
		buyInfo.c("91软件币");
		buyInfo.a(10.0f);
		buyInfo.b(10.0f);
		buyInfo.a(1);
		buyInfo.d("91软件币充值");
		// Any nonzero result shows the failure toast; zero shows nothing.
		if (e_2.a().a(buyInfo, payContext) != 0) {
			Toast.makeText(context, "打开充值平台失败！", Toast.LENGTH_SHORT).show();
		}
	}
}
