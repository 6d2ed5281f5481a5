package com.Fendavel.UI;

/** What Visitor_numbertest tests: a phone number, a QQ number or a car plate. */
enum QueryType {
	phone, QQ, car
}
