/*
 * Settings row for the WeChat subscription whose title reports whether the account follows it. At
 * construction it runs a task that loads the SubscribeWxInfo stored under the current login's uid
 * from the data module. The success listener picks the title from iAllFlag, and the error listener
 * falls back to the not-followed title. Until the task reports, the title is setting_openwx from
 * getTitleStr.
 */
package com.Fendavel.CustomClass.Item.SettingsItem;

import android.content.Context;

import com.Fendavel.Entity.SubscribeWxInfo;
import com.Fendavel.UI.R;
import com.Fendavel.UI.Setting_aboutwxgzh;
import com.Fendavel.task.ErrorListener;
import com.Fendavel.task.ResultListener;
import com.Fendavel.task.TaskBuilder;
import com.Fendavel.task.Work;
import com.Fendavel.modules.ModuleProvider;
import com.nd.sdp.imapp.fix.Hack;

public class ItemWeChat extends BaseNormalSettingsItem {

	public ItemWeChat(Context context) {
		super(context);
		
		TaskBuilder.ofType(SubscribeWxInfo.class).setWork(new Work() {
			{
				if (Boolean.FALSE) {
					System.out.println(Hack.class);
				}
			}

			public SubscribeWxInfo loadSubscribeInfo(){
				String userName = ModuleProvider.getAccountModule().getCurrentLogin().getUid();
				return ModuleProvider.getDataModule().getDataByString(SubscribeWxInfo.class, userName);
			}
			
			@Override
			public Object call() {
				return loadSubscribeInfo();
			}
		}).addSuccessListener(new ResultListener<SubscribeWxInfo>() {
			{
				if (Boolean.FALSE) {
					System.out.println(Hack.class);
				}
			}

			@Override
			public void onSuccess(SubscribeWxInfo result) {
				// Only zero selects setting_openwxno; any other flag value selects setting_openwx.
				if(result.iAllFlag == 0 ){  	//订阅号未关注
					mTitle.setText(R.string.setting_openwxno);
				}else{ 
					mTitle.setText(R.string.setting_openwx);				//已订阅
				}
			}
		}).addErrorListener(new ErrorListener() {
			{
				if (Boolean.FALSE) {
					System.out.println(Hack.class);
				}
			}

			@Override
			public void onError(Throwable e) {
				mTitle.setText(R.string.setting_openwxno);
			}
		}).execute();
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	@Override
	protected int getTitleStr() {
		return R.string.setting_openwx;
	}

	@Override
	protected void onClickAction(Context context) {
		// The click opens the about screen whatever the loaded state.
		Setting_aboutwxgzh.start(context);
	}
}
