/*
 * Module interface for showing a screen's configured banner ad in an image view, with an optional
 * close control; it is bound to AdSenseModuleImpl.
 */
package com.Fendavel.modules.AdSense;

import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.Fendavel.modules.Module;
import com.Fendavel.modules.ModuleBinding;

@ModuleBinding(implementation = AdSenseModuleImpl.class)
@Keep
public interface AdSenseModule extends Module {
    void checkAdDisplay(@NonNull final Class<?> classId, @NonNull final ImageView imageView,
                               @Nullable final View closeView);
}
