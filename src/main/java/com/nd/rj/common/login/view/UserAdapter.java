/*
 * Backs a list of LoginUser entries, one row per entry showing the user name and a delete button.
 * getView reuses row views through a ViewHolder kept in each row's tag. It also stamps every
 * delete button with its current position, which makes that position available to the single
 * DeleteUserListener built with this adapter. removeItem drops an entry and refreshes the list,
 * while addItem and setData change the data without refreshing it.
 */
package com.nd.rj.common.login.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.nd.rj.common.LayoutIds;
import com.nd.rj.common.ResId;
import com.nd.rj.common.login.model.LoginUser;

import java.util.ArrayList;

/**
 * 用户列表的adapter
 * 
 * */
public class UserAdapter extends BaseAdapter {

	UserOperator mOper = null;

	public UserAdapter(Context context, UserOperator operator) {
		mOper = operator;
		mList = new ArrayList<LoginUser>();
		mContext = context;
	}

	/**
	 * 数据源
	 * */
	ArrayList<LoginUser> mList;
	Context mContext;

	public void addItem(LoginUser item) {
		mList.add(item);
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports the same id, 0.
		return 0;
	}

	/**
	 * 点击删除的响应
	 * */
	private View.OnClickListener onDel = new DeleteUserListener(this);

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		LoginUser user = mList.get(position);

		ViewHolder viewholder;

		// A new row is inflated only when there is no view to recycle; the holder is stored in the
		// row's tag so that recycled rows skip findViewById.
		if (convertView == null) {

			viewholder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(LayoutIds.userItem,
					null);
			viewholder.nameText = (TextView) convertView
					.findViewById(ResId.userNameText);
			viewholder.deleteButton = (ImageButton) convertView
					.findViewById(ResId.deleteUserButton);
			viewholder.deleteButton.setOnClickListener(onDel);
			convertView.setTag(viewholder);

		} else {
			viewholder = (ViewHolder) convertView.getTag();
		}

		// 这里要设置下tag
		
		viewholder.deleteButton.setTag(Integer.valueOf(position));
		
		// A focusable button inside a list row would keep the row itself from receiving item
		// clicks.
		viewholder.deleteButton.setFocusable(false);

		viewholder.nameText.setText(user.getUserName());
		
		return convertView;
	}

	public void setData(ArrayList<LoginUser> users) {
		// Keeps the caller's list object itself, so later changes the caller makes to that list
		// show up here once the view is refreshed.
		mList = users;
	}

	/**
	 * 删除指定项
	 * */
	public void removeItem(int pos) {
		// A position at or past the end removes nothing, but the list is still refreshed.
		if (mList != null && pos < mList.size()) {
			mList.remove(pos);
		}
		notifyDataSetChanged();
	}
	
	/**
	 * ViewHolder
	 * */
	private class ViewHolder {
		TextView nameText;
		ImageButton deleteButton;
	}
}
