/*
 * Resolves data requests reflectively. Each public method rejects null inputs, then hands the
 * target class and its inputs to doGetData. doGetData reads the class's @DataGetter annotation,
 * instantiates the named DataFetcher with those inputs as constructor arguments and returns what
 * its get() yields. No fetcher is kept; every call builds a new one.
 */
package com.Fendavel.modules.data;

import android.support.annotation.Keep;

import com.Fendavel.Entity.PeopleInfo;
import com.Fendavel.modules.data.annotation.DataGetter;
import com.Fendavel.modules.data.fetcher.DataFetcher;
import com.Fendavel.util.ReflectUtils;
import com.ralrazo.CommData.DateInfo;
import com.nd.sdp.imapp.fix.Hack;

@Keep
class DataModuleImpl implements DataModule {
    DataModuleImpl() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    private <T> T doGetData(Class<T> cls, Object... args) {
        // The target class itself must carry the annotation; without it the call fails with
        // IllegalArgumentException before any reflection.
        DataGetter annotation = cls.getAnnotation(DataGetter.class);
        if (annotation == null) {
            throw new IllegalArgumentException(cls.getSimpleName() + "should be annotated by @DataGetter");
        }
        // DataFetcher.class is the default of both elements and stands for unset. For example,
        // @DataGetter(implementation = X.class) leaves value at its default, so X is chosen.
        Class<?> implementation = annotation.value() != DataFetcher.class ? annotation.value() : annotation.implementation();
        // Arguments go on in the order the public method received them, matching constructors such
        // as DayLuckGetter(PeopleInfo, DateInfo) for getData.
        DataFetcher<T> dataFetcher = (DataFetcher<T>) ReflectUtils.newInstance(implementation, args);
        return dataFetcher.get();
    }

    @Override
    public <T> T getData(Class<T> cls, PeopleInfo peopleInfo, DateInfo date) {
        // Nulls are rejected here rather than surfacing later inside the reflective constructor
        // call.
        if (cls == null || peopleInfo == null || date == null) {
            throw new IllegalArgumentException("neither target class nor date/people info can be null");
        }
        return doGetData(cls, peopleInfo, date);
    }

    @Override
    public <T> T getDataByDateInfo(Class<T> cls, DateInfo date) {
        if (cls == null || date == null) {
            throw new IllegalArgumentException("neither target class nor date info can be null");
        }
        return doGetData(cls, date);
    }

    @Override
    public <T> T getDataByPeopleInfo(Class<T> cls, PeopleInfo peopleInfo) {
        if (cls == null || peopleInfo == null) {
            throw new IllegalArgumentException("neither target class nor date info can be null");
        }
        return doGetData(cls, peopleInfo);
    }

    @Override
    public <T> T getDataByString(Class<T> cls, String str) {
        if (cls == null || str == null) {
            throw new IllegalArgumentException("neither target class nor input can be null");
        }
        return doGetData(cls, str);
    }
}
