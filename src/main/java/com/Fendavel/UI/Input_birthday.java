/*
 * Collects a person's name, gender, solar birth date and one of twelve birth hours, converts the
 * date to lunar and stores the person through the user manager. onCreate inflates the stub layout,
 * caches the views and routes their clicks to onClick. onClick toggles the gender, lunar-input and
 * leap-month flags and opens the date popup and hour dialog, which write their choices into
 * birthdayText and timeText. On confirm it validates the name and calls addNewUser, which parses
 * those two text views back, so their text format ties the pickers to the save path. Whether the
 * new person becomes host depends on whether a host already exists and, if one does, on the lunar
 * flag and a yes/no dialog.
 */
package com.Fendavel.UI;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Fendavel.CustomClass.popup.CalendarPopup;
import com.Fendavel.CustomClass.dialog.CustomDialog;
import com.Fendavel.CustomClass.dialog.OnCalendarDialogListener;
import com.Fendavel.Entity.AppConfig2;
import com.Fendavel.Entity.PersonInfo;
import com.Fendavel.CustomClass.BaseActivity;
import com.Fendavel.util.AppUtils;
import com.Fendavel.util.CalendarConverter;
import com.Fendavel.util.LunarText;
import com.ralrazo.CommData.DateInfo;

public class Input_birthday extends BaseActivity implements View.OnClickListener {
    private Context appContext;
    private ViewStub stubView = null;
    private TextView confirmButton = null;  //确认按钮
    TextView birthdayText = null;   //阳历生辰
    TextView timeText = null;   //时间
    private TextView genderText = null;   //性别
    private TextView cancelButton = null;   //取消按钮
    private TextView titleText = null;   //标题
    private TextView lunarToggleIcon = null;   //阴阳里切换图标
    private TextView leapToggleIcon = null;   //闰月切换图标
    private RelativeLayout genderLayout = null;   //闰月切换行
    private RelativeLayout lunarLayout = null;   //阴阳里切换行
    private RelativeLayout confirmLayout = null;  //选择日期行
    private RelativeLayout timeLayout = null;  //选择时间行
    private EditText nameEdit = null; //  姓名编辑框
    /**
     * Boolean wrappers that start non-null, so the unboxing in onClick's toggles and in addNewUser
     * always has a value to read.
     */
    private Boolean isMale = true; //1为男，0为女
    private Boolean isLunarTime = false;  //0为阳历，1为阴历
    private Boolean isLeapMonth = false;  //1为闰月，0为非闰月
    /**
     * Created on the first date click and reused afterwards, so its date listener is attached only
     * once.
     */
    CalendarPopup lunarPicker = null;  //日期选择窗口
    /**
     * Created on the first time click and reused, so its item listener is attached only once and
     * keeps the Hours array it captured.
     */
    CustomDialog timePicker = null; //时辰选择窗口

    /**
     * Builds a PersonInfo from the current view state and flags and hands it to the user manager.
     * A zero result reloads the shared user list, selects an entry, refreshes the widget for a
     * host and closes the screen; any other result is shown through showToast. Callers check first
     * that both text views are non-empty, because the parsing below assumes the formats the
     * pickers write.
     */
    final void addNewUser(String sPersonName, Boolean isHost) {
        PersonInfo personInfo;

        Log.d("debug", "addNewUser,sname=" + sPersonName);
        personInfo = new PersonInfo();
        personInfo.bIsHost = isHost;
        personInfo.sPersonName = sPersonName;
        // Both the sex text and the person title come from string resources chosen only by isMale;
        // the gender drawable shown on screen is not read.
        if (this.isMale) { //男
            personInfo.sSex = this.getResources().getString(R.string.comm_male);
            personInfo.sPersonTitle = this.getResources().getString(R.string.lable_male);
        } else { //女
            personInfo.sSex = this.getResources().getString(R.string.comm_female);
            personInfo.sPersonTitle = this.getResources().getString(R.string.lable_female);
        }
        //阳历生日（年-月-日）与时间（第二段前两位为小时）
        String[] dateParts = this.birthdayText.getText().toString().trim().split("-");
        // The second space-separated token of the time text must begin with two digits, because
        // its first two characters are parsed as the hour.
        String[] timeParts = this.timeText.getText().toString().trim().split(" ");
        personInfo.iYear = Integer.parseInt(dateParts[0]);
        personInfo.iMonth = Integer.parseInt(dateParts[1]);
        personInfo.iDay = Integer.parseInt(dateParts[2]);
        //时间
        personInfo.iHour = Integer.parseInt(timeParts[1].substring(0, 2));
        // sLlHour keeps only the first character of the time text, which is the first character of
        // the chosen Hours entry.
        personInfo.sLlHour = this.timeText.getText().toString().trim().substring(0, 1);
        
        //阴历生日
        DateInfo data = CalendarConverter.toLunar(personInfo);
        personInfo.iLlYear = data.getYear();
        personInfo.iLlMonth = data.getMonth();
        personInfo.iLlDay = data.getDay();
        // Zero means the user was added; any other code is passed unchanged to showToast in the
        // else branch.
        int result = calendarContext.getDataManager().getUserManager().addUser(personInfo);
        //添加成功
        if (result == 0) {
            userList.reload();
            try {
                int count = userList.getCount();
                // Selects the second-to-last entry of the reloaded list, e.g. a count of 5 gives
                // index 3. Any exception here is caught and logged, so a failed selection does not
                // stop the widget refresh and finish below.
                userList.setCurrentIndex(count - 2);
            } catch (Exception e) {
                this.debug("set current user index fail,");
            }
            // Only a host person triggers the widget refresh.
            if (personInfo.bIsHost)
                this.notifyWidgetRefresh();
            this.finish();
            Log.d("debug", "addNewUser success");
        }
        //添加失败
        else
            this.showToast(result);
    }

    @Override
    public void onClick(View v) {
        hideInput();
        switch (v.getId()) {
            //取消按钮
            case R.id.title_btnback:
                this.finish();
                break;
                
            case R.id.btn_inputbirth_toggle_sex: //性别切换
                // The background drawable is swapped together with the flag so the picture and
                // isMale stay paired; addNewUser reads only the flag.
                if (isMale) //当前为男,切换为女
                {
                    genderText.setBackgroundResource(R.drawable.male_female);
                    isMale = false;
                } else //当前为女,切换为男
                {
                    genderText.setBackgroundResource(R.drawable.female_male);
                    isMale = true;
                }
                break;
                
            //确认按钮
            case R.id.btn_inputbirth_comfirm:
                // Both the date and the time must be non-empty, otherwise the tip toast is shown.
                // The name is checked by LunarText.checkName together with the leap-month flag,
                // and a null result ends the click without saving or any message from this method.
                if (this.timeText.getText().toString().trim().length() > 0 && birthdayText.getText().toString().trim().length() > 0) {
                    String sname = nameEdit.getText().toString().trim();
                    sname = sname.trim();
                    // Declared final because the dialog button listeners below capture it.
                    final String sName = LunarText.checkName(sname, isLeapMonth, this.appContext);
                    if (sName != null) {
                        // With no host yet, the first person saved is always made host, whatever
                        // the lunar flag says.
                        if (calendarContext.getDataManager().getUserManager().getHostUser() == null) //还没有添加用户
                            addNewUser(sName, true);
                        //已经添加用户
                        else {
                            //已输入农历
                            if (this.isLunarTime) {
                                // With the lunar flag set, the dialog's yes and no buttons decide
                                // whether the new person becomes host. addNewUser runs only when a
                                // button is pressed, so this click returns without saving.
                                final CustomDialog dialog = new CustomDialog(appContext);
                                dialog.showAt(getWindow().getDecorView());
                                dialog.setTitle(R.string.tips_addfamily_saveuser);
                                dialog.setMessage(R.string.tips_addfamily_saveuser2);
                                dialog.showButtons();
                                //是
                                dialog.setPositiveButton(
                                    getResources().getString(R.string.title_button_yes),
                                    new View.OnClickListener() {
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                        addNewUser(sName, true);
                                    }
                                }
                                );
                                //否
                                dialog.setNegativeButton(
                                    getResources().getString(R.string.title_button_no),
                                    new View.OnClickListener() {
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                        addNewUser(sName, false);
                                    }
                                }
                                );
                            }
                            //未输入农历
                            else
                                addNewUser(sName, false);
                        }
                    }
                } else
                    showToast(R.string.comm_info_tips_tip3);
                break;
            
            //选择日期
            case R.id.rlt_inputbirth_date: {
                // The popup is preloaded with the current date text before it is shown again.
                // showAt is skipped while it is already visible, so repeated taps do not show it
                // twice.
                if (lunarPicker != null) {
                    String birthday = birthdayText.getText().toString().trim();
                    if (birthday != null)
                        lunarPicker.setDate(birthday);
                    if (lunarPicker.isShowing() == false)
                        lunarPicker.showAt(this.birthdayText);
                } else {
                    // On the first tap the popup is created and shown, and its listener writes the
                    // chosen date string straight into birthdayText, where addNewUser later parses
                    // it.
                    lunarPicker = new CalendarPopup(this);
                    lunarPicker.showAt(this.birthdayText);
                    lunarPicker.setOnDateSelectedListener( new OnCalendarDialogListener() {
                        public void onDateSelected(String s) {
                            birthdayText.setText(s);
                        }
                    });
                }
                break;
            }
            
            //选择时间
            case R.id.rlt_inputbirth_time: {
                // The dialog is anchored at birthdayText, not at the time row, and is shown again
                // only when it is not already visible.
                if (timePicker != null) {
                    if (timePicker.isShowing() == false)
                        timePicker.showAt(birthdayText);
                } else {
                    timePicker = new CustomDialog(appContext);
                    timePicker.showAt(birthdayText);
                    // The array must hold at least twelve entries, because buttons 1 to 12 read
                    // indexes 0 to 11.
                    final String[] Hours = getResources().getStringArray(R.array.array_hours);
                    timePicker.setTitle(
                        (new StringBuilder()).append(getResources().getString(R.string.tips_birth_timepicker_title))
                        .append(getResources().getString(R.string.tips_birth_timepicker_title2)).toString());
                    timePicker.setItems(Hours, new View.OnClickListener() {
                        public void onClick (View v) {
                            switch(v.getId()) {
                                // Each button writes its Hours entry plus the matching hint in
                                // parentheses, e.g. button 3 gives Hours[2] + " (" + hint 3 + ")".
                                // Any other id leaves timeText unchanged, but the dialog is still
                                // dismissed below.
                                case R.id.btn_comm_1: //子时
                                    timeText.setText(Hours[0]+" ("+getResources().getString(R.string.listitem_hens_tips_time1)+")");
                                    break;
                                case R.id.btn_comm_2: //丑时
                                    timeText.setText(Hours[1]+" ("+getResources().getString(R.string.listitem_hens_tips_time2)+")");
                                    break;
                                case R.id.btn_comm_3: //寅时
                                    timeText.setText(Hours[2]+" ("+getResources().getString(R.string.listitem_hens_tips_time3)+")");
                                    break;
                                case R.id.btn_comm_4: //卯时
                                    timeText.setText(Hours[3]+" ("+getResources().getString(R.string.listitem_hens_tips_time4)+")");
                                    break;
                                case R.id.btn_comm_5: //辰时
                                    timeText.setText(Hours[4]+" ("+getResources().getString(R.string.listitem_hens_tips_time5)+")");
                                    break;
                                case R.id.btn_comm_6: //巳时
                                    timeText.setText(Hours[5]+" ("+getResources().getString(R.string.listitem_hens_tips_time6)+")");
                                    break;
                                case R.id.btn_comm_7: //午时
                                    timeText.setText(Hours[6]+" ("+getResources().getString(R.string.listitem_hens_tips_time7)+")");
                                    break;
                                case R.id.btn_comm_8: //未时
                                    timeText.setText(Hours[7]+" ("+getResources().getString(R.string.listitem_hens_tips_time8)+")");
                                    break;
                                case R.id.btn_comm_9: //申时
                                    timeText.setText(Hours[8]+" ("+getResources().getString(R.string.listitem_hens_tips_time9)+")");
                                    break;
                                case R.id.btn_comm_10://酉时
                                    timeText.setText(Hours[9]+" ("+getResources().getString(R.string.listitem_hens_tips_time10)+")");
                                    break;
                                case R.id.btn_comm_11://戌时
                                    timeText.setText(Hours[10]+" ("+getResources().getString(R.string.listitem_hens_tips_time11)+")");
                                    break;
                                case R.id.btn_comm_12://亥时
                                    timeText.setText(Hours[11]+" ("+getResources().getString(R.string.listitem_hens_tips_time12)+")");
                                    break;
                                    
                                default:
                                	break;
                            }
                            timePicker.dismiss();
                        }
                    });
                }
                break;
            }
            
            // The icon shows the selected drawable exactly when isLeapMonth is true. The flag is
            // read only by LunarText.checkName on confirm.
            case R.id.btn_inputbirth_toggle_leapmonth: //闰月切换
                if (isLeapMonth) //当前为闰月,切换为非闰月
                {
                    leapToggleIcon.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.btn_select, 0);
                    isLeapMonth = false;
                } else //当前为非闰月,切换为闰月
                {
                    leapToggleIcon.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.btn_selected, 0);
                    isLeapMonth = true;
                }
                break;
            // isLunarTime matters only when a host already exists: it then decides whether the
            // save asks about making the new person host.
            case R.id.btn_inputname_toggle_lunartime: //阳历切换
                if (isLunarTime) //当前为农历,切换为阳历
                {
                    lunarToggleIcon.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.btn_select, 0);
                    isLunarTime = false;
                } else //当前为阳历,切换为农历
                {
                    lunarToggleIcon.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.btn_selected, 0);
                    isLunarTime = true;
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle paramBundle){
        super.onCreate(paramBundle);
        setContentView(R.layout.inputbirthday_layout);
        // The activity code that was current before this screen is recorded before it is
        // overwritten with 3.
        AppUtils.recordActivityCode(AppConfig2.activityCode);
        AppConfig2.activityCode = 3;
        this.appContext = this;
        // Inflated before the lookups below, so any views inside the stub's layout can be found.
        this.stubView = ((ViewStub) findViewById(R.id.viewstub_user_item_addnew));
        this.stubView.inflate();
        this.nameEdit = ((EditText) findViewById(R.id.et_inputname_name));
        this.confirmButton = ((TextView) findViewById(R.id.btn_inputbirth_comfirm));
        this.cancelButton = ((TextView)findViewById(R.id.title_btnback));
        this.cancelButton.setVisibility(View.VISIBLE);
        this.titleText = ((TextView)findViewById(R.id.action_bar_title));
        this.titleText.setText(R.string.lable_inputname_title);
        this.birthdayText = ((TextView)findViewById(R.id.et_inputbirth_date));
        this.timeText = ((TextView)findViewById(R.id.et_inputbirth_time));
        this.genderText = ((TextView)findViewById(R.id.btn_inputbirth_toggle_sex));
        this.lunarToggleIcon = ((TextView)findViewById(R.id.btn_inputname_toggle_lunartime_txt));
        // Both gender labels are shown side by side; which one is selected is conveyed by the
        // background drawable that onClick swaps.
        this.genderText.setText(new StringBuilder()
        	.append(getResources().getString(R.string.comm_male))
        	.append("        ")
        	.append(getResources().getString(R.string.comm_female))
        	.toString());
        this.leapToggleIcon = ((TextView)findViewById(R.id.btn_inputbirth_toggle_leapmonth_txt));
        this.genderLayout = ((RelativeLayout)findViewById(R.id.btn_inputbirth_toggle_leapmonth));
        this.lunarLayout = ((RelativeLayout)findViewById(R.id.btn_inputname_toggle_lunartime));
        this.lunarLayout = ((RelativeLayout)findViewById(R.id.btn_inputname_toggle_lunartime));
        this.confirmLayout = ((RelativeLayout)findViewById(R.id.rlt_inputbirth_date));
        this.timeLayout = ((RelativeLayout)findViewById(R.id.rlt_inputbirth_time));
        
        // Seven views get this listener. The leap-month and lunar rows reach onClick through
        // genderLayout and lunarLayout, whose ids match those switch cases.
        this.confirmButton.setOnClickListener(this);
        this.cancelButton.setOnClickListener(this);
        this.genderText.setOnClickListener(this);
        this.genderLayout.setOnClickListener(this);
        this.lunarLayout.setOnClickListener(this);
        this.confirmLayout.setOnClickListener(this);
        this.timeLayout.setOnClickListener(this);
    }

    @Override
    protected void onStop(){
        super.onStop();
    }
}
