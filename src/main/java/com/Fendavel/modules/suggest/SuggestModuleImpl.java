/*
 * Implements suggestion handling by posting to the network for answers and submissions and using
 * the common database for storage. getAnswer changes the caller's SendSuggestInfo objects in place
 * but does not store them, so keeping the answers needs a later saveOrUpdate or saveOrUpdateList
 * call.
 */
package com.Fendavel.modules.suggest;

import android.support.annotation.Keep;

import com.Fendavel.net.request.HttpRequestUtils;
import com.Fendavel.persistent.ModuleProvider;

import java.util.ArrayList;
import java.util.List;

@Keep
class SuggestModuleImpl implements SuggestModule {

    @Override
    public void getAnswer(List<SendSuggestInfo> suggestNoList) {
        // Null or empty input returns at once without any network call.
        if(suggestNoList != null && suggestNoList.size() != 0) {
            List<String> noList = new ArrayList<>();
            for (SendSuggestInfo info : suggestNoList) {
                noList.add(info.getQuestno());
            }
            // The answers come back as SendSuggestInfo objects and are matched to the caller's
            // records by questno.
            GetAnswerResult result = ModuleProvider.getHttpModule().post(new GetAnswerParam(noList),
                    GetAnswerResult.class);
            List<SendSuggestInfo> packets = result.getResult();
            for(SendSuggestInfo s : packets) {
                // Only answered entries are copied: a returned item with questno 7 and flag 1 sets
                // flag, answer and answer_time on the caller's record with questno 7; other flags
                // are skipped.
                if(s.getFlag() == 1) {
                    SendSuggestInfo tInfo = findSuggestInfo(suggestNoList, s.getQuestno());
                    if(tInfo != null ) {
                        tInfo.setFlag(s.getFlag());
                        tInfo.setAnswer(s.getAnswer());
                        tInfo.setAnswer_time(s.getAnswer_time());
                    }
                }
            }
        }
    }

    @Override
    public void submitSuggest(SendSuggestInfo suggestInfo) {
        HttpRequestUtils.postObject(suggestInfo, SubmitSuggestResult.class);
    }

    @Override
    public List<SendSuggestInfo> getAllSuggest() {
        return ModuleProvider.getDbModule().getCommonDb().getAllData(SendSuggestInfo.class);
    }

    @Override
    public boolean saveOrUpdate(SendSuggestInfo suggestInfo) {
        return ModuleProvider.getDbModule().getCommonDb().saveOrUpdate(suggestInfo);
    }

    @Override
    public boolean saveOrUpdateList(List<SendSuggestInfo> suggestInfos) {
        return ModuleProvider.getDbModule().getCommonDb().saveOrUpdateList(suggestInfos);
    }



    /**
     * Linear search returning the first record with an equal questno, or null when no is null or
     * nothing matches.
     */
    private SendSuggestInfo findSuggestInfo(List<SendSuggestInfo> list,String no){
        if(no != null){
            for(SendSuggestInfo s : list){
                if(no.equals(s.getQuestno())){
                    return s;
                }
            }
        }
        return null;
    }
}
