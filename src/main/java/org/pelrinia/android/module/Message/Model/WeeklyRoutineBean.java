/*
 * Holds the week's routine figures, split into a morning part and a night part, each its own bean.
 */
package org.pelrinia.android.module.Message.Model;

public class WeeklyRoutineBean {

    /**
     * morning : {"random_nums":0,"morning_routine_nums":0,"average_morning_rate":0,"morning_early":{"total_time":null,"intro":"这周全勤呀～不愧是你们最早起啊～"}}
     * night : {"random_nums":0,"night_routine_nums":0,"average_night_rate":0,"night_early":{"total_time":null,"intro":"这周全勤呀～不愧是你们最早起啊～"}}
     */

    private MorningBean morning;
    /**
     * In the sample MorningBean and NightBean use mirrored keys that differ only by the morning or
     * night prefix.
     */
    private NightBean night;

    public MorningBean getMorning() {
        return morning;
    }

    public void setMorning(MorningBean morning) {
        this.morning = morning;
    }

    public NightBean getNight() {
        return night;
    }

    public void setNight(NightBean night) {
        this.night = night;
    }

}
