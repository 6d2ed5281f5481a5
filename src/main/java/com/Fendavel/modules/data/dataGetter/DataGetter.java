/*
 * Base for getters that load one typed result from the local user database and, on a miss, request
 * it from the server and store it. The custom info from each subclass is set on the shared
 * LocalData record before a load, so it keys the stored results. A subclass's demo string replaces
 * the database read, and canGetDataFromServer can turn the server call into null.
 */
package com.Fendavel.modules.data.dataGetter;

import com.Fendavel.Entity.LocalData;
import com.Fendavel.modules.data.fetcher.DataFetcher;
import com.Fendavel.persistent.ModuleProvider;
import com.Fendavel.persistent.http.HttpModule;
import com.Fendavel.core.json.JsonUtils;
import com.nd.sdp.imapp.fix.Hack;

import java.lang.reflect.ParameterizedType;

public abstract class DataGetter<OUTPUT> implements DataFetcher<OUTPUT> {

    private static final String TAG = "CommonDataGetter";
    protected Class<OUTPUT> mOutputClass = getOutputClass();
    /**
     * Declared after mOutputClass because field initializers run in order and this one needs that
     * class.
     */
    protected LocalData<OUTPUT> mLocalData = new LocalData<>(mOutputClass);
    protected final HttpModule mHttpModule = ModuleProvider.getHttpModule();

    public DataGetter() {
        // 永不执行，仅保留对 Hack 类的引用
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    private Class<OUTPUT> getOutputClass() {
        Class<?> clz = this.getClass().getSuperclass();
        while(clz != DataGetter.class){
            clz = clz.getSuperclass();
        }
        // 输出类型取自当前类直接父类的泛型参数
        return (Class<OUTPUT>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }

    protected boolean canGetDataFromServer(){
        return true;
    }

    @Override
    public OUTPUT get() {
        OUTPUT result = null;
        try {
            result = getDataFromLocal();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (result == null) {
            result = getDataFromSever();
            saveOrUpdate(result);
        }
        return result;
    }

    abstract String getCustomInfo();

    OUTPUT getDataFromLocal(){
        if(getDemoString() != null){
            return (OUTPUT) JsonUtils.fromJson(mOutputClass, getDemoString());
        }
        mLocalData.setCustomInfo(getCustomInfo());
        return (OUTPUT) ModuleProvider.getDbModule().getUserDb().loadLocalData(mLocalData);
    }

    abstract OUTPUT doRequest();

    final OUTPUT getDataFromSever(){
        return canGetDataFromServer() ? doRequest() : null;
    }

    void saveOrUpdate(OUTPUT result) {
        mLocalData.setResultObject(result);
        ModuleProvider.getDbModule().getUserDb().saveOrUpdate(mLocalData);
    }

    String getDemoString(){
        return null;
    }
}
