/*
 * Non-cancelable consent dialog whose text carries one tappable link that opens the user agreement
 * in WebViewActivity. createView uses the language module to pick either the Chinese string
 * resource or built-in English text and button labels. It turns the part between two '#' markers
 * into a PolicySpan and enables link clicks. Callers attach agree and disagree actions with the
 * two setters, and the span picks which local policy page to open when tapped.
 */
package com.Fendavel.CustomClass.Dialog;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.Fendavel.UI.R;
import com.Fendavel.UI.WebViewActivity;
import com.Fendavel.modules.ModuleProvider;
import com.Fendavel.modules.language.LanguageModuleImpl;

public class PolicyDialog extends BaseDialog {

	private TextView agreeView;
	private TextView disagreeView;
	private Context context;

	public PolicyDialog(Context context) {
		super(context);
		// Overrides BaseDialog's default so back press cannot close it; with outside touches
		// already off, closing is left to caller code such as the agree and disagree handlers.
		setCancelable(false);
	}

	@Override
	protected View createView(Context context) {

		// Stored here because createView runs inside BaseDialog's constructor, before this class's
		// constructor body; PolicySpan reads it on click.
		this.context = context;
		
		View policyDialog = LayoutInflater.from(context).inflate(R.layout.astro_dialog_policy, null);
		agreeView = (TextView) policyDialog.findViewById(R.id.tv_policy_agree);
		disagreeView = (TextView) policyDialog.findViewById(R.id.tv_policy_disagree);

		boolean isChinese = ((LanguageModuleImpl) ModuleProvider.getLanguageModule()).isChinese();
		String content = context.getString(R.string.astro_policy_dialog_content);
		if (!isChinese) {
			disagreeView.setText("Not Allow");
			agreeView.setText("Allow");
			content = "In order to provide you with better service, we will take corresponding security protection measures to protect your personal information according to the mature security standards of the industry. Please acknowledge and agree to #the End User Agreement#.";
		}

		TextView policyContent = (TextView) policyDialog.findViewById(R.id.tv_policy_content);
		// the link text sits between two '#' markers, which are stripped before the span is set
		int start = content.indexOf("#");
		// Example: "ab#cd#" gives start 2 and the last '#' at 5, so end is 4; stripped to "abcd",
		// the span [2,4) covers "cd". The minus one accounts for the removed first '#'.
		int end = content.lastIndexOf("#") - 1;
		SpannableStringBuilder sb = new SpannableStringBuilder(content.replaceAll("#", ""));
		sb.setSpan(new PolicySpan(isChinese), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		policyContent.setText(sb);
		// Without LinkMovementMethod the TextView would not pass taps on to the span.
		policyContent.setMovementMethod(LinkMovementMethod.getInstance());

		return policyDialog;
	}

	public void setAgreeListener(View.OnClickListener listener) {
		agreeView.setOnClickListener(listener);
	}

	public void setDisagreeListener(View.OnClickListener listener) {
		disagreeView.setOnClickListener(listener);
	}

	/**
	 * URLSpan with an empty URL whose onClick is replaced, so the tap opens a local policy page
	 * chosen from the language settings.
	 */
	private class PolicySpan extends URLSpan {

		private boolean isChinese;

		PolicySpan(boolean isChinese) {
			super("");
			
			this.isChinese = isChinese;
		}

		@Override
		public void onClick(View view) {

			if (isChinese) {
				String suffix = "zh";
				// Traditional Chinese appends _tw, giving policy_zh_tw.html instead of
				// policy_zh.html.
				if (ModuleProvider.getLanguageModule().isTraditional()) {
					suffix = suffix + "_tw";
				}
				
				String title = context.getString(R.string.astro_policy_title);
				int firstspace = title.indexOf(" ");
				// Takes the text up to the first space, or the whole title if it has none; for
				// example "End User Agreement" gives "End".
				String firstword = title.substring(0, firstspace == -1 ? title.length() : firstspace);
				
				// A first word made only of Latin letters means the title resource is English, so
				// the English page and title are used even though the language module reports
				// Chinese.
				if (firstword.matches("[a-zA-Z]+")) {
					WebViewActivity.startKeepCache(context, "file:///android_asset/policy_en.html", "End User Agreement", true);
				} else {
					WebViewActivity.startKeepCache(context, "file:///android_asset/policy_" + suffix + ".html", title, true);
				}
			} else {
				WebViewActivity.startKeepCache(context, "file:///android_asset/policy_en.html", "End User Agreement", true);
			}
		}
	}
}
