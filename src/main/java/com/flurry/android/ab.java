/*
 * Builds a black bar holding one focusable, clickable "< Previous" label; its clicks go to the
 * catalog activity, and the ac listener swaps its text as focus changes.
 */
package com.flurry.android;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.Html;
import android.text.SpannedString;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.sdp.imapp.fix.Hack;

final class ab extends RelativeLayout
{
  /**
   * Plain label text; field initializers run right after super(context), so it is set before the
   * constructor body uses it.
   */
  final SpannedString a = new SpannedString(Html.fromHtml("<html><div='style:font-size:7px'>&lt; Previous</div></html>"));
  /**
   * Highlighted variant, shown by ac while the label has focus.
   */
  final SpannedString b = new SpannedString(Html.fromHtml("<html><div='style:font-size:7px;color:#ffA500'>&lt; Previous</div></html>"));

  public ab(CatalogActivity activity, Context context)
  {
    super(context);
    setBackgroundColor(-16777216);
    TextView textView = new TextView(context);
    textView.setTextColor(ColorStateList.valueOf(-1));
    textView.setId(10001);
    textView.setText(this.a);
    textView.setPadding(5, 2, 5, 2);
    textView.setFocusable(true);
    textView.setOnFocusChangeListener(new ac(this, textView));
    textView.setOnClickListener(activity);
    textView.setEnabled(true);
    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-2, -2);
    layoutParams.setMargins(0, 0, 0, 0);
    setLayoutParams(layoutParams);
    // A fresh params object is made for the label because the first one now belongs to the bar
    // itself.
    layoutParams = new RelativeLayout.LayoutParams(-2, -2);
    layoutParams.setMargins(2, 0, 0, 0);
    layoutParams.addRule(4);
    addView(textView, layoutParams);
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }
}
