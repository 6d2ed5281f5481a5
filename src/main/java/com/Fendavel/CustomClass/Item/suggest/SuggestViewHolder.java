/*
 * Shows one feedback exchange: the user's question in one text view and the reply in another, each
 * rendered from HTML so a time stamp can be appended in grey.
 */
package com.Fendavel.CustomClass.Item.suggest;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.Fendavel.CustomClass.Item.holder.BaseViewHolder;
import com.Fendavel.UI.R;
import com.Fendavel.modules.suggest.SendSuggestInfo;
import com.nd.sdp.imapp.fix.Hack;

public class SuggestViewHolder extends BaseViewHolder<SendSuggestInfo> {
    private TextView userContentView;
    private TextView replyContentView;

    @SuppressWarnings( "all" )
	public SuggestViewHolder(final View itemView) {
        super(itemView);
        userContentView = (TextView) itemView.findViewById(R.id.tv_user_content);
        replyContentView = (TextView) itemView.findViewById(R.id.tv_reply_content);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void bind(SendSuggestInfo item) {
        String userMsg = item.getQuest();
        String askTime = item.getAsk_time();
        // The time is appended only when non-empty; e.g. quest "Hi" with time "x" becomes "Hi
        // <font color='#888888'>[x]</font>", shown as Hi followed by a grey [x]. A null time
        // throws at length().
        if (askTime.length() > 0) {
            userMsg += " <font color='#888888'>[" + askTime + "]</font>";
        }
        // Html.fromHtml also interprets any markup already inside the question text, not just the
        // added font tag.
        userContentView.setText(Html.fromHtml(userMsg));

        String reply = item.getAnswer();
        if (askTime.length() > 0) {
            reply += " <font color='#888888'>[" + askTime + "]</font>";
        }
        replyContentView.setText(Html.fromHtml(reply));
    }
}
