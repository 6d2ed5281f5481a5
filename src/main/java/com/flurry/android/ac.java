/*
 * Swaps the Previous label between the owner's plain text a and highlighted text b as focus moves.
 */
package com.flurry.android;

import android.text.SpannedString;
import android.view.View;
import android.widget.TextView;

import com.nd.sdp.imapp.fix.Hack;

final class ac
  implements View.OnFocusChangeListener
{
  private ab b;
  private TextView a;

  ac(ab owner, TextView textView)
  {
    this.b = owner;
    this.a = textView;
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }

  @Override
  public final void onFocusChange(View view, boolean hasFocus)
  {
    SpannedString text;
    // Gaining focus shows b; losing it restores a.
    if (hasFocus)
      text = this.b.b;
    else
      text = this.b.a;
    this.a.setText(text);
  }
}
