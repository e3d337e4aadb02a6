/*
 * A mutable study result with a name, date, type, count, accuracy and minutes; instances sort by
 * minutes, largest first.
 */
package org.pelrinia.android.module.Timing.Model;

public class StudyResultInfo implements Comparable<StudyResultInfo> {
    private double accuracy1;
    private int count;
    private String date;
    private double min;
    private String name;
    private int type;

    public double getAccuracy1() {
        return accuracy1;
    }

    public void setAccuracy1(double accuracy1) {
        this.accuracy1 = accuracy1;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public double getMin() {
        return min;
    }

    public void setMin(double min) {
        this.min = min;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int compareTo(StudyResultInfo o) {
        // Arguments are swapped to reverse the order: for min 30 against 10, Double.compare(10,
        // 30) is negative, so the 30 entry sorts first; Double.compare also places NaN before all
        // numbers here.
        return Double.compare(o.min, min);
    }
}
