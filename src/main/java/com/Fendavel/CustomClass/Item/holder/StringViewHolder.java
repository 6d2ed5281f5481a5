package com.Fendavel.CustomClass.Item.holder;

import android.view.View;
import android.widget.TextView;

import com.Fendavel.UI.R;
import com.nd.sdp.imapp.fix.Hack;

/**
 * description:字符串列表baseholder
 */
public class StringViewHolder extends BaseViewHolder<String> {

    private TextView nameView;

    public StringViewHolder(View itemView, final ItemClickListener listener) {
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
                // A null listener is allowed; clicks are then ignored.
                if (listener != null && getAdapterPosition() >= 0) {
                    // The position is read at click time, so it follows moves. During pending
                    // layout it is RecyclerView.NO_POSITION (-1), and the click is then ignored.
                    listener.onItemClick(getAdapterPosition());
                }
            }
        });
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void bind(String data) {
        nameView.setText(data);
    }
}
