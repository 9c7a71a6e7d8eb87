/*
 * Holds a growing list of stats samples. Each sample keeps only its value; the time, weight, extra
 * and order arguments are accepted but not stored.
 */
package rtc.stats;

import java.util.ArrayList;

public class StatsSampleBuffer {
    public ArrayList<StatsSample> samples;
    public int capacity = 30;
    public float lastValue;
    public int sampleCount;

    public StatsSampleBuffer() {
        samples = new ArrayList<>();
    }

    public class StatsSample {
        public int value;

        public StatsSample(double time, float weight, int extra, int order, int value) {
            this.value = value;
        }
    }

    public void addSample(double time, float weight, int extra, int order, int value) {
        StatsSample statsSample = new StatsSample(time, weight, extra, order, value);
        this.samples.add(statsSample);
    }
}
