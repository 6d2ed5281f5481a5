/*
 * Shows a person's short name in a list row and reports taps by adapter position to an optional
 * ItemClickListener; the listener, not this holder, maps the position back to data.
 */
package com.Fendavel.CustomClass.Item.holder;

import android.view.View;
import android.widget.TextView;

import com.Fendavel.Entity.PeopleInfo;
import com.Fendavel.UI.R;
import com.nd.sdp.imapp.fix.Hack;

public class PeopleViewHolder extends BaseViewHolder<PeopleInfo>{

    private TextView nameView;
    /**
     * The listener may be null, in which case taps do nothing.
     */
    public PeopleViewHolder(View itemView, final ItemClickListener listener ) {
        super(itemView);
        nameView = itemView.findViewById(R.id.tvName);
        itemView.setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onClick(View v) {
                if (listener != null && getAdapterPosition() >= 0) {
                    // The position is read at click time, not at bind. During pending layout it is
                    // RecyclerView.NO_POSITION (-1), and the click is then ignored.
                    listener.onItemClick(getAdapterPosition());
                }
            }
        });
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void bind(PeopleInfo data) {
        // Only the short name is shown; no host marker is appended here.
        nameView.setText(data.getSimpleName());
    }
}
