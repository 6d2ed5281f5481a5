/*
 * Lets the user pick a month, choose the rb_yi option or the other one, and pick a keyword from a
 * list, then opens a search with those choices. Month and consume loading follow the base class,
 * and the keyword dialog is built on the first tap and reused afterwards. When the filter toggle
 * is on, the search also carries the days from the loaded consume info.
 */
package com.Fendavel.CustomClass.Item.TabContent.huangli;

import android.content.Context;
import android.support.constraint.Group;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.Fendavel.CustomClass.Dialog.StringListDialog;
import com.Fendavel.CustomClass.Item.holder.ItemClickListener;
import com.Fendavel.UI.R;
import com.TortaRex.UIYujiSeachResAty;
import com.TortaRex.manager.CalendarManager;
import com.TortaRex.calendar.CalendarHelper;
import com.TortaRex.result.YiJiSearchResult;
import com.ralrazo.CommData.DateInfo;

import java.util.List;
import java.util.Vector;

public class HuangliYijiTab extends HuangliBaseTab {
    private Button monthButton;
    private ToggleButton filterToggle;
    private StringListDialog yijiDialog;
    private TextView queryText;
    private RadioGroup yijiGroup;

    public HuangliYijiTab(Context context, ViewGroup root) {
        super(context, root);

        final Context viewContext = contentView.getContext();
        yijiGroup = contentView.findViewById(R.id.rg_yiji);
        monthButton = contentView.findViewById(R.id.btn_month);
        filterToggle = contentView.findViewById(R.id.tb_filter);
        // As in the base flow, turning the filter on refreshes, and updateConsumeState unchecks it
        // if the loaded info is not consumed.
        filterToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    refresh(false);
                }
            }
        });

        DateInfo date = CalendarHelper.getInstance().getToday();
        // Runs after filterToggle is assigned, because the result calls updateConsumeState, which
        // reads the toggle.
        loadData(date, false);
        monthButton.setText(date.getYear() + "-" + date.getMonth());

        monthButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HuangliYijiTab.this.showDatePicker(monthButton);
            }
        });

        queryText = contentView.findViewById(R.id.tv_query_content);
        queryText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Keywords are loaded into the vector only when the dialog is first built, so
                // later taps show that same list.
                if (yijiDialog == null) {
                    yijiDialog = new StringListDialog(viewContext);
                    final Vector<String> vector = new Vector<String>();
                    CalendarManager.getInstance(viewContext).getDataSource().loadKeywords(vector);
                    yijiDialog.showItems(vector, new ItemClickListener() {

                        @Override
                        public void onItemClick(int pos) {
                            // The vector captured here is the one the dialog shows, so pos indexes
                            // the tapped keyword.
                            queryText.setText(vector.get(pos));
                            yijiDialog.dismiss();
                        }
                    });
                }
                yijiDialog.show();
            }
        });

        contentView.findViewById(R.id.tv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Gives -1 when nothing is checked; anything other than rb_yi, including no
                // selection, is passed as false.
                int checkId = yijiGroup.getCheckedRadioButtonId();

                List data = null;
                if (filterToggle.isChecked()) {
                    data = consumeInfo.getDays();
                }
                // The keyword text is passed unchanged, whatever the view holds before a keyword
                // is picked.
                UIYujiSeachResAty.open(activity, new YiJiSearchResult(activity, checkId == R.id.rb_yi, parseDate(monthButton),
                        queryText.getText().toString(), data));
            }
        });

        contentView.findViewById(R.id.iv_help).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HuangliYijiTab.this.showHelp();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.astro_item_tab_huangli_search_yiji;
    }

    @Override
    protected ToggleButton getToggleButton() {
        return filterToggle;
    }

    @Override
    protected int getConsumeViewId() {
        return R.id.tv_consume;
    }

    @Override
    protected Group getConsumeGroup() {
        // Uses contentView only, since the base constructor calls this before this class's fields
        // are set.
        return (Group) contentView.findViewById(R.id.g_consume);
    }
}
