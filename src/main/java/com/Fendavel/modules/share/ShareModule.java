/*
 * Module contract for sharing a ShareContent from a context; the binding annotation names
 * ShareModuleImpl as its implementation.
 */
package com.Fendavel.modules.share;

import android.content.Context;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;

import com.Fendavel.modules.Module;
import com.Fendavel.modules.ModuleBinding;
import com.Fendavel.modules.share.detail.ShareContent;

@ModuleBinding(implementation = ShareModuleImpl.class)
@Keep
public interface ShareModule extends Module {
    void share(@NonNull Context context, @NonNull ShareContent shareContent);
}
