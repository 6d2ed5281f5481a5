/*
 * A stars group menu entry built from an icon and a localized label, whose click hook opens the
 * TeacherFriend screen through ActivityStack.
 */
package com.Fendavel.CustomClass.Item.StarsGroupItem;

import android.content.Context;

import com.Fendavel.CustomClass.Item.AbsGroupItemFunction;
import com.Fendavel.UI.R;
import com.Fendavel.UI.stars.teacherfriend.TeacherFriend;
import com.Fendavel.util.ActivityStack;
import com.nd.sdp.imapp.fix.Hack;

public class ItemGoodTeacherFriend extends AbsGroupItemFunction {
    public ItemGoodTeacherFriend(Context context) {
        super(context, R.drawable.icon_stars_teacher_friend, context.getString(R.string.stars_good_teacher_friend));
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected void onClickAction(Context context){
        // The label string is looked up from stars_good_teacher_friend, but the screen launched is
        // TeacherFriend.
        ActivityStack.startActivityFromContext(context, TeacherFriend.class);
    }
}
