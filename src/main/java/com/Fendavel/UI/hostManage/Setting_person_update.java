/*
 * Edit screen for one existing PeopleInfo record, started for a result with request code 1030 and
 * the record passed as a serializable extra. onCreate runs the parent setup, wires the delete
 * button, then onLoadMore reads the record back and fills the inherited form views. Saving runs
 * peopleModule.update on a background task, and deleting runs peopleModule.del after a
 * confirmation dialog. On success each path returns RESULT_OK and finishes; a false result or an
 * error shows a toast and keeps the screen open. Back press returns RESULT_CANCELED.
 */
package com.Fendavel.UI.hostManage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.Fendavel.CustomClass.Dialog.ChoiceDialog;
import com.Fendavel.Entity.PeopleInfo;
import com.Fendavel.UI.R;
import com.Fendavel.Widget.UpdateService;
import com.Fendavel.task.ErrorListener;
import com.Fendavel.task.ResultListener;
import com.Fendavel.task.TaskBuilder;
import com.Fendavel.task.Work;
import com.Fendavel.util.ActivityStack;

public class Setting_person_update extends Setting_person_add_update {

	private ChoiceDialog deleteDialog;
	private String simpleName;

	public static void startModify(Activity context, PeopleInfo people) {
		Bundle bundle = new Bundle();
		// The key must match the one onLoadMore reads back.
		bundle.putSerializable("modify_people_info", people);
		ActivityStack.startActivityForResultWithExtras(context, Setting_person_update.class, 1030, bundle);
	}


	@Override
	protected void onSave(String newHostInfo) {
		updateHost(newHostInfo);
	}

	@Override
	protected void saveRecord(final String fullName, final boolean isMulitSurname) {
		// The shared person object is filled from the form before the task starts, so the
		// background update and the success handler work on the same values.
		fillPerson(person, isMulitSurname, fullName);
		new TaskBuilder<Boolean>()
				.setWork(new Work<Boolean>() {
					@Override
					public Boolean call() {
						return peopleModule.update(person);
					}
				})
				.addSuccessListener(new ResultListener<Boolean>() {
					@Override
					public void onSuccess(Boolean result) {
						if (result) {
							// The cached copy is replaced only after storage reports true;
							// hostChanged is inherited state, and the widget service is told only
							// when it is set.
							peopleModule.replace(person);
							if (hostChanged)
								UpdateService.notifyHostChanged(Setting_person_update.this);
							setResult(RESULT_OK);
							finish();
						}else{
							showToastResource(R.string.error_update_31);
						}
					}
				})
				.addErrorListener(new ErrorListener() {
					@Override
					public void onError(Throwable error) {
						showToastResource(R.string.error_update_31);
					}
				})
				.execute();
	}

	@Override
	protected int getTitleRes() {
		return R.string.setting_host_manage_modify;
	}

	@Override
	public void onBackPressed() {
		setResult(Activity.RESULT_CANCELED);
		finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		deleteView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (person.isHost()) {
					showToastResource(R.string.astro_host_no_delete_tips);
				} else {
					String msg = getResources().getString(R.string.setting_host_manage_del_warning);
					// The @@@@ placeholder in the warning text becomes the simple name loaded in
					// onLoadMore.
					msg = msg.replace("@@@@", simpleName);
					// The dialog is built once and reused; only its second message is refreshed on
					// each click.
					if (deleteDialog == null) {
						deleteDialog = new ChoiceDialog(Setting_person_update.this);
						deleteDialog.setPicture(R.drawable.warning);
						deleteDialog.setMessageRes(R.string.setting_host_manage_del_title);
						deleteDialog.setOkButton(R.string.astro_common_confirm, new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								deleteDialog.dismiss();
								deletePerson();
							}
						});
					}
					deleteDialog.setMessage2(msg);
					deleteDialog.show();
				}
			}
		});

		// Runs after super.onCreate so the inherited form views exist when they are filled.
		onLoadMore();
	}

	private void deletePerson() {
		new TaskBuilder<Boolean>()
				.setWork(new Work<Boolean>() {
					@Override
					public Boolean call() {
						return peopleModule.del(person);
					}
				})
				.addSuccessListener(new ResultListener<Boolean>() {
					@Override
					public void onSuccess(Boolean result) {
						// A false result and a thrown error both end in the same toast, and the
						// screen stays open.
						if(result){
							setResult(RESULT_OK);
							finish();
						}else{
							showToastResource(R.string.error_del_32);
						}
					}
				})
				.addErrorListener(new ErrorListener() {
					@Override
					public void onError(Throwable error) {
						showToastResource(R.string.error_del_32);
					}
				})
				.execute();
	}

	public void onLoadMore() {
		Intent intent = getIntent();
		Bundle param = null;
		// A missing intent and missing extras both lead to the cancel branch at the end.
		if (intent != null) {
			param = intent.getExtras();
		}
		if (param != null) {
			person = (PeopleInfo) param.getSerializable("modify_people_info");
			// person is set even when nameEdit is null; only the form filling is skipped.
			if (nameEdit != null) {
				hostCheckBox.setChecked(person.isHost());
				String personName = person.getPersonName();
				String[] split = personName.split("-");
				// The full name is split on '-'; a first part of any length other than one ticks
				// the multi-surname box, so 'AB-C' ticks it and 'A-BC' does not.
				multiFirstNameBox.setChecked(split[0].length() != 1);
				simpleName = person.getSimpleName();
				nameEdit.setText(simpleName);

				birthdayView.setText(person.getYear() + "-" + person.getMonth() + "-" + person.getDay());
				boolean needUseDefault = true;
				for (String birthHouer : birthHours) {
					// Each label is split on runs of non-digits and parts 1 and 3 are compared
					// with the stored hour; for 'Name 1:00-3:00' the leading text gives an empty
					// first part, so the parts are '', '1', '00', '3', '00' and hours 1 and 3
					// match.
					String[] hourRange = birthHouer.split("\\D+");
					if (person.getHour() == Integer.parseInt(hourRange[1]) || person.getHour() == Integer.parseInt(hourRange[3])) {
						birthHourView.setText(birthHouer);
						needUseDefault = false;
						break;
					}
				}
				// No match falls back to the last label.
				if (needUseDefault)
					birthHourView.setText(birthHours[birthHours.length - 1]);

				// Any sex string other than the short male label selects the right-hand (female)
				// option.
				if (person.getSex().equals(getResources().getString(R.string.male_short))) {
					sexView.setBackgroundResource(R.drawable.as_common_2item_left);
					maleSelected = true;
				} else {
					sexView.setBackgroundResource(R.drawable.as_common_2item_right);
					maleSelected = false;
				}
			}
		} else {
			setResult(Activity.RESULT_CANCELED);
			finish();
		}
	}
}
