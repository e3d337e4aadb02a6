package org.pelrinia.android.module.Timing.Model;

public class StudyResultInfo {
    private double accuracy1;
    private int count;
    private String date;
    private int min;
    private String name;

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

    public int getMin() {
        return min;
    }

    public void setMin(int min) {
        this.min = min;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
