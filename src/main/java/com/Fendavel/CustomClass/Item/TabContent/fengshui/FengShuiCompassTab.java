/*
 * Wires a compass view to a text view: each direction string the compass reports is written into
 * that text, and the confirm button opens the result screen with the text as it stands, trimmed.
 * The text view is the only state linking the compass to the confirm action.
 */
package com.Fendavel.CustomClass.Item.TabContent.fengshui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.Fendavel.CustomClass.Item.TabContent.LayoutHolder;
import com.Fendavel.CustomClass.View.Compass.FengShuiCompassView;
import com.Fendavel.UI.FengShui.Home.HomeFengShuiResultActivity;
import com.Fendavel.UI.R;

public class FengShuiCompassTab extends LayoutHolder implements FengShuiCompassView.DirectionListener {
    private TextView directionView;

    public FengShuiCompassTab(ViewGroup root) {
        super(root);

        FengShuiCompassView compass = contentView.findViewById(R.id.bcv_compass);
        directionView = contentView.findViewById(R.id.tv_direction);
        // Registered only after directionView is found, so every direction callback has a view to
        // write into.
        compass.setDirectionStrChangedListener(this);
        contentView.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomeFengShuiResultActivity.start(contentView.getContext(), directionView.getText().toString().trim());
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.astro_item_tab_fengshui_compass;
    }

    @Override
    public void onDirectionChanged(String data) {
        directionView.setText(data);
    }
}
