/*
 * Empty marker interface; @Keep stops shrinking from removing it.
 */
package com.Fendavel.persistent.db.interfaces;

import android.support.annotation.Keep;

@Keep
public interface IExtendDb {

}
