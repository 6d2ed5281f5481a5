/*
 * Text view showing the current person: one line with the name and sex, one with the lunar birth
 * date and one with the solar birth date. The constructor reads the current person from the
 * people-info module. initPeopleInfo can be called again later to show another person or to hide
 * the view.
 */
package com.Fendavel.UI.customView;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.View;

import com.Fendavel.Entity.PeopleInfo;
import com.Fendavel.UI.R;
import com.Fendavel.modules.ModuleProvider;
import com.Fendavel.util.CalendarUtil;

/**
 * 当前用户信息view
 */
public class UserInfoView extends AppCompatTextView
{

    public UserInfoView(Context context)
    {
        this(context, null);
    }

    public UserInfoView(Context context, @Nullable AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public UserInfoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);

        PeopleInfo info = ModuleProvider.getPeopleInfoModule().getCurrent();

        initPeopleInfo(info);

    }

    public void initPeopleInfo(PeopleInfo info)
    {
        if (info != null) {
            // Hyphens are removed from the name, so "A-B" is shown as "AB". A full-width space
            // separates the name from the sex, and the demo text is added for a demo person.
            String userInfo = getContext().getString(R.string.other_current_user) + info.sPersonName.replace("-", "") + "　" + info.sSex;
            if (info.isDemo()) {
                userInfo += getResources().getString(R.string.other_demo);
            }
            String lunarInfo = getContext().getString(R.string.lunar) + "　" + CalendarUtil.getLunarTextOfPerson(info, false);
            // The solar line is built from the year, month and day fields with the Chinese date
            // marks, so 1990, 5, 3 becomes "1990年5月3日".
            String solarInfo = getContext().getString(R.string.solar) + "　" + info.iYear + "年" + info.iMonth + "月" + info.iDay + "日";

            String totalInfo = userInfo + "\n" + lunarInfo + "\n" + solarInfo;
            setText(totalInfo);
            setVisibility(View.VISIBLE);
        } else {
            // With no person the view is hidden. A later non-null call sets the text and makes the
            // view visible again.
            setVisibility(View.GONE);
        }
    }
}
