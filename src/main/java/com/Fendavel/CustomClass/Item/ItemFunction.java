/*
 * A selectable function-list row: the constructor inflates item_function into this layout, keeps
 * its name, check-mark and divider views and sets a selector background, after which callers set
 * the name, toggle the check mark and may hide the divider.
 */
package com.Fendavel.CustomClass.Item;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Fendavel.R;

public class ItemFunction extends RelativeLayout{
	private TextView tvName;
	private TextView tvSelect;
	private TextView tvDivider;
	
	public ItemFunction(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.item_function, this,true);
		this.tvName = (TextView) findViewById(R.id.tv_name);
		this.tvSelect = (TextView) findViewById(R.id.tv_select);
		this.tvDivider=(TextView) findViewById(R.id.tv_divider);
		setBackgroundResource(R.drawable.selector_main_function_background);
	}
	
	
	public void hideDivider(){
		tvDivider.setVisibility(View.GONE);
	}
	
	public void setName(int id){
		tvName.setText(id);
	}
	
	/*
	 *选中该功能的状态 （是否右侧打钩） 
	 */
	public void showSelect(boolean show){
		if (show) {
			tvSelect.setVisibility(View.VISIBLE);
		}else{
			// INVISIBLE rather than GONE keeps the check mark's space, so the name does not shift
			// when selection changes.
			tvSelect.setVisibility(View.INVISIBLE);
		}
	}
}
