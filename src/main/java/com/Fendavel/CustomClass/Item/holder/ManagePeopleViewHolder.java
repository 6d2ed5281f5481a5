/*
 * Holder for the people management list: shows each person's short name, with the host string
 * appended for the host, and on tap opens Setting_person_update for that person. The click looks
 * the person up by current adapter position in the list passed at construction, so that list must
 * be the one backing the adapter.
 */
package com.Fendavel.CustomClass.Item.holder;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.Fendavel.Entity.PeopleInfo;
import com.Fendavel.UI.R;
import com.Fendavel.UI.hostManage.Setting_person_update;
import com.nd.sdp.imapp.fix.Hack;

import java.util.List;

/**
 * description:管理列表ViewHolder
 */
public class ManagePeopleViewHolder extends BaseViewHolder<PeopleInfo> {

    private TextView nameView;
    private Context context;

    public ManagePeopleViewHolder(final Context context, final List<PeopleInfo> people,
                                  View itemView) {
        super(itemView);
        this.context = context;
        nameView = itemView.findViewById(R.id.tvName);
        itemView.setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onClick(View v) {
                int position = getAdapterPosition();
                // A negative position, such as -1 while layout is pending, ignores the click.
                if (position < 0) {
                    return;
                }
                // The context is cast to Activity, so this holder must be built with an Activity
                // context.
                Setting_person_update.startModify((Activity) context,
                        people.get(position));
            }
        });
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void bind(PeopleInfo people) {
        String shortName = people.getSimpleName();
        if (people.bIsHost) {
            nameView.setText(shortName
                    + context.getResources().getString(R.string.host));
        } else {
            nameView.setText(shortName);
        }
    }
}
