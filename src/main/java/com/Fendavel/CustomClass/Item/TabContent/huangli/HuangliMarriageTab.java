/*
 * Lets the user pick a zodiac for each partner and a month, then opens a marriage search with
 * them. Both zodiacs start as the lunar zodiac of today, and the month starts at today's. The
 * zodiac choices live in maleZodiac and femaleZodiac and only feed the search, while the month
 * button text drives both the base class's loading and the query date. When the filter toggle is
 * on, the search also carries the days of the loaded consume info.
 */
package com.Fendavel.CustomClass.Item.TabContent.huangli;

import android.content.Context;
import android.content.res.Resources;
import android.support.constraint.Group;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.Fendavel.UI.R;
import com.Fendavel.UI.resource.IconMapper;
import com.Fendavel.fortune.icon.IconPrefix;
import com.TortaRex.UIYujiSeachResAty;
import com.TortaRex.calendar.CalendarHelper;
import com.TortaRex.calendar.DateUtils;
import com.TortaRex.result.MarriageQueryResult;
import com.ralrazo.CommData.DateInfo;
import com.ralrazo.CommData.LunarInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HuangliMarriageTab extends HuangliBaseTab {
    private ImageView maleZodiacIcon;
    private ImageView femaleZodiacIcon;
    private TextView maleZodiacName;
    private TextView femaleZodiacName;
    private Button monthButton;
    private ToggleButton filterToggle;
    private String maleZodiac;
    private String femaleZodiac;

    public HuangliMarriageTab(Context context, ViewGroup root) {
        super(context, root);
        maleZodiacIcon = contentView.findViewById(R.id.iv_male_sx);
        femaleZodiacIcon = contentView.findViewById(R.id.iv_female_sx);
        maleZodiacName = contentView.findViewById(R.id.tv_male_sx_name);
        femaleZodiacName = contentView.findViewById(R.id.tv_female_sx_name);
        monthButton = contentView.findViewById(R.id.btn_month);
        filterToggle = contentView.findViewById(R.id.tb_filter);
        // Turning the filter on refreshes the current date; updateConsumeState unchecks it again
        // if the loaded info is not consumed.
        filterToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    refresh(false);
                }
            }
        });
        CalendarHelper helper = CalendarHelper.getInstance();
        DateInfo date = helper.getToday();
        LunarInfo lunarInfo = helper.getLunarInfo(date);
        maleZodiac = lunarInfo.getShenxiao();
        // Both partners start with the same zodiac, so one icon id serves both image views.
        femaleZodiac = lunarInfo.getShenxiao();
        int iconId = IconMapper.getInstance().getIconId(maleZodiac, IconPrefix.ShengXiaoIcon);
        maleZodiacIcon.setImageResource(iconId);
        femaleZodiacIcon.setImageResource(iconId);
        maleZodiacName.setText(maleZodiac);
        femaleZodiacName.setText(femaleZodiac);

        // Called only after filterToggle is assigned, because the result reaches
        // updateConsumeState, which reads the toggle.
        loadData(date, false);
        // Writes the same "year-month" form that parseDate and showDatePicker use.
        monthButton.setText(date.getYear() + "-" + date.getMonth());

        maleZodiacIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showZodiacPicker(maleZodiacIcon, true);
            }
        });

        femaleZodiacIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showZodiacPicker(femaleZodiacIcon, false);
            }
        });

        monthButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HuangliMarriageTab.this.showDatePicker(monthButton);
            }
        });

        contentView.findViewById(R.id.tv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without the filter, the query gets null instead of a day list.
                List data = null;
                if (filterToggle.isChecked()) {
                    data = consumeInfo.getDays();
                }
                // The query date is parsed from the button text, so it is day 1 of the shown
                // month.
                UIYujiSeachResAty.open(activity, new MarriageQueryResult(parseDate(monthButton), maleZodiac, femaleZodiac, data));
            }
        });

        contentView.findViewById(R.id.iv_help).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HuangliMarriageTab.this.showHelp();
            }
        });
    }

    /**
     * Builds a new popup on every call rather than reusing one; it is 310 dp wide, sits at the
     * bottom center of the anchor's window, and closes after a pick.
     */
    private void showZodiacPicker(View viewAnchor, final boolean isMale) {
        // 一个自定义的布局，作为显示的内容
        LayoutInflater layoutInflater = LayoutInflater.from(activity);
        View contentView = layoutInflater.inflate(R.layout.huangli_shenxiaoselect, null);
        // Alpha 221 out of 255 keeps the background mostly opaque.
        contentView.getBackground().setAlpha(221);
        // 创建弹出的选择框
        final PopupWindow popWindow = new PopupWindow(contentView, DateUtils.dipToPx(activity, 310.0F), ViewGroup.LayoutParams.WRAP_CONTENT, false);
        final Resources resources = activity.getResources();
        popWindow.setBackgroundDrawable(resources.getDrawable(R.drawable.calendardatectrl));
        // Focusable so the popup receives key input such as Back.
        popWindow.setFocusable(true);
        popWindow.setAnimationStyle(R.style.PopupAnimation);
        popWindow.showAtLocation(viewAnchor, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 0, DateUtils.dipToPx(activity, 0.0F));

        GridView queryView = contentView.findViewById(R.id.selectGridShenxiaoId);
        List<HashMap<String, Object>> dataList = new ArrayList<>();
        String[] array = resources.getStringArray(R.array.twelve_animals);
        final IconMapper iconMapper = IconMapper.getInstance();
        for (String zodiac : array) {
            HashMap<String, Object> map = new HashMap<String, Object>();
            // Each row keys its icon id and name by the same strings the adapter maps to
            // R.id.ItemImage and R.id.ItemText below.
            map.put("ItemImage", iconMapper.getIconId(zodiac, IconPrefix.ShengXiaoIcon));
            map.put("ItemText", zodiac);
            dataList.add(map);
        }
        // Keys and view ids pair by index: the first key fills the first view id, the second key
        // the second.
        String[] dataSelectorImages = new String[]{"ItemImage", "ItemText"};
        int[] templeImages = new int[]{R.id.ItemImage, R.id.ItemText};
        // 创建适配器对象SimpleAdapter，并将dataSelectorImages和templeImages进行绑定
        SimpleAdapter adsAdapter = new SimpleAdapter(activity, dataList, R.layout.huangli_shengxiaoitem, dataSelectorImages, templeImages);
        queryView.setAdapter(adsAdapter);

        queryView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Re-reads the same array, so position maps straight to the zodiac shown in that
                // cell; the grid order must follow this array.
                String[] array = resources.getStringArray(R.array.twelve_animals);
                if (isMale) {
                    maleZodiac = array[position];
                    maleZodiacIcon.setImageResource(iconMapper.getIconId(maleZodiac, IconPrefix.ShengXiaoIcon));
                    maleZodiacName.setText(maleZodiac);
                } else {
                    femaleZodiac = array[position];
                    femaleZodiacIcon.setImageResource(iconMapper.getIconId(femaleZodiac, IconPrefix.ShengXiaoIcon));
                    femaleZodiacName.setText(femaleZodiac);
                }
                popWindow.dismiss();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.astro_item_tab_huangli_marriage;
    }

    @Override
    protected ToggleButton getToggleButton() {
        return filterToggle;
    }

    @Override
    protected int getConsumeViewId() {
        // The base constructor attaches the payment click handler to this view.
        return R.id.tv_consume;
    }

    @Override
    protected Group getConsumeGroup() {
        // Uses contentView only, since the base constructor calls this before this class's fields
        // are assigned.
        return (Group) contentView.findViewById(R.id.g_consume);
    }
}
