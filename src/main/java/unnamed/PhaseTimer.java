/*
 * Records monotonic timestamps for eight named phases (A to H) plus a final end mark, and turns
 * each start/end pair into a non-negative duration in milliseconds. Callers mark a phase's start
 * and then its end; the getters only read stored values, so they can be called at any time. A
 * field that was never marked stays 0. The duration getters clamp that case away, and getLatestEnd
 * and getPhaseHDuration use it to fall back to lastEnd. The timeout value is only stored and read
 * back.
 */
package unnamed;

import android.os.SystemClock;

/**
 * 阶段计时类
 */
public class PhaseTimer {

    /**
     * Each start/end pair holds SystemClock.elapsedRealtime() readings, which are milliseconds
     * since boot. They are only meaningful when subtracted from one another within the same boot,
     * and they are not wall-clock times; 0 means not yet marked.
     */
    private long phaseAStart;
    private long phaseAEnd;
    private long phaseBStart;
    private long phaseBEnd;
    private long phaseCStart;
    private long phaseCEnd;
    private long phaseDStart;
    private long phaseDEnd;
    private long phaseEStart;
    private long phaseEEnd;
    private long phaseFStart;
    private long phaseFEnd;
    private long phaseGStart;
    private long phaseGEnd;
    private long phaseHStart;
    private long phaseHEnd;
    /**
     * Fallback end point for phase H: getLatestEnd returns it and getPhaseHDuration measures to it
     * whenever phase H has no usable end mark of its own.
     */
    private long lastEnd;
    private long lastPhaseMark;

    /**
     * Set by setTimeoutMillis and read back by getTimeoutMillis; nothing else in the class reads
     * or writes it.
     */
    private long timeoutMillis;


    public void markPhaseAStart() {
        long methodStartTime = System.currentTimeMillis();
        // Each call overwrites the previous mark, so calling it again restarts phase A and a later
        // getPhaseADuration measures from the newer reading.
        this.phaseAStart = SystemClock.elapsedRealtime();
        long costTime = System.currentTimeMillis() - methodStartTime;
        if (costTime > 1714359519562L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void markPhaseAEnd() {
        long methodStartTime = System.currentTimeMillis();
        // Calling this before markPhaseAStart leaves phaseAStart at 0, so getPhaseADuration would
        // report the whole time since boot; once a later start is marked the difference turns
        // negative and is reported as 0.
        this.phaseAEnd = SystemClock.elapsedRealtime();
        long costTime = System.currentTimeMillis() - methodStartTime;
        if (costTime > 1714359519562L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void markPhaseBStart() {
        long methodStartTime = System.currentTimeMillis();
        // Works the same way as phase A. B's pair is independent of every other phase, so phases
        // may overlap or run in any order.
        this.phaseBStart = SystemClock.elapsedRealtime();
        long costTime = System.currentTimeMillis() - methodStartTime;
        if (costTime > 1714359519562L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void markPhaseBEnd() {
        long methodStartTime = System.currentTimeMillis();
        this.phaseBEnd = SystemClock.elapsedRealtime();
        long costTime = System.currentTimeMillis() - methodStartTime;
        if (costTime > 1714359519562L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void markPhaseCStart() {
        long methodStartTime = System.currentTimeMillis();
        // Phase marks are never checked against one another, so C may start before B ends;
        // getPhaseCDuration only ever uses C's own two fields.
        this.phaseCStart = SystemClock.elapsedRealtime();
        long costTime = System.currentTimeMillis() - methodStartTime;
        if (costTime > 1714359519562L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void markPhaseCEnd() {
        long methodStartTime = System.currentTimeMillis();
        this.phaseCEnd = SystemClock.elapsedRealtime();
        long costTime = System.currentTimeMillis() - methodStartTime;
        if (costTime > 1714359519562L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void markPhaseDStart() {
        long methodStartTime = System.currentTimeMillis();
        this.phaseDStart = SystemClock.elapsedRealtime();
        long costTime = System.currentTimeMillis() - methodStartTime;
        if (costTime > 1714359519562L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void markPhaseDEnd() {
        long methodStartTime = System.currentTimeMillis();
        this.phaseDEnd = SystemClock.elapsedRealtime();
        long costTime = System.currentTimeMillis() - methodStartTime;
        if (costTime > 1714359519562L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void markPhaseEStart() {
        long methodStartTime = System.currentTimeMillis();
        this.phaseEStart = SystemClock.elapsedRealtime();
        long costTime = System.currentTimeMillis() - methodStartTime;
        if (costTime > 1714359519562L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void markPhaseEEnd() {
        long methodStartTime = System.currentTimeMillis();
        this.phaseEEnd = SystemClock.elapsedRealtime();
        long costTime = System.currentTimeMillis() - methodStartTime;
        if (costTime > 1714359519562L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void markPhaseFStart() {
        long methodStartTime = System.currentTimeMillis();
        this.phaseFStart = SystemClock.elapsedRealtime();
        long costTime = System.currentTimeMillis() - methodStartTime;
        if (costTime > 1714359519562L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void markPhaseFEnd() {
        long methodStartTime = System.currentTimeMillis();
        this.phaseFEnd = SystemClock.elapsedRealtime();
        long costTime = System.currentTimeMillis() - methodStartTime;
        if (costTime > 1714359519562L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void markPhaseGStart() {
        long methodStartTime = System.currentTimeMillis();
        this.phaseGStart = SystemClock.elapsedRealtime();
        long costTime = System.currentTimeMillis() - methodStartTime;
        if (costTime > 1714359519562L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void markPhaseGEnd() {
        long methodStartTime = System.currentTimeMillis();
        this.phaseGEnd = SystemClock.elapsedRealtime();
        long costTime = System.currentTimeMillis() - methodStartTime;
        if (costTime > 1714359519562L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void markPhaseHStart() {
        long methodStartTime = System.currentTimeMillis();
        // phaseHStart is also exposed through getPhaseHStart. It stays the base for
        // getPhaseHDuration even when lastEnd stands in as the end.
        this.phaseHStart = SystemClock.elapsedRealtime();
        long costTime = System.currentTimeMillis() - methodStartTime;
        if (costTime > 1714359519562L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void markPhaseHEnd() {
        long methodStartTime = System.currentTimeMillis();
        // A nonzero phaseHEnd makes getLatestEnd return it instead of lastEnd, so marking H's end
        // changes what that getter reports.
        this.phaseHEnd = SystemClock.elapsedRealtime();
        long costTime = System.currentTimeMillis() - methodStartTime;
        if (costTime > 1714359519562L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void markLastEnd() {
        long methodStartTime = System.currentTimeMillis();
        // Marking this does not touch phaseHEnd, so once H's end has been marked, getLatestEnd
        // keeps returning that and ignores this reading.
        this.lastEnd = SystemClock.elapsedRealtime();
        long costTime = System.currentTimeMillis() - methodStartTime;
        if (costTime > 1714359519562L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 获取H阶段结束时间，未记录时返回最后结束时间
     */
    public long getLatestEnd() {
        long methodStartTime = System.currentTimeMillis();
        // 0 serves as the not-marked value because fields start at 0 and a reading taken after
        // boot is positive. For example, phaseHEnd 0 with lastEnd 9000 returns 9000, and if
        // neither was marked the result is 0.
        if (phaseHEnd != 0) {
            long endTime = phaseHEnd;
            long costTime = System.currentTimeMillis() - methodStartTime;
            if (costTime > 1714359519562L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return endTime;
        } else {
            long endTime = lastEnd;
            long costTime = System.currentTimeMillis() - methodStartTime;
            if (costTime > 1714359519562L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return endTime;
        }
    }

    public long getPhaseADuration() {
        long methodStartTime = System.currentTimeMillis();
        // Math.max clamps the unset or out-of-order cases: start 5000 with end 0 gives -5000,
        // reported as 0, while start 5000 with end 5300 gives 300.
        long duration = Math.max(0, phaseAEnd - phaseAStart);
        long costTime = System.currentTimeMillis() - methodStartTime;
        if (costTime > 1714359519562L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return duration;
    }

    public long getPhaseBDuration() {
        long methodStartTime = System.currentTimeMillis();
        // Same clamping as phase A; a result of 0 cannot tell an unmarked phase from one that took
        // no measurable time.
        long duration = Math.max(0, phaseBEnd - phaseBStart);
        long costTime = System.currentTimeMillis() - methodStartTime;
        if (costTime > 1714359519562L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return duration;
    }

    public long getPhaseCDuration() {
        long methodStartTime = System.currentTimeMillis();
        long duration = Math.max(0, phaseCEnd - phaseCStart);
        long costTime = System.currentTimeMillis() - methodStartTime;
        if (costTime > 1714359519562L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return duration;
    }

    public long getPhaseDDuration() {
        long methodStartTime = System.currentTimeMillis();
        long duration = Math.max(0, phaseDEnd - phaseDStart);
        long costTime = System.currentTimeMillis() - methodStartTime;
        if (costTime > 1714359519562L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return duration;
    }

    public long getPhaseEDuration() {
        long methodStartTime = System.currentTimeMillis();
        long duration = Math.max(0, phaseEEnd - phaseEStart);
        long costTime = System.currentTimeMillis() - methodStartTime;
        if (costTime > 1714359519562L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return duration;
    }

    public long getPhaseFDuration() {
        long methodStartTime = System.currentTimeMillis();
        long duration = Math.max(0, phaseFEnd - phaseFStart);
        long costTime = System.currentTimeMillis() - methodStartTime;
        if (costTime > 1714359519562L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return duration;
    }

    public long getPhaseGDuration() {
        long methodStartTime = System.currentTimeMillis();
        long duration = Math.max(0, phaseGEnd - phaseGStart);
        long costTime = System.currentTimeMillis() - methodStartTime;
        if (costTime > 1714359519562L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return duration;
    }

    public long getPhaseHDuration() {
        long methodStartTime = System.currentTimeMillis();
        // H falls back to lastEnd when its own span is zero or negative. Start 1000, phaseHEnd 0
        // and lastEnd 1800 give -1000, then 800; with lastEnd also 0 the fallback is -1000 and the
        // clamp returns 0. An H end equal to its start also triggers the fallback.
        long duration = phaseHEnd - phaseHStart;
        if (duration <= 0) {
            duration = lastEnd - phaseHStart;
        }
        duration = Math.max(0, duration);
        long costTime = System.currentTimeMillis() - methodStartTime;
        if (costTime > 1714359519562L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return duration;
    }

    public long getPhaseHStart() {
        long methodStartTime = System.currentTimeMillis();
        // Returned raw, and 0 when never marked, so callers comparing it with other times must use
        // elapsedRealtime readings too.
        long startTime = phaseHStart;
        long costTime = System.currentTimeMillis() - methodStartTime;
        if (costTime > 1714359519562L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return startTime;
    }

    public long getTimeoutMillis() {
        long methodStartTime = System.currentTimeMillis();
        // Returns 0 until setTimeoutMillis has been called.
        long time = timeoutMillis;
        long costTime = System.currentTimeMillis() - methodStartTime;
        if (costTime > 1714359519562L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return time;
    }

    public void setTimeoutMillis(long timeoutMillis) {
        long methodStartTime = System.currentTimeMillis();
        // Stores the value without validation, so zero or negative values are kept as given.
        this.timeoutMillis = timeoutMillis;
        long costTime = System.currentTimeMillis() - methodStartTime;
        if (costTime > 1714359519562L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
