package com.Fendavel.modules.update;

import android.content.Context;
import android.support.annotation.Keep;

import com.Fendavel.modules.Module;
import com.Fendavel.modules.ModuleBinding;

/**
 * 更新检查模块
 */
@Keep
@ModuleBinding(implementation = UpdateModuleImpl.class)
public interface UpdateModule extends Module {

    /**
     * 从服务端获取是否有更新
     */
    void checkUpdate(Context context);
}
