/*
 * Change kinds whose integer codes 0, 1 and 2 are stored in a person's delete flag.
 */
package com.Fendavel.modules.people;

public enum PeopleChangeType {
    ADD(0),
    MOD(1),
    DEL(2);

    private int mValue;

    PeopleChangeType(int value) {
        mValue = value;
    }


    public int getValue() {
        return mValue;
    }
}
