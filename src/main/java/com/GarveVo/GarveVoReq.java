package com.GarveVo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The requests' progress settings, by task id.
 */
public class GarveVoReq {
    public static final Map<String, GarveVoProgressConfig> progressReport = new ConcurrentHashMap<>();

    /**
     * The progress setting of the task, or null when its progress is not reported.
     */
    public static GarveVoProgressConfig getProgressConfig(String taskId) {
        return taskId == null ? null : progressReport.get(taskId);
    }
}
