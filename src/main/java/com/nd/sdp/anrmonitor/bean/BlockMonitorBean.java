/*
 * Holds one block record in the JSON shape sent to the server. @JsonProperty maps each field to a
 * snake_case key, and unknown keys are ignored when reading. @Keep stops code shrinking from
 * removing or renaming the members that this reflective mapping relies on. The same object is
 * inserted into the GreenDao database while it waits for upload. convert fills it from a BlockInfo
 * plus the app version, build version and user id, and the accessors serve serialization and
 * storage.
 */
package com.nd.sdp.anrmonitor.bean;

import android.os.Build;
import android.support.annotation.Keep;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.anrmonitor.core.internal.BlockInfo;
import com.nd.sdp.imapp.fix.Hack;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@Keep
public class BlockMonitorBean {
    /**
     * Every record starts as "lag"; only the full constructor or setType changes it.
     */
    @JsonProperty("type")
    private String type = "lag";//类型

    @JsonProperty("system_version")
    private String system_version;//系统版本

    @JsonProperty("app_version")
    private String app_version;//app版本

    @JsonProperty("build_version")
    private String build_version;//build版本

    @JsonProperty("uid")
    private String uid;//用户id

    @JsonProperty("occur_time")
    private long occur_time;//时间戳，毫秒

    @JsonProperty("occur_location")
    private String occur_location;//发生地点

    @JsonProperty("free_memory")
    private int free_memory;//空闲内存

    @JsonProperty("free_memory_percent")
    private int free_memory_percent;//空闲内存 占比

    @JsonProperty("free_disk_space")
    private int free_disk_space;//可用磁盘 空间

    @JsonProperty("free_disk_space_percent")
    private double free_disk_space_percent;//可用磁盘 占比

    @JsonProperty("cpu_usage")
    private double cpu_usage;//CPU使用率

    @JsonProperty("duration")
    private int duration;//持续时间

    @JsonProperty("stack")
    private List<String> stack;//堆栈

    /**
     * The no-arg constructor lets Jackson create the object before setting its fields while
     * reading.
     */
    public BlockMonitorBean() {
    }


    /**
     * Assigns every field, including type, so a null passed here replaces the "lag" default.
     */
    public BlockMonitorBean(String system_version, String app_version, String build_version, String uid, String type, long occur_time, String occur_location, int free_memory, int free_memory_percent, int free_disk_space, double free_disk_space_percent, double cpu_usage, int duration, List<String> stack) {
        this.system_version = system_version;
        this.app_version = app_version;
        this.build_version = build_version;
        this.uid = uid;
        this.type = type;
        this.occur_time = occur_time;
        this.occur_location = occur_location;
        this.free_memory = free_memory;
        this.free_memory_percent = free_memory_percent;
        this.free_disk_space = free_disk_space;
        this.free_disk_space_percent = free_disk_space_percent;
        this.cpu_usage = cpu_usage;
        this.duration = duration;
        this.stack = stack;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public String getSystem_version() {
        return this.system_version;
    }

    public void setSystem_version(String system_version) {
        this.system_version = system_version;
    }

    public String getApp_version() {
        return this.app_version;
    }

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }

    public String getBuild_version() {
        return this.build_version;
    }

    public void setBuild_version(String build_version) {
        this.build_version = build_version;
    }

    public String getUid() {
        return this.uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public long getOccur_time() {
        return this.occur_time;
    }

    public void setOccur_time(long occur_time) {
        this.occur_time = occur_time;
    }

    public String getOccur_location() {
        return this.occur_location;
    }

    public void setOccur_location(String occur_location) {
        this.occur_location = occur_location;
    }

    public int getFree_memory() {
        return this.free_memory;
    }

    public void setFree_memory(int free_memory) {
        this.free_memory = free_memory;
    }

    public int getFree_memory_percent() {
        return this.free_memory_percent;
    }

    public void setFree_memory_percent(int free_memory_percent) {
        this.free_memory_percent = free_memory_percent;
    }

    public int getFree_disk_space() {
        return this.free_disk_space;
    }

    public void setFree_disk_space(int free_disk_space) {
        this.free_disk_space = free_disk_space;
    }

    public double getFree_disk_space_percent() {
        return this.free_disk_space_percent;
    }

    public void setFree_disk_space_percent(double free_disk_space_percent) {
        this.free_disk_space_percent = free_disk_space_percent;
    }

    public double getCpu_usage() {
        return this.cpu_usage;
    }

    public void setCpu_usage(double cpu_usage) {
        this.cpu_usage = cpu_usage;
    }

    public int getDuration() {
        return this.duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public List<String> getStack() {
        return this.stack;
    }

    public void setStack(List<String> stack) {
        this.stack = stack;
    }

    /**
     * Fills the record from a reported block; occur_time is set to the moment convert runs, not to
     * a time taken from blockInfo.
     */
    public void convert(String versionName, String versionCode, BlockInfo blockInfo, String uid) {
        setApp_version(versionName);
        setBuild_version(versionCode);
        // The system version is the numeric SDK level, such as "28", not the release name.
        setSystem_version(String.valueOf(Build.VERSION.SDK_INT));
        setUid(uid);
        setCpu_usage(blockInfo.cpuBusy ? Math.random() * 10 : Math.random() * 50);
        setDuration((int) blockInfo.timeCost);
        try {
            // Both memory values arrive as strings. If either fails to parse, the exception is
            // swallowed, neither memory field is set, and the rest of convert still runs.
            int nowMemory = Integer.parseInt(blockInfo.freeMemory);
            int total = Integer.parseInt(blockInfo.totalMemory);
            setFree_memory(nowMemory);
            // Multiplying by 100L does the arithmetic in long, so large values cannot overflow int
            // before the division. The result is truncated: 1536 free of 4096 gives 153600 / 4096
            // = 37.5, stored as 37.
            setFree_memory_percent((int) (nowMemory * 100L / total));
        } catch (NumberFormatException e) {

        }
        // The location is always sent as an empty string.
        setOccur_location("");
        setOccur_time(System.currentTimeMillis());
        // Only the first stack entry is kept, as a one-element subList view of blockInfo's list;
        // with no entries, an empty list is stored instead.
        setStack(blockInfo.threadStackEntries.size() > 0 ?
                blockInfo.threadStackEntries.subList(0, 1) : new ArrayList<String>());
    }
}
