/*
 * Holds a single LogBatch; only a setter is declared, no getter.
 */
package com.zq.common.count;

/**
 * The body posted to the log server: one batch of events.
 */
public class LogResult {
    private LogBatch logBatch;

    public void setLogBatch(LogBatch logBatch) {
        this.logBatch = logBatch;
    }
}
