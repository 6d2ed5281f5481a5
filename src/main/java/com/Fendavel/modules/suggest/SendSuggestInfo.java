/*
 * Each field is mapped twice: to a column of the "suggest" table and to a JSON key with the same
 * text, so one instance can be the submit body, a parsed answer entry and a stored row. The
 * question number is the primary key and is not generated by the table, so it must be set before
 * the row is saved. getSubmitUrl, marked @RequestUrl, gives the address the object is posted to.
 * isAnswered reads only the flag field.
 */
package com.Fendavel.modules.suggest;

import android.support.annotation.Keep;

import com.Fendavel.common.request.annotation.RequestUrl;
import com.Fendavel.tools.json.annotation.FieldAlias;
import com.orm.frame.annotation.Column;
import com.orm.frame.annotation.Id;
import com.orm.frame.annotation.NoAutoIncrement;
import com.orm.frame.annotation.Table;

/**
 * One user suggestion with its answer. The same object is posted as the submit request, comes
 * back as an entry of "vecanswer" in the answer query, and is kept as a row of the common
 * database, one row per question number.
 */
@Keep
@Table(name = "suggest")
public class SendSuggestInfo {

    /**
     * 建议语No, a random UUID given at submission; the row id.
     */
    @Id(column = "questno")
    @NoAutoIncrement
    @FieldAlias(name = "questno")
    private String mQuestno;

    /**
     * The column name and the JSON key repeat the same string; changing only one breaks either the
     * stored rows or the server mapping.
     */
    @Column(column = "quest")
    @FieldAlias(name = "quest")
    private String mQuest;//建议内容

    @Column(column = "productid")
    @FieldAlias(name = "productid")
    private String mProductid;//产品id

    @Column(column = "product")
    @FieldAlias(name = "product")
    private String mProduct;//产品名称

    @Column(column = "os")
    @FieldAlias(name = "os")
    private String mOs;

    @Column(column = "os_version")
    @FieldAlias(name = "os_version")
    private String mOs_version;

    @Column(column = "app_version")
    @FieldAlias(name = "app_version")
    private String mApp_version;

    @Column(column = "localid")
    @FieldAlias(name = "localid")
    private String mLocalid;//设备ID

    @Column(column = "type")
    @FieldAlias(name = "type")
    private String mType;//机型

    @Column(column = "ask_time")
    @FieldAlias(name = "ask_time")
    private String mAsk_time;

    /**
     * 0 while waiting for an answer, 1 once answered.
     */
    @Column(column = "flag")
    @FieldAlias(name = "flag")
    private int mFlag;

    @Column(column = "answer")
    @FieldAlias(name = "answer")
    private String mAnswer;

    @Column(column = "answer_time")
    @FieldAlias(name = "answer_time")
    private String mAnswer_time;

    /**
     * Kept public and empty, since the mappers fill an instance field by field after building it.
     */
    public SendSuggestInfo() {
    }

    /**
     * HttpRequestUtils.postObject posts a suggestion here.
     */
    @RequestUrl
    String getSubmitUrl() {
        // The base address and "submitsuggest" are joined without a separator, so
        // SuggestConfig.baseUrl must end with a slash; for example, a base ending in "/api/" gives
        // ".../api/submitsuggest".
        return SuggestConfig.baseUrl + "submitsuggest";
    }

    public boolean isAnswered() {
        // Only the exact value 1 counts as answered; 0, and any other number the server or a row
        // might hold, reads as not answered.
        return mFlag == 1;
    }

    public String getQuestno() {
        return mQuestno;
    }

    public void setQuestno(String questno) {
        mQuestno = questno;
    }

    public String getQuest() {
        return mQuest;
    }

    public void setQuest(String quest) {
        mQuest = quest;
    }

    public void setProductid(String productid) {
        mProductid = productid;
    }

    public void setProduct(String product) {
        mProduct = product;
    }

    public void setOs(String os) {
        mOs = os;
    }

    public void setOs_version(String os_version) {
        mOs_version = os_version;
    }

    public void setApp_version(String app_version) {
        mApp_version = app_version;
    }

    public void setLocalid(String localid) {
        mLocalid = localid;
    }

    public void setType(String type) {
        mType = type;
    }

    public String getAsk_time() {
        return mAsk_time;
    }

    public void setAsk_time(String ask_time) {
        mAsk_time = ask_time;
    }

    public int getFlag() {
        return mFlag;
    }

    /**
     * This sets the value that isAnswered tests, so storing 1 here marks the suggestion as
     * answered.
     */
    public void setFlag(int flag) {
        mFlag = flag;
    }

    public String getAnswer() {
        return mAnswer;
    }

    public void setAnswer(String answer) {
        mAnswer = answer;
    }

    public String getAnswer_time() {
        return mAnswer_time;
    }

    public void setAnswer_time(String answer_time) {
        mAnswer_time = answer_time;
    }
}
