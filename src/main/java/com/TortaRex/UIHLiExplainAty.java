/*
 * Shows the explanation of one almanac item: a colored type label, the date, an optional header
 * with the item's text, and a list of reference entries. The static start methods check the type
 * and item and then launch the screen with the type, an optional "hlDate" string and the
 * serialized item. setupContent and setupToolbarRight create the views, and onContentReady, which
 * needs them to exist first, reads the extras and fills everything in. Colors depend on the item's
 * almanac type and on the stored "bkType" setting.
 */
package com.TortaRex;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.Fendavel.Entity.AlmanacItem;
import com.Fendavel.Entity.ReferenceItem;
import com.Fendavel.UI.Base.BaseActivity;
import com.Fendavel.UI.R;
import com.Fendavel.util.CommonUtils;
import com.TortaRex.Adapter.HLiExplainListAdapter;
import com.TortaRex.almanac.SettingsHelper;
import com.TortaRex.calendar.DateUtils;
import com.TortaRex.manager.CalendarManager;
import com.TortaRex.manager.ResourceProvider;
import com.ralrazo.CommData.DateInfo;

import java.util.Vector;

public class UIHLiExplainAty extends BaseActivity {

    private TextView titleLabel = null;
    private TextView typeLabel = null;
    private ListView explainList = null;
    private LinearLayout titleBar = null;

    private ResourceProvider screenHelper = null;

    /**
     * The date is formatted as year-month-day with a zero-padded month and day, so month 3 and day
     * 7 end in "-03-07". A null info sends no date.
     */
    public static void startWithDate(Context context, int hlType, AlmanacItem item, DateInfo info) {
        String datePattern = "%d-%02d-%02d";
        String date = info != null ? String.format(datePattern, info.year, info.month, info.day) : null;
        UIHLiExplainAty.start(context, hlType, item, date);
    }

    public static void start(Context context, int hlType, AlmanacItem item, String date) {
        // A type of -1 or a null item launches nothing.
        if (hlType == -1 || item == null) {
            return;
        }

        String sex = item.getContent();

        // Apart from type 1, an item with null or empty content is rejected as well.
        if (hlType != 1 && (sex == null || sex.length() < 1)) {
            return;
        }

        Intent intent = new Intent(context, UIHLiExplainAty.class);
        // CLEAR_TOP removes any instances above an existing one of this screen. NEW_TASK lets a
        // context that is not an Activity start it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        Bundle bundle = new Bundle();
        bundle.putInt("hlType", hlType); //宜吉凶
        if (date != null) {
            bundle.putString("hlDate", date);
        }
        bundle.putSerializable("data", item);
        intent.putExtras(bundle);

        context.startActivity(intent);
    }

    @Override
    protected void setupContent(ViewGroup text_parent) {

        LayoutInflater inflater = LayoutInflater.from(this);
        // With a root given, inflate attaches the layout and returns the root itself, so the
        // lookups below search the whole content area.
        View child = inflater.inflate(R.layout.hl_explain, text_parent);

        screenHelper = CalendarManager.getInstance(getBaseContext());
        screenHelper.setBackground(child.findViewById(R.id.viewbkId),getWindowManager().getDefaultDisplay());

        typeLabel = (TextView) child.findViewById(R.id.hlTypeId);

        explainList = (ListView) child.findViewById(R.id.hlExplanListId);
        titleBar = (LinearLayout) child.findViewById(R.id.llTitleBar);
    }

    @Override
    protected void setupToolbarRight(ViewGroup text_right) {
        // The dimension is already in pixels, so the size is set with COMPLEX_UNIT_PX to avoid
        // scaling it a second time.
        titleLabel = new TextView(this);

        float textSize = CommonUtils.getDimensionOffset(this,R.dimen.astro_text_size);
        titleLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        titleLabel.setTextColor(0xFFFFFFFF);

        text_right.addView(titleLabel);
    }

    @Override
    protected void onContentReady() {
        Bundle bundle = getIntent().getExtras();
        int type = bundle.getInt("hlType");
        AlmanacItem item = (AlmanacItem) bundle.getSerializable("data");

        if (item != null) {
            SettingsHelper ratePref = SettingsHelper.getInstance(getApplicationContext());
            // The background type defaults to 1 and selects the color set for the title, label and
            // content.
            int bType = ratePref.getInt("bkType", 1);
            // Type 1 hides the label and the title bar, and its date is never shown. Other types
            // show the date extra, which is null if none was passed.
            if (type == 1) {
                typeLabel.setVisibility(View.GONE);
                titleBar.setVisibility(View.GONE);
            } else {
                typeLabel.setBackgroundColor(AlmanacItem.getTitleBackGroundColorByType(getResources(), item.getHuangliType(), bType));
                typeLabel.setTextColor(AlmanacItem.getTitleColorByType(getResources(), 0, bType));
                typeLabel.setText(item.getTitle());
                titleLabel.setText(bundle.getString("hlDate"));
            }

            String strExp = item.getContent();
            Vector<ReferenceItem> expList = new Vector<ReferenceItem>();
            // The data source fills expList with the reference entries for this type and content
            // text.
            screenHelper.getDataSource().collectHolidays(type, strExp, expList);

            HLiExplainListAdapter adapter = new HLiExplainListAdapter(explainList.getContext());
            int huangLiTye = item.getHuangliType();
            int color;
            // Almanac types 0 and 2 use gray content text, and the others use the type's own
            // content color.
            if (huangLiTye == 0 || huangLiTye == 2) {
                color = getResources().getColor(R.color.text_gray);
            } else {
                color = AlmanacItem.getContentColorByType(this.getResources(), item.getHuangliType(), bType);
            }
            // Types 1 and 2 get a header holding the full content text, with 4 dp padding, 18 sp
            // text and 1.25 line spacing. It is added before setAdapter, which older platform
            // versions require.
            if (huangLiTye == 1 || huangLiTye == 2) {

                TextView headerView = new TextView(this);
                int hPading = DateUtils.dipToPx(this, 4);
                headerView.setPadding(hPading, hPading, hPading, 0);
                headerView.setLineSpacing(0, 1.25f);
                headerView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                headerView.setTextColor(color);
                headerView.setText(strExp);
                explainList.addHeaderView(headerView);
            }
            adapter.setTitleColor(AlmanacItem.getTitleColorByType(getResources(), 0, bType));
            adapter.setHLExplainList(expList);
            explainList.setAdapter(adapter);

            // The extra object's string is parsed as an integer and used as the initial list
            // position. When a header is present, position 0 is the header itself.
            if (item.getExtObject() != null) {
                int selectId = Integer.valueOf(item.getExtObject().toString());
                explainList.setSelection(selectId);
            }
        }

    }

    @Override
    protected int getTitleRes() {
        return R.string.hlExplainTitle;
    }
}
