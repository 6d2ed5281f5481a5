/*
 * Fetches a token from the configured server's /cs/token endpoint through BaseQCDao as a GET,
 * supplying an interceptor built from a file name set beforehand.
 */
package com.nd.apm.cs;

import android.content.Context;

import com.mars.smartbaseutils.net.MarsNetException;
import com.mars.smartbaseutils.net.bean.MarsNetEntity;
import com.nd.apm.PlutoApmConfig;
import com.nd.apm.collect.BaseQCDao;
import com.nd.apm.cs.bean.GetTokenEntity;
import com.nd.sdp.imapp.fix.Hack;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Interceptor;

public class GetCSTokenDao extends BaseQCDao<GetTokenEntity, MarsNetEntity> {

    private String fileFullName;

    public GetCSTokenDao(Context context, PlutoApmConfig config) {
        super(context, config);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected String getResourceUri() {
        return config.getServerHost() + "/cs/token";
    }

    @Override
    protected GetTokenEntity doNet(MarsNetEntity requestBody) throws MarsNetException {
        // The request body argument is ignored; this DAO always issues a GET.
        return get();
    }

    @Override
    public List<Interceptor> getInterceptor() {
        // A new list is built on each call from the current fileFullName, so setFileFullName must
        // run before this is called or the interceptor receives null.
        List<Interceptor> list = new ArrayList<>();
        list.add(new GetCSTokenInterceptor(fileFullName));
        return list;
    }

    public void setFileFullName(String fileFullName) {
        this.fileFullName = fileFullName;
    }
}
