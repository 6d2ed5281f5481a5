package com.Fendavel.CustomClass.View;

import android.widget.ArrayAdapter;

/**
 * Told when a row of a {@link DragListView} was dropped in a new place.
 */
public interface DragListener {
	void onOrderChanged(ArrayAdapter adapter);
}
