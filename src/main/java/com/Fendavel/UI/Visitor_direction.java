/*
 * Shows the compass direction of one of five god entries for today, and whether the current
 * two-hour period is auspicious or inauspicious. initData2 loads today's YjcInfo and uses the
 * GodBinding annotation to collect one getter per GodType. Selecting an entry in the radio group
 * calls that getter reflectively and sends the returned angle to the compass, the status text and
 * a share object. onLoadMore reads a twelve-slot state list from the database for today, and for
 * tomorrow near midnight. The compass starts listening to its sensor in onResume and stops in
 * onPause and again in onStop.
 */
package com.Fendavel.UI;

import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.Fendavel.CustomClass.Item.RadioButton.GodDirection.BaseGodDirectionItem;
import com.Fendavel.CustomClass.Item.RadioButton.GodDirection.GodCai;
import com.Fendavel.CustomClass.Item.RadioButton.GodDirection.GodFemale;
import com.Fendavel.CustomClass.Item.RadioButton.GodDirection.GodFu;
import com.Fendavel.CustomClass.Item.RadioButton.GodDirection.GodMale;
import com.Fendavel.CustomClass.Item.RadioButton.GodDirection.GodXi;
import com.Fendavel.CustomClass.View.Compass.GodCompassView;
import com.Fendavel.CustomClass.View.MyRadioGroup;
import com.Fendavel.Entity.TdyGoodTime;
import com.Fendavel.Entity.YjcInfo;
import com.Fendavel.UI.Base.BaseShareActivity;
import com.Fendavel.util.CalendarUtil;
import com.Fendavel.util.CommonUtils;
import com.Fendavel.fortune.god.GodBinding;
import com.Fendavel.fortune.god.GodType;
import com.Fendavel.modules.share.ShareEntityProvider;
import com.Fendavel.modules.share.detail.ShareContent;
import com.Fendavel.modules.share.fortune.GodDirectionShare;
import com.Fendavel.cache.DbManager;
import com.TortaRex.manager.CalendarManager;
import com.ralrazo.CommData.DateInfo;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class Visitor_direction extends BaseShareActivity implements ShareEntityProvider
{
    /**
     * Localized short auspicious and inauspicious labels, loaded in initData2; fillHourState
     * searches period text for simpleJiText, and setupContent compares the status with it to pick
     * a background.
     */
    private String simpleJiText;
    private String simpleXiongText;
    private MyRadioGroup<BaseGodDirectionItem> radioGroup;
    /**
     * Today's day record, filled in initData2; it is the receiver of every reflective getter call
     * in the selection listener.
     */
    private YjcInfo yjcInfo;
    private GodCompassView compassView;
    private TextView statusText;
    /**
     * Stays null until a selection produces a non-null angle; getShareEntity2 treats null as
     * nothing to share.
     */
    private GodDirectionShare shareContent;

    /**
     * Maps each GodType to its annotated YjcInfo getter, filled by initAccount; a type with no
     * entry makes its selection do nothing.
     */
    private final Map<GodType, Method> godMethods = new HashMap<>();

    @Override
    protected void setupContent(ViewGroup container)
    {
        View view = LayoutInflater.from(this).inflate(R.layout.day_direction, container);

        compassView = (GodCompassView) view.findViewById(R.id.compassview);
        statusText = (TextView) view.findViewById(R.id.txt_show);

        radioGroup = (MyRadioGroup<BaseGodDirectionItem>) view.findViewById(R.id.mrg_container);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(RadioGroup group, int i)
            {
                // Reads the checked item's GodType value rather than the id i, and needs yjcInfo
                // and godMethods to be set by initData2 already.
                GodType type = radioGroup.getCheckedRadioButton().getValue();
                Method method = godMethods.get(type);
                if (method != null)
                {
                    try
                    {
                        // The getter is called with no arguments and its result is cast to String;
                        // a null angle leaves the compass, the text and any earlier share content
                        // unchanged.
                        String angle = (String) method.invoke(yjcInfo);
                        if (angle != null)
                        {
                            int imageId = type.getImgId();
                            int directionId = type.getExplainId();
                            compassView.setGodInfo(angle, imageId, directionId, type.getGodTipsId());

                            //更新状态文字
                            String statusStr = type.getDescStr(angle);
                            statusText.setText(statusStr);

                            //生成分享内容
                            shareContent = new GodDirectionShare(angle, statusStr, imageId, directionId);
                        }
                    }
                    catch (IllegalAccessException e)
                    {
                        // Reflection failures are only logged, so the view keeps what it last
                        // showed.
                        e.printStackTrace();
                    }
                    catch (InvocationTargetException e)
                    {
                        e.printStackTrace();
                    }
                }
            }
        });

        GodCai cai = new GodCai(this);

        radioGroup.addView(cai);
        radioGroup.addView(new GodXi(this));
        radioGroup.addView(new GodFu(this));
        radioGroup.addView(new GodMale(this));
        radioGroup.addView(new GodFemale(this));

        cai.setChecked(true); //默认选择财神

        TextView txt_shicheng = (TextView) view.findViewById(R.id.txt_time_shicheng);
        TextView txt_hour = (TextView) view.findViewById(R.id.txt_current_time);
        TextView txt_ji_or_xiong = (TextView) view.findViewById(R.id.txt_current_state);
        //时辰、吉凶信息显示
        String[] hourString = onLoadMore(); //时辰 + 吉凶信息

        if (hourString != null)
        {
            // Only the first two entries are shown here: [0] is the state label and [1] the
            // two-character period name; the next-period entries [2] and [3] are not displayed.
            String status = hourString[0];
            String time = hourString[1];
            //设置当前时辰
            txt_shicheng.setText(CalendarUtil.getCurrentTimeSlot(this));
            //设置选中的时辰
            txt_hour.setText(time);
            //设置吉凶状态
            txt_ji_or_xiong.setText(status);

            // A blank placeholder status from a failed lookup does not equal the ji label, so it
            // gets the next-hour background, the same as an inauspicious period.
            if (status.equals(simpleJiText))
            {
                txt_hour.setBackgroundResource(R.drawable.icon_now_hour);
                txt_ji_or_xiong.setBackgroundResource(R.drawable.icon_now_hour);
            }
            else
            {
                txt_hour.setBackgroundResource(R.drawable.icon_next_hour);
                txt_ji_or_xiong.setBackgroundResource(R.drawable.icon_next_hour);
            }
        }
    }

    //根据当前与下一时辰的吉凶文字填入 {吉凶, 时辰, 下一吉凶, 下一时辰}
    private void fillHourState(String current, String next, String[] hourString)
    {
        // Any occurrence of the ji label counts as auspicious; all other text, including text with
        // neither label, becomes xiong. Each entry needs at least two characters for substring,
        // otherwise it throws and onLoadMore's catch handles it.
        if (current.indexOf(simpleJiText) == -1)
            hourString[0] = simpleXiongText;
        else
            hourString[0] = simpleJiText;
        hourString[1] = current.substring(0, 2);

        if (next.indexOf(simpleJiText) == -1)
            hourString[2] = simpleXiongText;
        else
            hourString[2] = simpleJiText;
        hourString[3] = next.substring(0, 2);
    }

    public String[] onLoadMore()
    {
        //时辰吉凶信息显示
        String hour = "　　";
        String hourStatus = "　";
        String nextTime = "　　";
        String nextHourStatus = "　";
        // Order is {state, period, next state, next period}, as fillHourState writes it; the blank
        // defaults are returned when the lookup fails.
        String[] hourString = {hourStatus, hour, nextHourStatus, nextTime};

        TdyGoodTime tdyGoodTime = new TdyGoodTime();
        try
        {
            //获取当前时间
            DateInfo today = CalendarUtil.getCurrentDate();

            Log.d("TimeJX", "today:" + today);
            //快捷查询
            DbManager.getInstance(this).getDataSource().fillGoodTime(today, tdyGoodTime);
            int index = 0;
            int currentHour = today.hour;
            // Odd hours round up to the next slot: 0→0, 1 and 2→1, 13 and 14→7, 21 and 22→11,
            // 23→12, so each slot after 0 covers an odd hour and the even hour after it.
            if (currentHour % 2 == 0)
            {
                index = currentHour / 2;  //0,2,..22
            }
            else
            {
                currentHour++;
                index = currentHour / 2;  //1,3,..23
            }
            //明天时间
            DateInfo tomorrow = CalendarUtil.addDays(1, today);
            // Hour 23 is treated as tomorrow's first slot, so both the current and next entries
            // come from tomorrow's list, entries 0 and 1.
            if (index == 12)  //23 - 24
            {
                TdyGoodTime nexttdyGoodTime = new TdyGoodTime();
                DbManager.getInstance(this).getDataSource().fillGoodTime(tomorrow, nexttdyGoodTime);
                fillHourState(nexttdyGoodTime.getVec12JiXiong().get(0), nexttdyGoodTime.getVec12JiXiong().get(1), hourString);
            }
            else if (index == 11)
            {
                //今天最后一个时辰，下一个时辰取明天的第一个
                TdyGoodTime nexttdyGoodTime = new TdyGoodTime();
                DbManager.getInstance(this).getDataSource().fillGoodTime(tomorrow, nexttdyGoodTime);
                fillHourState(tdyGoodTime.getVec12JiXiong().get(11), nexttdyGoodTime.getVec12JiXiong().get(0), hourString);
            }
            else
            {
                // Slots 0 to 10 take the current and following entries from today's list; for
                // example, hour 14 gives index 7 and uses entries 7 and 8.
                fillHourState(tdyGoodTime.getVec12JiXiong().get(index), tdyGoodTime.getVec12JiXiong().get(index + 1), hourString);
            }
        }
        catch (Exception e)
        {
        }

        // The array is always returned; after an exception it holds the blank defaults, plus
        // anything fillHourState wrote before the failure.
        return hourString;
    }

    @Override
    protected void initData2()
    {
        super.initData2();
        //快捷查询
        CalendarManager calendarManager = CalendarManager.getInstance(getBaseContext());
        yjcInfo = new YjcInfo();
        // Fills yjcInfo for the current date, so every compass angle shown later comes from this
        // day's record.
        calendarManager.getDataSource().fillDayInfo(CalendarUtil.getCurrentDate(), yjcInfo);
        // Fills godMethods, which the selection listener needs before it can handle any choice.
        initAccount();

        simpleJiText = getString(R.string.astro_simple_ji);
        simpleXiongText = getString(R.string.astro_simple_xiong);
    }

    @Override
    protected int getTitleRes()
    {
        return R.string.home_direction;
    }

    @Nullable
    @Override
    public ShareContent getShareEntity2()
    {
        ShareContent content = null;
        if (shareContent != null)
        {
            //设置分享角度
            shareContent.setShareDegree(compassView.getCurrentDegree());
            // Returns the same instance the listener built, now stamped with the compass's degree
            // at share time.
            content = shareContent;
        }
        else
        {
            // If no selection has produced content yet, the user sees a toast and the method
            // returns null.
            CommonUtils.showToastById(this, R.string.hint_share_unavailable);
        }

        return content;
    }

    private void initAccount()
    {
        //通过注解收集各神位对应的取值方法
        Method[] methods = YjcInfo.class.getDeclaredMethods();
        // getDeclaredMethods covers only methods declared in YjcInfo itself, in no fixed order; if
        // two methods carry the same GodType, the last one seen replaces the other.
        for (Method m : methods)
        {
            if (m.isAnnotationPresent(GodBinding.class))
            {
                GodBinding binding = m.getAnnotation(GodBinding.class);
                GodType type = binding.god();
                godMethods.put(type, m);
            }
        }
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        // Stops sensor updates while paused; onStop calls the same cancel again.
        compassView.cancelSensorListen();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        compassView.startSensorListen();
    }

    @Override
    protected void onStop()
    {
        // Cancels before super.onStop, whereas onPause cancels after calling super.
        compassView.cancelSensorListen();
        super.onStop();
    }
}
