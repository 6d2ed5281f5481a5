package com.Fendavel.UI;

/** What Setting_host_manage shows: the people list (main), the form of a new person, or of one being edited. */
enum EditMode {
	main, newUser, modify
}
