package com.Fendavel.CustomClass;

/**
 * Told when a {@link MyScrollView} comes to rest on another page.
 */
public interface ScrollListener {
	/** animating is false when the page was set by {@link MyScrollView#scrollToPage(int)}. */
	void onPageChanged(int page, MyScrollView view, boolean animating);
}
