/*
 * A lazily created singleton that reads the palm_request_param string array once and turns each
 * entry into a key-to-value pair split at its commas. Callers go through getInstance().getParam,
 * which returns null for an unknown key.
 */
package com.Fendavel.modules.data.localRequest.palm;

import com.Fendavel.UI.R;
import com.Fendavel.UI.resource.IconMapper;
import com.Fendavel.component.ComponentConfig;
import com.nd.sdp.imapp.fix.Hack;

import java.util.HashMap;
import java.util.Map;

public class PalmConfig {
    private static volatile PalmConfig instance;

    private final Map<String, String> params = new HashMap<>();

    private PalmConfig() {
        String[] paramArr = ComponentConfig.getAppContext().getResources().getStringArray(R.array.palm_request_param);
        for (String aParamArr : paramArr) {
            String[] single = aParamArr.split(",");
            // An entry with no comma throws at single[1], and text after a second comma is
            // dropped; for example, "a,b,c" maps a to b. A repeated key keeps its last value.
            params.put(single[0], single[1]);
        }
        // 引用 Hack 类，永不执行
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static PalmConfig getInstance() {
        if (instance == null) {
            // The lock is the IconMapper class object, not this class. The volatile field lets the
            // second check see a fully built instance.
            synchronized (IconMapper.class) {
                if (instance == null) {
                    instance = new PalmConfig();
                }
            }
        }
        return instance;
    }

    public String getParam(String key) {
        return params.get(key);
    }
}
