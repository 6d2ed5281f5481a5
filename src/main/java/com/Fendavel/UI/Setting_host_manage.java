/*
 * Activity that lists people from userList and lets the user add, edit or delete one, switching a
 * single screen between a list and an edit form through the mode field. updateView is where mode
 * takes effect: it sets the title buttons and then either rebuilds the list rows or fills the form
 * from selectedPerson. All clicks go through onClick; saving reads the form back through
 * fillPerson into a new PersonInfo, calls addPerson or updatePerson on the people data store, and
 * refreshes userList before returning to the list. Form views are looked up lazily by showForm, so
 * it must run before any form field is touched.
 */
package com.Fendavel.UI;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Fendavel.CustomClass.popup.CalendarPopup;
import com.Fendavel.CustomClass.dialog.CustomDialog;
import com.Fendavel.CustomClass.Dialog.ListDialog;
import com.Fendavel.Entity.AppConfig2;
import com.Fendavel.Entity.PersonInfo;
import com.Fendavel.CustomClass.BaseActivity;
import com.Fendavel.manager.UserListManager;
import com.Fendavel.util.CalendarConverter;
import com.Fendavel.util.DensityUtil;
import com.Fendavel.util.LunarText;
import com.ralrazo.CommData.DateInfo;

import java.util.ArrayList;

//设置 -> 房主管理
public class Setting_host_manage extends BaseActivity implements View.OnClickListener{

	/**
	 * Like the other form views, null until showForm first runs.
	 */
	private TextView deleteButton;
	
	/**
	 * Current screen state; onCreate, the item click, showList, back handling and the save path
	 * set it before calling updateView.
	 */
	EditMode mode;
	private LinearLayout formLayout = null;
	private TextView saveButton = null;
	TextView birthdayText = null;
	TextView hourText = null;
	private TextView hostToggle = null,compoundNameToggle = null,genderView = null;
	private TextView backButton=null;
	private TextView titleView = null,addButton = null;
	private RelativeLayout compoundNameRow = null,hostToggleRow = null;
	private LinearLayout editLayout = null;
	
	/**
	 * Form state mirrored from the toggles; fillPerson and the save path read these flags, not the
	 * drawables.
	 */
	private Boolean isMale = true;
	private Boolean isHost = false;
	private Boolean isCompoundName = false;
	/**
	 * When false, returning to the list keeps the existing rows instead of rebuilding them, as
	 * back navigation does when nothing changed.
	 */
	Boolean refreshList = true;
	
	private EditText nameInput = null;
	com.Fendavel.CustomClass.popup.CalendarPopup datePicker = null;
	com.Fendavel.CustomClass.dialog.CustomDialog hourDialog = null,deleteDialog = null,confirmDialog = null;

	PersonInfo selectedPerson = null;
	
	private LinearLayout personListLayout = null;
	/**
	 * Position in userList.getPersonList() of the tapped row, set by the row click and used by
	 * deletePerson to look up the GUID; -1 until a row is tapped.
	 */
	int selectedIndex = -1;
	/**
	 * Hour labels from the string array; updateView and fillPerson both parse numbers out of these
	 * labels, so their text format matters.
	 */
	String[] hourOptions = null;

	/**
	 * Name shown in the form without the hyphen, substituted into the delete confirmation text.
	 */
	private String currentName = "";
	/**
	 * Name held while the replace-host confirmation is open, so its OK handler saves what was
	 * validated when it opened.
	 */
	private String pendingHostName = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_hostmanage);
		AppConfig2.pageId = 18;
		mode = EditMode.main;
		selectedPerson = userList.getSelectedPerson();
		
		titleView = (TextView)findViewById(R.id.titleName);
		
		backButton = (TextView)findViewById(R.id.back);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(this);
		
		saveButton = (TextView)findViewById(R.id.titleSave);
		saveButton.setOnClickListener(this);
		
		addButton = (TextView)findViewById(R.id.titleAdd);
		addButton.setOnClickListener(this);
		
		editLayout = (LinearLayout)findViewById(R.id.editLayout);
		personListLayout = (LinearLayout)findViewById(R.id.personListLayout);
		hourOptions = Setting_host_manage.this.getResources().getStringArray(R.array.settingHosr_manage_popup_hour_list);
		// With at most one entry in userList the activity opens straight into the add form instead
		// of the list.
		if(userList.getCount() <= 1){
			mode = EditMode.newUser;
		}

		updateView();
	}
	
	/**
	 * Applies mode in two passes: first the title text and which of save and add is visible, then
	 * the list or form body.
	 */
	void updateView(){
		switch (mode){
			case main:		//主页
				titleView.setText(R.string.settingHostManageTitle);
				saveButton.setVisibility(View.GONE);					//隐藏保存按钮
				addButton.setVisibility(View.VISIBLE);					//显示添加按钮
				break;
			case newUser:		//新建用户
				titleView.setText(R.string.settingHostManageTitleAdd);
				saveButton.setVisibility(View.VISIBLE);					//显示保存按钮
				addButton.setVisibility(View.GONE);					//隐藏添加按钮
				break;
			case modify:		//编辑用户
				titleView.setText(R.string.settingHostManageTitleEdit);
				saveButton.setVisibility(View.VISIBLE);					//显示保存按钮
				addButton.setVisibility(View.GONE);					//隐藏添加按钮
				break;
			default:
				break;
		}
		
		switch (mode){
			case main:		//主页
				personListLayout.setVisibility(View.VISIBLE);
				editLayout.setVisibility(View.GONE);
				
				// Rebuilds every row from userList; entries whose iPeopleId is -1 get no row.
				if(refreshList){
					ArrayList<PersonInfo> list = userList.getPersonList();			//根据亲友列表动态生成亲友列表视图
					personListLayout.removeAllViews();
					for(int i=0;i<list.size();i++){
						// The loop index is kept as the row tag, so skipping an entry leaves a gap
						// but tags still match positions in getPersonList().
						if(list.get(i).iPeopleId == -1)		continue;
						LinearLayout tmpLayout;
						// isLast hides the row's bottom border; with five entries, indexes 0 to 2
						// keep it and 3 and 4 get isLast true.
						if(i < list.size() - 2)		tmpLayout = createPersonView(list.get(i),i,false);		//非最后一项
						else	tmpLayout = createPersonView(list.get(i),i,true);							//最后一项
						personListLayout.addView(tmpLayout);			//将新生成的亲友视图添加到亲友列表视图
					}
				}
				break;
			case newUser:		//新建用户
				// showForm must run first so the form fields exist before they are reset below.
				showForm();
				deleteButton.setVisibility(View.GONE);						//隐藏删除按钮
				nameInput.setText(null);
				// xd_checked marks the off state and xd_checking the on state, matching how
				// onClick toggles them.
				hostToggle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.xd_checked, 0);
				isHost = false;
				compoundNameToggle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.xd_checked, 0);
				isCompoundName = false;
				genderView.setBackgroundResource(R.drawable.xdgc_male_tabbtntop);
				isMale = true;
				birthdayText.setText(null);
				hourText.setText(null);
				break;
			case modify:		//编辑用户
				showForm();
				deleteButton.setVisibility(View.VISIBLE);			//显示删除按钮
				
				if(selectedPerson.bIsHost){									//设置房主选项
					hostToggle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.xd_checking, 0);
					isHost = true;
				}else{
					hostToggle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.xd_checked, 0);
					isHost = false;
				}
				
				// The text before the first hyphen is the surname; one character means a single
				// surname, e.g. "A-BC" gives "A" and turns the compound toggle off, while "AB-C"
				// turns it on.
				if(selectedPerson.sPersonName.split("-")[0].length() == 1){		//单姓
					compoundNameToggle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.xd_checked, 0);
					isCompoundName = false;
				}else{																								//复姓
					compoundNameToggle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.xd_checking, 0);
					isCompoundName = true;
				}

				// The stored name keeps a hyphen between surname and given name; the form shows
				// the two joined.
				currentName = selectedPerson.sPersonName.replace("-", "");
				nameInput.setText(currentName);								//填入姓名
				// Birthday is shown as year-month-day without padding, the format fillPerson later
				// splits on "-".
				birthdayText.setText(selectedPerson.iYear+"-"+selectedPerson.iMonth+"-"+selectedPerson.iDay);			//生日
				
				// Each label is split on runs of non-digits and its second and fourth fields
				// compared with iHour; a label like "X 23:00-01:00" splits to "", "23", "00",
				// "01", "00", so hour 23 or 1 selects it.
				boolean isError = true;
				for(int i=0;i<hourOptions.length;i++){
					String[] b = hourOptions[i].split("\\D+");
					if(selectedPerson.iHour == Integer.parseInt(b[1]) || selectedPerson.iHour == Integer.parseInt(b[3])){
						hourText.setText(hourOptions[i]);	
						isError = false;
						break;
					}
				}
				// When no label matches, the last label in the array is shown.
				if(isError)		hourText.setText(hourOptions[hourOptions.length-1]);
				
				// Gender is stored as the male or female display string, so the check compares
				// against that same resource.
				if(selectedPerson.sSex.equals(Setting_host_manage.this.getResources().getString(R.string.str_xmalepeople_male))){						//设置性别选项
					genderView.setBackgroundResource(R.drawable.xdgc_male_tabbtntop);
					isMale = true;
				}else{
					genderView.setBackgroundResource(R.drawable.xdgc_female_tabbtntop);
					isMale = false;
				}

				break;
			default:
				break;
		}
	}

	/**
	 * Copies the form into sp; the birthday must read year-month-day and the hour text must have a
	 * space-separated second field starting with two digits, otherwise parseInt or substring
	 * throws.
	 */
	private void fillPerson(PersonInfo sp, String pName, Boolean isHost) {
		sp.bIsHost = isHost;
		sp.sPersonName = pName;
		
		if(isMale){							//获取性别并设置称呼
			sp.sSex = getResources().getString(R.string.str_xmalepeople_male);
			sp.sPersonTitle = getResources().getString(R.string.str_xmalepeople_male_title);
		}else{
			sp.sSex = getResources().getString(R.string.str_xmalepeople_female);
			sp.sPersonTitle = getResources().getString(R.string.str_xmalepeople_female_title);
		}
		
		String[] timeText = birthdayText.getText().toString().trim().split("-");					//获取日期/时辰
		String[] hourText = Setting_host_manage.this.hourText.getText().toString().trim().split(" ");
		sp.iYear = Integer.parseInt(timeText[0]);
		sp.iMonth = Integer.parseInt(timeText[1]);
		sp.iDay = Integer.parseInt(timeText[2]);
		// For hour text "X 23:00-01:00" the second space field is "23:00-01:00", giving iHour 23,
		// while sLlHour takes the first character "X".
		sp.iHour = Integer.parseInt(hourText[1].substring(0,2));
		sp.sLlHour = Setting_host_manage.this.hourText.getText().toString().trim().substring(0,1);
		
		// toLunar receives sp itself, so it runs only after the solar date and hour are filled in.
		DateInfo d = CalendarConverter.toLunar(sp);							//农历转换
		sp.lUid = loginManager.getUid();
		sp.iLlYear = d.getYear();
		sp.iLlMonth = d.getMonth();
		sp.iLlDay = d.getDay();
	}
	
	/**
	 * Adds a new person built from the form; returns 0 when addPerson reports 0, otherwise a fixed
	 * message id the caller passes to showMessage.
	 */
	final int savePerson(String pName,Boolean isHost){
		PersonInfo sp = new PersonInfo();
		fillPerson(sp, pName, isHost);
		switch(calendarContext.getDataSystem().getPeopleData().addPerson(sp)){
		case 0:
			notifyWidgetRefresh();		// 刷新widget内容
			return 0;
		default:
			return 2131230931;		//保存失败
		}
	}
	
	//删除当前选中的亲友，成功返回0，否则返回错误提示的字符串资源
	private int deletePerson(){
		// prepareUpdate runs before the store change; here success is result 1, unlike addPerson
		// where it is 0.
		int errorId = 0;
		userList.prepareUpdate();
		switch(calendarContext.getDataSystem().getPeopleData().deletePerson(userList.getGuid(selectedIndex))){
		case 1:
			userList.refresh();
			// When the current person cannot be reloaded after the delete, the host becomes the
			// selection.
			selectedPerson = userList.reloadCurrentPerson();
			if(selectedPerson == null)
				selectedPerson = userList.getHost();
			UserListManager.CheckBirthGuid();
			notifyWidgetRefresh();		// 刷新widget内容
			break;
		default:
			errorId = 2131230933;
			break;
		}
		return errorId;
	}
	
	private LinearLayout createPersonView(PersonInfo pInfo,int index,boolean isLast){		//最后一个item有一个border标记不需要画
		LinearLayout personLayout = null;
		personLayout = (LinearLayout) LayoutInflater.from(Setting_host_manage.this).inflate(R.layout.setting_hostmanage_item, null);
		TextView personName = (TextView) personLayout.findViewById(R.id.personNameText);
		if(pInfo.bIsHost){			//用户是房主，需要在用户姓名后面显示房主标志
			personName.setText(pInfo.sPersonName.replace("-", "")+getResources().getString(R.string.setting_host_manage_host_flag));
		}else{
			personName.setText(pInfo.sPersonName.replace("-", ""));
		}
		// The list position is stored as the tag so one listener class can tell which person was
		// tapped.
		personLayout.setTag(index);
		personLayout.setOnClickListener(new View.OnClickListener(){
			
			@Override
			public void onClick(View v) {
				selectedIndex = (Integer) v.getTag();
				selectedPerson = userList.getPersonList().get(selectedIndex);
				// showForm runs before mode changes; updateView for modify calls it again, which
				// then only makes the cached form visible.
				showForm();																	//显示亲友表单
				mode = EditMode.modify;
				updateView();
			}
			
		});

		if(isLast){
			TextView borderTextView = (TextView) personLayout.findViewById(R.id.borderTextView);
			borderTextView.setVisibility(View.INVISIBLE);
		}
		return personLayout;
	}
	
	/**
	 * true rebuilds the rows from userList; false reuses the rows already in the layout.
	 */
	final void showList(Boolean isSwitchBack){
		refreshList = isSwitchBack;							//是切换回列表
		mode = EditMode.main;
		updateView();
	}

	private void showForm() {
		personListLayout.setVisibility(View.GONE);
		editLayout.setVisibility(View.VISIBLE);

		// Views are found and listeners attached only on the first call; later calls just show the
		// form.
		if(formLayout == null){										//检查是否已经生成表单
			formLayout = (LinearLayout) findViewById(R.id.editHostFormLayout);
			nameInput = (EditText) findViewById(R.id.nameEdit);
			birthdayText = (TextView) findViewById(R.id.birthdayText);
			hourText = (TextView) findViewById(R.id.hourText);
			hostToggle = (TextView) findViewById(R.id.hostToggle);
			compoundNameToggle = (TextView) findViewById(R.id.compoundNameToggle);
			deleteButton = (TextView) findViewById(R.id.delete);
			genderView = (TextView) findViewById(R.id.genderView);
			genderView.setText(getResources().getString(R.string.str_xmalepeople_male)+"          "+this.getResources().getString(R.string.str_xmalepeople_female));
			compoundNameRow = (RelativeLayout) findViewById(R.id.compoundNameRow);
			hostToggleRow = (RelativeLayout) findViewById(R.id.hostToggleRow);
			
			backButton.setOnClickListener(this);// 返回按钮
			hourText.setOnClickListener(this);// 时辰文本框
			birthdayText.setOnClickListener(this);// 出生日期文本框
			saveButton.setOnClickListener(this);// 保存按钮
			genderView.setOnClickListener(this);// 性别按钮
			compoundNameRow.setOnClickListener(this);// 复姓选择框
			hostToggleRow.setOnClickListener(this);// 房主选择框
			deleteButton.setOnClickListener(this);// 删除按钮
			
		}else
			formLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public void onBackPressed(){
		// Leaves from the list, or when only one entry exists and there is no list to go back to;
		// otherwise returns to the list without rebuilding it.
		if(mode == EditMode.main || userList.getCount() == 1){
			setResult(RESULT_OK,getIntent());
			finish();
		}else{
			mode = EditMode.main;
			refreshList = false;
			updateView();
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.titleAdd:			//点击添加用户按钮
			// Adding is refused once userList holds more than 107 entries.
			if(userList.getCount() > 107){								// 检查能否继续增加用户
				DensityUtil.showMessage(Setting_host_manage.this,R.string.commWarnPersonListExceeded);
				break;
			}
			mode = EditMode.newUser;
			updateView();
			break;

		case R.id.delete:			//点击删除用户按钮
			// The "@@@@" placeholder in the warning string is replaced by the name in the form.
			final String confirmString = getResources().getString(R.string.setting_hostmanage_popup_deleteWarn).replace("@@@@", currentName);
			// The dialog and its listener are built once; later taps only update the message and
			// show it again.
			if(deleteDialog == null){
				deleteDialog = new com.Fendavel.CustomClass.dialog.CustomDialog(Setting_host_manage.this);
				deleteDialog.show(personListLayout);
				deleteDialog.useConfirmButtons();
				deleteDialog.setTitle(R.string.setting_hostmanage_popup_confirmCaption);
				deleteDialog.setMessage(confirmString);
				deleteDialog.setOnConfirmListener(new CustomDialog.OnConfirmListener() {
					@Override
					public void onPositiveClick(CustomDialog dialog) {
						int errorId = deletePerson();
						// A failed delete shows the returned message; a successful one rebuilds
						// the list.
						if(errorId != 0)		showToast(errorId);
						else	showList(true);
					}
				});
			}else{
				deleteDialog.setMessage(confirmString);
				deleteDialog.show(personListLayout);
			}
			break;

		case R.id.back:// <-返回按钮
			if(mode == EditMode.main || userList.getCount() == 1){
				setResult(RESULT_OK,getIntent());
				finish();
			}else{
				mode = EditMode.main;
				refreshList = false;
				updateView();
			}
			break;
		case R.id.birthdayText:// 出生日期选择框
			// 新建弹出式日期选择
			if (datePicker == null) {
				datePicker = new com.Fendavel.CustomClass.popup.CalendarPopup(Setting_host_manage.this);
				datePicker.setOnDateSelectedListener(new CalendarPopup.OnDateSelectedListener() {
							@Override
							public void onCalendarSelected(Object sender,com.Fendavel.Entity.CalendarData cd) {
								birthdayText.setText(cd.Year + "-"+ cd.Month + "-" + cd.Day);
							}
						});
			}
			// 获得出生日期文本框的内容
			String input = birthdayText.getText().toString().trim();
			// 以当前内容作为弹出式日期选择框的初始日期
			if (input != null)
				datePicker.setDate(input);
			// 将弹出式日期选择框以birthdayText为锚点展示
			datePicker.show(birthdayText);
			break;
		case R.id.hourText:// 时辰选择框
			// Reuses the dialog once built; picking an item copies that hour label into hourText.
			if (hourDialog != null) {
				hourDialog.show(personListLayout);
				break;
			}
			hourDialog = new com.Fendavel.CustomClass.dialog.CustomDialog(context);
			hourDialog.show(personListLayout);
			hourDialog.setTitle(getResources().getString(R.string.xdgc_batchDayLuck_selecttime)+getResources().getString(R.string.str_luckTime));
			hourDialog.setItems(hourOptions,
				new ListDialog.OnItemClickListener() {
					public void onClick(ListDialog dlg, int which) {
						hourText.setText(hourOptions[which]);
					}
				});
			break;
		case R.id.genderView:// 性别选择按钮
			if (isMale) {
				genderView.setBackgroundResource(R.drawable.xdgc_female_tabbtntop);
				isMale = false;
			} else {
				genderView.setBackgroundResource(R.drawable.xdgc_male_tabbtntop);
				isMale = true;
			}
			break;
		case R.id.compoundNameRow:	//复姓选择框
			if(isCompoundName){
				compoundNameToggle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.xd_checked, 0);
				isCompoundName = false;
			}else{
				compoundNameToggle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.xd_checking, 0);
				isCompoundName = true;
			}
			break;
		case R.id.hostToggleRow:		//房主选择框
			if(isHost){
				hostToggle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.xd_checked, 0);
				isHost = false;
				
			}else{
				hostToggle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.xd_checking, 0);
				isHost = true;
			}
			break;
		case R.id.titleSave:		//保存按钮
			// Both birthday and hour must be filled before the name is checked.
			if(hourText.getText().toString().trim().length() <= 0 || birthdayText.getText().toString().trim().length() <= 0){
				showToast(R.string.commInfoTip_birthday); // 未选择出生日期或时辰
				return;
			}
			String checkResult = LunarText.checkName(nameInput.getText().toString().trim()
					.trim(),isCompoundName,context);				//检查输入姓名合法性
			// A null result stops the save; otherwise the returned string is the name that gets
			// stored.
			if(checkResult == null)	return;
			
			if(mode == EditMode.newUser){
				// Adding a host while a host with iPeopleId 0 or more already exists asks for
				// confirmation first; OK saves the new person as host and Cancel does nothing.
				if(isHost){
					PersonInfo oldHost = userList.getHost();
					if(oldHost != null && oldHost.iPeopleId >= 0){
						pendingHostName = checkResult;
						if(confirmDialog == null){
							confirmDialog = new CustomDialog(context);
							confirmDialog.show(personListLayout);
							confirmDialog.setTitle(R.string.setting_hostmanage_merge_warning_caption);
							confirmDialog.setMessage(R.string.setting_hostmanage_merge_warning_text);
							confirmDialog.useCustomButtons();
							confirmDialog.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener(){
								@Override
								public void onClick(DialogInterface dialog, int which) {
									// Reads pendingHostName instead of checkResult because this
									// listener is built once and reused for later saves.
									int errorId = savePerson(pendingHostName,true);
									if(errorId != 0)		DensityUtil.showMessage(Setting_host_manage.this, errorId);
									else{
										userList.refresh();
										showList(true);
									}
								}
							});
							confirmDialog.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener(){
								@Override
								public void onClick(DialogInterface dialog, int which) {

								}});
							// The first time, the dialog is shown before its buttons are set, so
							// this break skips the second show below.
							break;
						}
						confirmDialog.show(personListLayout);
						break;
					}
					int errorId = savePerson(checkResult,true);
					if(errorId != 0)		DensityUtil.showMessage(Setting_host_manage.this, errorId);
					if(errorId == 0){
						userList.refresh();
						showList(true);
					}
					break;
				}
				
				// A non-host person is still saved as host when userList has no host.
				int errorId = savePerson(checkResult,userList.getHost() == null?true:false);
				if(errorId != 0)		DensityUtil.showMessage(Setting_host_manage.this, errorId);
				if(errorId == 0){
					userList.refresh();
					// Selects the entry at count minus 2; with four entries after refresh that is
					// index 2.
					int index = userList.getCount()-2;
					userList.setSelected(index);
					refreshList = true;
					mode = EditMode.main;
					updateView();
				}
				break;
			}
			// Editing builds a fresh PersonInfo from the form and sends it to updatePerson keyed
			// by the selected person's GUID; here success is result 1.
			PersonInfo spEdit = new PersonInfo();//创建一个新的PersonInfo实体对象
			fillPerson(spEdit, checkResult, isHost);
			if(spEdit == selectedPerson) {
				showList(false);
				break;
			}
			userList.prepareUpdate();
			if (calendarContext.getDataSystem().getPeopleData().updatePerson(selectedPerson.sGuid,spEdit) != 1) {
				showToast(R.string.commErrNetword);
			} else {
				userList.refresh();					//成功
				userList.reloadCurrentPerson();
				notifyWidgetRefresh();	     // 刷新widget内容
				showList(true);
			}
			// CheckBirthGuid runs whether or not the update succeeded.
			UserListManager.CheckBirthGuid();

			break;
		}

	}
}
