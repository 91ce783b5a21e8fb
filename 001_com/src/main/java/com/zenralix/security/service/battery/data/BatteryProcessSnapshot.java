package com.zenralix.security.service.battery.data;

import java.util.List;

/** The packages a trigger's kill-task action stops, taken from the action's items. */
public final class BatteryProcessSnapshot {
    private final List processes;

    public BatteryProcessSnapshot(List processes) {
        this.processes = processes;
    }

    public final List getProcesses() {
        return processes;
    }
}
