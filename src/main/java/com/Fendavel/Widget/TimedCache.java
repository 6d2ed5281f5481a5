/*
 * Caches one keyed value for up to 30 minutes (1,800,000 ms). isFresh is true only when
 * markUpdated has run, the key matches, the value is non-null and the age is under that limit; any
 * failed check stores the new key.
 */
package com.Fendavel.Widget;

import android.support.annotation.Nullable;

public class TimedCache<T> {

    private long maxAgeMillis = 30 * 60 * 1000L;
    //设置缓存过期的时长，默认为半小时

    private long lastUpdated = -1;  //缓存数据的有效期满足条件的开始时间
    private T value;
    private String key;

    public void markUpdated() {
        lastUpdated = System.currentTimeMillis();
    }

    public void setValue(T value) {
        this.value = value;
        // Storing a value leaves the timestamp alone, so markUpdated must follow it; a null value
        // clears the timestamp.
        if (value == null) {
            lastUpdated = -1;
        }
    }

    public boolean isFresh(String key) {
        // 缓存过期时间内，再次显示的是缓存后的数据
        boolean fresh = lastUpdated != -1 && (key.equals(this.key) && getValue() != null) &&
                System.currentTimeMillis() - lastUpdated < maxAgeMillis;
        if (!fresh) {
            this.key = key;
        }
        return fresh;
    }

    @Nullable
    public T getValue() {
        return value;
    }

}
