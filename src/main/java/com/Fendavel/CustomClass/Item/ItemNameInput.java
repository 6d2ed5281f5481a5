/*
 * Name input row with a label, an editable name, a multi-character surname toggle and a load
 * button that picks from a list. setData supplies names in which a dash marks the surname split;
 * picking one fills the field without the dash and sets the toggle from the dash position. getName
 * hands the trimmed text and the toggle state to StringUtils2 for formatting, and setMale sets the
 * label and the empty-list toast.
 */
package com.Fendavel.CustomClass.Item;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Fendavel.CustomClass.Dialog.StringListDialog;
import com.Fendavel.CustomClass.Item.holder.ItemClickListener;
import com.Fendavel.UI.R;
import com.Fendavel.util.ActivityStack;
import com.Fendavel.util.CommonUtils;
import com.Fendavel.util.StringUtils2;
import com.nd.sdp.imapp.fix.Hack;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义文本输入框
 */

public class ItemNameInput extends LinearLayout {

    private TextView tvName, tvLoad, tvMulti;
    private EditText etName;

    /**
     * The surname toggle changes only through setIsMulti, so the check icon stays in step with it.
     */
    private boolean mIsMulti = false;
    private List<String> mData = new ArrayList<>();
    /**
     * String resource for the toast shown when there are no names; it stays 0 until setMale runs.
     */
    private int mEmptyNote;
    /**
     * Created on the first load and reused for later ones.
     */
    private StringListDialog mListDialog;

    public ItemNameInput(Context context) {
        super(context);
        initView(context);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public ItemNameInput(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ItemNameInput(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.item_name_input, this, true);

        tvName = (TextView) findViewById(R.id.tvName);
        tvLoad = (TextView) findViewById(R.id.tvLoad);
        tvLoad.setOnClickListener(clickLoad);
        tvMulti = (TextView) findViewById(R.id.tvIsMulti);
        tvMulti.setOnClickListener(clickMulti);
        etName = (EditText) findViewById(R.id.etName);

    }

    private View.OnClickListener clickLoad = new View.OnClickListener() {
        {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        @Override
        public void onClick(View v) {
            // Assumes the view sits in an Activity context, since getContext is cast to Activity.
            ActivityStack.hideSoftKeyboard((Activity) getContext());
            // With no names, the toast is shown and no dialog opens.
            if (mData == null || mData.size() == 0) {
                CommonUtils.showToastById(getContext(), mEmptyNote);
                return;
            }
            if (mListDialog == null) {
                mListDialog = new StringListDialog(getContext());
            }

            // The list shows each name as it is written, without the dash that splits the
            // surname; the pick below reads the split from mData, in the same order.
            List<String> shown = new ArrayList<>();
            for (String name : mData) {
                shown.add(name.replace("-", ""));
            }
            mListDialog.showItems(shown, new ItemClickListener() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(Hack.class);
                    }
                }

                @Override
                public void onItemClick(int position) {
                    // The dash position sets the surname length: "AB-C" gives 2, so multi; "A-BC"
                    // gives 1 and no dash gives -1, and both of those count as single.
                    int index = mData.get(position).indexOf("-");
                    setIsMulti(index > 1);//获取是否为复姓
                    etName.setText(mData.get(position).replace("-", ""));
                    mListDialog.dismiss();
                }
            });
            mListDialog.show();
        }
    };

    private View.OnClickListener clickMulti = new View.OnClickListener() {
        {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        @Override
        public void onClick(View v) {
            // Flips the current state through setIsMulti so the icon updates too.
            setIsMulti(!mIsMulti);
        }
    };

    public void setMale(boolean isMale) {
        if (isMale) {
            tvName.setText(R.string.quickmatch_name_male);
            mEmptyNote = R.string.match_no_male_names;
        } else {
            tvName.setText(R.string.quickmatch_name_female);
            mEmptyNote = R.string.match_no_female_names;
        }
        tvLoad.setTag(this);
    }

    /**
     * 获得姓名
     *
     * @return 姓名
     */
    public String getName() {
        return StringUtils2.formatNameWithDash(etName.getText().toString().trim(), mIsMulti, getContext());
    }

    public void setName(String name) {
        etName.setText(name);
    }

    public void clear() {
        // Resets the text and the toggle, then re-enables all three inputs in case
        // setEnabled(false) was called.
        etName.setText("");
        setIsMulti(false);
        setEnabled(true);
    }


    public void setIsMulti(boolean isMulti) {
        mIsMulti = isMulti;
        if (isMulti)
            tvMulti.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.as_common_select, 0);
        else
            tvMulti.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.as_common_unselect, 0);
    }

    /**
     * Copies into the owned list; null leaves the previous names in place, and an empty list
     * clears them.
     */
    public void setData(List<String> data) {
        if (data != null) {
            mData.clear();
            mData.addAll(data);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Only the three child views change; super.setEnabled is not called, so the row's own
        // enabled flag is left as it was.
        etName.setEnabled(enabled);
        tvLoad.setEnabled(enabled);
        tvMulti.setEnabled(enabled);
    }

    public void getFocus() {
        etName.requestFocus();
    }
}
