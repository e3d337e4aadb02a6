/*
 * Static helpers that parse reminder-time JSON, turn lists of weekday digits into Chinese labels
 * or two-letter day codes, show or hide the soft keyboard for an EditText, and convert between
 * whole seconds and clock-style strings. The methods share no state, and each builds its result
 * from its arguments alone. The weekday helpers read strings holding the digits 0 to 6, with 0
 * giving Sunday, and they read the first element of the list, so they need a non-empty list.
 */
package org.pelrinia.android.lib.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TimingUtil {

    /**
     * 获取提醒时间
     *
     * @return
     */
    public static List<List<String>> getReminder_time(String judgment) {
        // Each inner JSON array gives a list with one string: its first two elements, each quoted
        // by Gson and joined by a comma. For example ["08:00","09:00"] gives
        // "\"08:00\",\"09:00\"". An inner array of fewer than two gives an empty list, so the
        // output keeps the input's size.
        List<List<String>> list = new ArrayList<>();
        // judgment must be a JSON array whose elements are themselves arrays, since each element
        // is read with getJSONArray.
        JSONArray result = JSONObject.parseArray(judgment);
        for (int i = 0; i < result.size(); i++) {
            JSONArray time = result.getJSONArray(i);
            List<String> reminder = new ArrayList<>();
            if (time.size() > 1) {
                reminder.add(new Gson().toJson(time.get(0).toString()) + "," + new Gson().toJson(time.get(1).toString()));
            }
            list.add(reminder);
        }
        return list;
    }

    /**
     * 判断打卡是否有计量单位
     *
     * @param measure_word
     * @param rest
     * @param extend
     */
    public static boolean isMeasure_word_name(String measure_word, int rest, int extend) {
        // Returns true only when measure_word is non-empty, rest is 0 and extend is neither 4 nor
        // 1261; a null or empty measure_word gives false whatever the numbers are.
        if (!TextUtils.isEmpty(measure_word)) {
            if (rest == 0 && extend != 4 && extend != 1261) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false when str exactly equals one of the five unit strings 分, 分钟, m, min or minute
     * (case-sensitive), and true for anything else; a null str throws NullPointerException.
     */
    private static boolean isMeasure_word_name_str(String str) {
        boolean b = true;
        if (str.equals("分")) {
            b = false;
        } else if (str.equals("分钟")) {
            b = false;
        } else if (str.equals("m")) {
            b = false;
        } else if (str.equals("min")) {
            b = false;
        } else if (str.equals("minute")) {
            b = false;
        }
        return b;
    }

    /**
     * @param list
     * @return String
     * @Title: 周几的文字
     * @Description:
     */
    public static String getWeekStr(List<String> list) {
        StringBuilder sb = new StringBuilder();
        // Each element is tested for the digits 1 to 6 in that order, and the first digit it
        // contains picks the label, so "12" yields only 周一; an element with none of them, such as
        // "0", adds nothing here.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).contains("1")) {
                sb.append("周一");
            } else if (list.get(i).contains("2")) {
                if (sb.length() > 0) {
                    sb.append(" ");
                }
                sb.append("周二");
            } else if (list.get(i).contains("3")) {
                if (sb.length() > 0) {
                    sb.append(" ");
                }
                sb.append("周三");
            } else if (list.get(i).contains("4")) {
                if (sb.length() > 0) {
                    sb.append(" ");
                }
                sb.append("周四");
            } else if (list.get(i).contains("5")) {
                if (sb.length() > 0) {
                    sb.append(" ");
                }
                sb.append("周五");
            } else if (list.get(i).contains("6")) {
                if (sb.length() > 0) {
                    sb.append(" ");
                }
                sb.append("周六");
            }
        }
        // Sunday is recognised only from the first element and is appended after all other days;
        // an empty list makes get(0) throw. Example: ["0","1","3"] adds nothing for "0", then 周一,
        // then " 周三", then " 周日", giving "周一 周三 周日".
        if (list.get(0).contains("0")) {
            if (sb.length() > 0) {
                sb.append(" ");
            }
            sb.append("周日");
        }
            return sb.toString();
    }
    /**
     * @param list
     * @return String
     * @Title: 周几的文字
     * @Description:
     */
    public static String getDayThStr(List<String> list) {
        StringBuilder sb = new StringBuilder();
        // Seven or more elements return 每天 without their contents being read; below that, labels
        // are built as in getWeekStr but joined with "/", so ["1","5"] gives "周一/周五".
        if (list.size()>=7){
            return  "每天";
        }
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).contains("1")) {
                sb.append("周一");
            } else if (list.get(i).contains("2")) {
                if (sb.length() > 0) {
                    sb.append("/");
                }
                sb.append("周二");
            } else if (list.get(i).contains("3")) {
                if (sb.length() > 0) {
                    sb.append("/");
                }
                sb.append("周三");
            } else if (list.get(i).contains("4")) {
                if (sb.length() > 0) {
                    sb.append("/");
                }
                sb.append("周四");
            } else if (list.get(i).contains("5")) {
                if (sb.length() > 0) {
                    sb.append("/");
                }
                sb.append("周五");
            } else if (list.get(i).contains("6")) {
                if (sb.length() > 0) {
                    sb.append("/");
                }
                sb.append("周六");
            }
        }
        // As in getWeekStr, Sunday comes only from the first element and goes last; an empty list
        // passes the size check above and throws here.
        if (list.get(0).contains("0")) {
            if (sb.length() > 0) {
                sb.append("/");
            }
            sb.append("周日");
        }
        return sb.toString();
    }
    /**
     * @param list
     * @return String
     * @Title: 周几的对标后台用的字段
     * @Description:
     */
    public static String getByDayStr(List<String> list) {
        // Uses the same digit matching as getWeekStr but emits two-letter day codes joined by
        // commas, so ["0","1","3"] gives "MO,WE,SU".
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).contains("1")) {
                sb.append("MO");
            } else if (list.get(i).contains("2")) {
                if (sb.length() > 0) {
                    sb.append(",");
                }
                sb.append("TU");
            } else if (list.get(i).contains("3")) {
                if (sb.length() > 0) {
                    sb.append(",");
                }
                sb.append("WE");
            } else if (list.get(i).contains("4")) {
                if (sb.length() > 0) {
                    sb.append(",");
                }
                sb.append("TH");
            } else if (list.get(i).contains("5")) {
                if (sb.length() > 0) {
                    sb.append(",");
                }
                sb.append("FR");
            } else if (list.get(i).contains("6")) {
                if (sb.length() > 0) {
                    sb.append(",");
                }
                sb.append("SA");
            }
        }
        if (list.get(0).contains("0")) {
            if (sb.length() > 0) {
                sb.append(",");
            }
            sb.append("SU");
        }
        return sb.toString();
    }

    /**
     * 修改目标  主要用于软键盘的弹出问题
     * @param context
     * @param vtarget
     */
    public static void modifyTarget(Context context, EditText vtarget){
        if (context == null || vtarget == null) {
            return;
        }
        // Focus is requested first because the input method opens only for the view that holds
        // focus; SHOW_IMPLICIT makes this an implicit request rather than a forced one.
        vtarget.requestFocus();
        // 光标移动到文字后
        vtarget.setSelection(vtarget.getText().length());
        // 弹出软键盘
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(vtarget, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * 隐藏软键盘
     */
    public static void hideInput(EditText vTarget) {
        // A null window token means the view is not attached to a window, so there is nothing to
        // hide the keyboard from and the method returns early.
        if (vTarget == null || vTarget.getWindowToken() == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) vTarget.getContext().getSystemService(Context
                .INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(vTarget.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * @param totalSecond 传入的秒数
     * @return 返回什么格式的时间字符串
     * @Title: 传入的秒数换算成多少时分秒
     * @Description:
     */
    public static String getTimeStr(long totalSecond) {
        // All three fields are formatted before the sign check, each padded to at least two digits
        // by the "00" pattern, so hours of 100 or more print in full.
        String h = new DecimalFormat("00").format(totalSecond / 3600);
        String m = new DecimalFormat("00").format(totalSecond % 3600 / 60);
        String s = new DecimalFormat("00").format(totalSecond % 60);
        if(totalSecond>= 0){
            // Example: 3725 gives h=01, m=02 and s=05, so "01:02:05"; 125 gives "00:02:05"; any
            // negative total gives "00:00:00".
            if (totalSecond >= 3600) {
                return h + ":" + m + ":" + s;
            } else  {
                return "00:" + m + ":" + s;
            }
        }else {
            return "00:00:00";
        }
    }

    /**
     * @param voiceSecond 传入的秒数
     * @return 返回什么格式的时间字符串
     * @Title: 传小时分钟一段
     * @Description:
     */
    public static String getVoiceTimeStr(long voiceSecond) {
        // Seconds are dropped, not rounded: 3725 gives "01小时02分钟", 125 gives "02分钟", and any
        // negative input gives the unpadded "0小时0分钟".
        String h = new DecimalFormat("00").format(voiceSecond / 3600);
        String m = new DecimalFormat("00").format(voiceSecond % 3600 / 60);
        if(voiceSecond>= 0){
            if (voiceSecond >= 3600) {
                return h + "小时" + m + "分钟";
            } else  {
                return m + "分钟";
            }
        }else {
            return "0小时" + "0分钟";
        }
    }

    /**
     * Parses a "yyyy-MM-dd HH:mm:ss" string in the device's default time zone and returns epoch
     * seconds, which are the milliseconds divided by 1000; a string that fails to parse is logged,
     * and the method returns 0.
     */
    public static long getTimingEndTime(String judgment) {
        long time = 0;
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date d = simpleDateFormat.parse(judgment);
            time = d.getTime() / 1000;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return time;
    }

    /**
     * 获取想要的时间
     *
     * @param str
     * @return 返回什么格式的时间字符串
     * @Title: 返回什么格式的时间字符串
     * @Description: 传入的时间字符串   小时 分钟 秒钟
     */
    public static long splitTimeString(String str, long time, int days) {
        // A null or empty str returns the caller's fallback time unchanged, and so does a string
        // with more than three colon-separated parts.
        if (TextUtils.isEmpty(str)) {
            return time;
        }
        String parts[] = str.split(":");
        if (parts.length == 1) {
            // A single field is returned as it is, so "90" gives 90; a non-numeric field in any
            // branch throws NumberFormatException.
            return Integer.parseInt(parts[0]);
        } else if (parts.length == 2) {
            // Two fields are read as minutes and seconds, so "05:30" gives 330; when days is 2 and
            // both fields are zero or below, the result is set to 0.
            if (days == 2 && Integer.parseInt(parts[0]) < 1 && Integer.parseInt(parts[1]) < 1) {
                return 0;
            } else {
                return (Integer.parseInt(parts[1]) + Integer.parseInt(parts[0]) * 60);
            }
        } else if (parts.length == 3) {
            // Three fields are read as hours, minutes and seconds: "01:02:05" gives 5 + 120 + 3600
            // = 3725.
            return (Integer.parseInt(parts[2]) + Integer.parseInt(parts[1]) * 60 + Integer.parseInt(parts[0]) * 60 * 60);
        }
        return time;
    }

    /**
     * 视频
     * 得到小时分钟秒钟
     */
    public static String getTime(int timeLength) {
        // Each field is padded to two digits, and the hour is left out below 3600 seconds: 7 gives
        // "00:07", 65 gives min 1 and sec 5 and so "01:05", and 3725 gives "01:02:05". Hours of 10
        // or more print without padding.
        if (timeLength < 10) {
            return "00:0" + timeLength;
        } else if (timeLength < 60) {
            return "00:" + timeLength;
        } else if (timeLength < 3600) {
            int min = timeLength / 60;
            int sec = timeLength - min * 60;
            if (min < 10) {
                if (sec < 10) {
                    return "0" + min + ":0" + sec;
                }
                return "0" + min + ":" + sec;
            } else {
                if (sec < 10) {
                    return min + ":0" + sec;
                }
                return min + ":" + sec;
            }
        } else {
            // Hour, minute and second are found by subtracting what each larger unit used: 36125
            // gives hour 10, min 2 and sec 5, so "10:02:05".
            int hour = timeLength / 3600;
            int min = (timeLength - hour * 3600) / 60;
            int sec = timeLength - hour * 3600 - min * 60;
            if (hour < 10) {
                if (min < 10) {
                    if (sec < 10) {
                        return "0" + hour + ":0" + min + ":0" + sec;
                    }
                    return "0" + hour + ":0" + min + ":" + sec;
                } else {
                    if (sec < 10) {
                        return "0" + hour + ":" + min + ":0" + sec;
                    }
                    return "0" + hour + ":" + min + ":" + sec;
                }
            } else {
                if (min < 10) {
                    if (sec < 10) {
                        return hour + ":0" + min + ":0" + sec;
                    }
                    return hour + ":0" + min + ":" + sec;
                } else {
                    if (sec < 10) {
                        return hour + ":" + min + ":0" + sec;
                    }
                    return hour + ":" + min + ":" + sec;
                }
            }
        }
    }
}
