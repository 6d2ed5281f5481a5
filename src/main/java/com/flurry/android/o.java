/*
 * Layout for one ad slot: a() asks u for an ad for space c and slot d, shows the first result
 * filling the view, and falls back to a text message when none comes back.
 */
package com.flurry.android;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.sdp.imapp.fix.Hack;

import java.util.Arrays;
import java.util.List;

final class o extends RelativeLayout
{
  private Context b;
  private u a;
  private String c;
  /**
   * Set once an ad is shown, after which a() does nothing.
   */
  private boolean e;
  private int d;
  /**
   * Set after the first attempt, so the fallback text is added at most once.
   */
  private boolean f;

  o(u controller, Context context, String adSpace, int slot)
  {
    super(context);
    this.a = controller;
    this.b = context;
    this.c = adSpace;
    this.d = slot;
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }

  private static RelativeLayout.LayoutParams b()
  {
    return new RelativeLayout.LayoutParams(-1, -1);
  }

  private synchronized y c()
  {
    List ads = this.a.a(this.b, Arrays.asList(new String[] { this.c }), null, this.d, false);
    y adView;
    if (!ads.isEmpty())
    {
      adView = (y)ads.get(0);
      adView.setOnClickListener(this.a);
    }
    else
    {
      adView = null;
    }
    return adView;
  }

  // shows the ad once, or a fallback text if none is available
  final void a()
  {
    if (!this.e)
    {
      y adView = c();
      if (adView != null)
      {
        // Clears any fallback text left by an earlier attempt, as when the first call gets no ad
        // and the second gets one.
        removeAllViews();
        addView(adView, b());
        // Reports an f with code 3, stamped with u's j() time.
        adView.a().a(new f((byte)3, this.a.j()));
        this.e = true;
      }
      else if (!this.f)
      {
        TextView textView = new TextView(this.b);
        textView.setText(u.b);
        // Size 20 in unit 1, the dip unit of TypedValue.
        textView.setTextSize(1, 20.0F);
        addView(textView, b());
      }
      this.f = true;
    }
  }
}
