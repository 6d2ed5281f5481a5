/*
 * Module contract for language settings, bound through ModuleBinding to LanguageModuleImpl and
 * kept from removal by Keep.
 */
package com.Fendavel.modules.language;

import android.support.annotation.Keep;

import com.Fendavel.modules.Module;
import com.Fendavel.modules.ModuleBinding;

@ModuleBinding(implementation = LanguageModuleImpl.class)
@Keep
public interface LanguageModule extends Module {

    boolean isTraditional();

    String getLanguageString();
}
