/*
 * Holds one news row's four child views, looked up once per inflated row. InfoAdapter stores it as
 * the row's tag and rebinds it when the row is recycled.
 */
package com.nd.ytz.activity.info;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.ytz.R;

class ViewHolder {
    final InfoAdapter infoAdapter;
    public TextView tvTitle;
    public TextView tvContent;
    public ImageView ivImage;
    public TextView tvSeeNum;

    public ViewHolder(InfoAdapter infoAdapter, View contentView) {
        this.infoAdapter = infoAdapter;

        tvTitle = (TextView) contentView.findViewById(R.id.tv_title);
        tvContent = (TextView) contentView.findViewById(R.id.ytz_info_detail);
        ivImage = (ImageView) contentView.findViewById(R.id.ytz_info_img);
        tvSeeNum = (TextView) contentView.findViewById(R.id.ytz_info_see_num);
    }

}
