/*
 * Fills up to twelve text slots from an inflated layout with people's names. It marks the demo
 * entry and the main user, highlights the current user, and attaches each person as the view's tag
 * for a shared click listener. PersonManager is asked for the main and current users during every
 * setUsers call.
 */
package com.Fendavel.CustomClass.View;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Fendavel.Entity.PersonInfo;
import com.Fendavel.R;
import com.Fendavel.manager.PersonManager;

import java.util.ArrayList;

public class SubPage extends LinearLayout
{
	/**
	 * Fixed slots: setUsers writes slot i for person i, so the list must not hold more than 12
	 * people.
	 */
	private TextView[] mTexts = new TextView[12];
	private PersonManager mUserList;
	private OnClickListener mClickItem;
	public SubPage(Context context)
	{
		super(context);
		LayoutInflater.from(context).inflate(2130903168, this, true);
		mTexts[0] = (TextView) findViewById(R.id.textView1);
		mTexts[1] = (TextView) findViewById(R.id.textView2);
		mTexts[2] = (TextView) findViewById(R.id.textView3);
		mTexts[3] = (TextView) findViewById(R.id.textView4);
		mTexts[4] = (TextView) findViewById(R.id.textView5);
		mTexts[5] = (TextView) findViewById(R.id.textView6);
		mTexts[6] = (TextView) findViewById(R.id.textView7);
		mTexts[7] = (TextView) findViewById(R.id.textView8);
		mTexts[8] = (TextView) findViewById(R.id.textView9);
		mTexts[9] = (TextView) findViewById(R.id.textView10);
		mTexts[10] = (TextView) findViewById(R.id.textView11);
		mTexts[11] = (TextView) findViewById(R.id.textView12);
		
		mUserList = PersonManager.getInstance(context);
	}
	
	/**
	 * Height of the first slot, which is 0 until layout has run.
	 */
	public int getItemHeight()
	{
		return mTexts[0].getHeight();
	}
	/**
	 * Must be set before setUsers, since that is where the listener is attached to each slot.
	 */
	public void setMyOnClickListener(OnClickListener click)
	{
		mClickItem = click;
	}
	/**
	 * Slots beyond the list's size keep whatever text, tag and colors they had before.
	 */
	public void setUsers(ArrayList<PersonInfo> p)
	{
		int count = p.size();
		for (int i = 0; i < count; i++)
		{
			PersonInfo tem = p.get(i);
			String name;
			
			int iPeopleId = tem.iPeopleId;
			name = tem.sPersonName;
			
			// Hyphens are removed from the shown name, so "A-B" becomes "AB".
			name = name.replace("-", "");
			
			// Id -1 gets the demo suffix and the main user gets the owner suffix; the demo check
			// is made first.
			if (iPeopleId == -1)
			{
				name += "(演示)";
			} else if (iPeopleId == mUserList.getMainUser().iPeopleId)
			{
				name += "(主人)";
			}
			
			mTexts[i].setText(name);
			mTexts[i].setTag(tem);
			mTexts[i].setOnClickListener(mClickItem);
			if(mUserList.getCurrentUser().iPeopleId == p.get(i).iPeopleId)
			{
				mTexts[i].setBackgroundColor(0xffd0955d);
			}
			else
			{
				mTexts[i].setBackgroundColor(0);
			}
			// Id -2 gets a distinct text color, and every other person gets the default one.
			if(p.get(i).iPeopleId == -2)
			{
				mTexts[i].setTextColor(0xffb5782f);
			}
			else
				mTexts[i].setTextColor(0xff783f00);
		}
	}
}
