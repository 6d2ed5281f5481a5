/*
 * Declares suggestion operations bound to SuggestModuleImpl: filling answers into existing
 * records, submitting one suggestion, and reading or saving records in local storage.
 */
package com.Fendavel.modules.suggest;

import android.support.annotation.Keep;

import com.Fendavel.modules.Module;
import com.Fendavel.modules.ModuleBinding;

import java.util.List;

@Keep
@ModuleBinding(implementation = SuggestModuleImpl.class)
public interface SuggestModule extends Module {
    void getAnswer(List<SendSuggestInfo> suggestNoList);

    void submitSuggest(SendSuggestInfo suggestInfo);

    List<SendSuggestInfo> getAllSuggest();

    boolean saveOrUpdate(SendSuggestInfo suggestInfo);

    boolean saveOrUpdateList(List<SendSuggestInfo> suggestInfos);
}
