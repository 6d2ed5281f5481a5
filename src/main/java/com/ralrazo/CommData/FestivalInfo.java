package com.ralrazo.CommData;

import com.nd.sdp.imapp.fix.Hack;

public class FestivalInfo
{
    public String strGlFtv;
    public String strJqFtv;
    public String strNlFtv;

    FestivalInfo()
    {
        // Never runs; only keeps a reference to Hack
        if (Boolean.FALSE)
        {
            System.out.println(Hack.class);
        }
        // All three strings start empty rather than null.
        strGlFtv = "";
        strNlFtv = "";
        strJqFtv = "";
    }
}
