/*
 * Base for dialogs that show choices in a vertical RecyclerView with dividers, under a title and
 * above a cancel button. createView builds the list during BaseDialog's constructor. Subclasses
 * later set an adapter on listView and fill it, as PeopleListDialog and StringListDialog do.
 */
package com.Fendavel.CustomClass.Dialog;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.Fendavel.CustomClass.Item.DividerItemDecoration;
import com.Fendavel.UI.R;

public abstract class ListDialog<T> extends TextDialog {

	/** Told the position of the item picked in a list of choices. */
	public interface OnItemClickListener {
		void onClick(ListDialog dialog, int which);
	}

	protected RecyclerView listView;
	/**
	 * Assigned only after super returns, so it is still null inside createView, which uses its
	 * parameter instead; subclasses read it when building adapters.
	 */
	protected Context context;

	public ListDialog(Context context) {
		super(context);

		this.context = context;
	}

	@Override
	protected View createView(Context context) {
		View dialog = LayoutInflater.from(context).inflate(R.layout.astro_dialog_list, null);
		messageView = (TextView) dialog.findViewById(R.id.tv_title);

		dialog.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		listView = (RecyclerView) dialog.findViewById(R.id.rv_list);
		LinearLayoutManager llm = new LinearLayoutManager(context);
		llm.setOrientation(LinearLayoutManager.VERTICAL);
		listView.setLayoutManager(llm);
		listView.addItemDecoration(new DividerItemDecoration(context));

		return dialog;
	}
}
