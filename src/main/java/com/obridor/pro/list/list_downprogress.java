package com.obridor.pro.list;

/**
 * One download task row, found again by its id in the download manager when it is drawn.
 */
public class list_downprogress {
    private final String taskId;

    public list_downprogress(String taskId) {
        this.taskId = taskId;
    }

    public String getTaskId() {
        return taskId;
    }
}
