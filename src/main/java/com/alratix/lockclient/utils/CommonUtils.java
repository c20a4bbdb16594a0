/*
 * Static helpers that turn role codes, picker positions and second counts into display values,
 * compare version names, group lock-log entries under headers taken from the first seven
 * characters of their operator time, and read or write the system location setting. The two
 * grouping methods differ in state: getGroups builds a fresh list on each call, while getGroup
 * appends into one shared static list that callers reset by passing isFirst. The other methods are
 * independent and keep no state.
 */
package com.alratix.lockclient.utils;

import android.content.Context;
import android.location.LocationManager;
import android.os.Build;
import android.provider.Settings;

import com.alratix.lockclient.bean.LockLog;
import com.alratix.lockclient.widget.adapter.GroupEntity;
import com.jaydenxiao.common.commonutils.TimeUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CommonUtils {
    /**
     * Maps a role code to its Chinese label; any unknown code gives null, and a null role throws
     * NullPointerException from the string switch.
     */
    public static String getRole(String role) {
        String des;
        switch (role) {
            case "TENANT":
                des = "租客";
                break;
            case "FRIEND":
                des = "亲友";
                break;
            case "AGENT":
                des = "中介";
                break;
            default:
                des = null;
                break;
        }
        return des;
    }

    /**
     * Compares version names such as "v1.9.0" and "v1.10.0" part by part as numbers, after the
     * leading "v"; a missing part counts as 0. Negative when a is older than b.
     */
    public static int compareVersion(String a, String b) {
        // Both names must start with exactly one prefix character, since substring(1) drops the
        // first character unconditionally.
        String[] x = a.substring(1).split("\\.");
        String[] y = b.substring(1).split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            // Example: "v1.9.0" against "v1.10.0" ties at 1, then 9 against 10 returns a negative
            // value; "v1.2" against "v1.2.0" pads the missing part with 0 and returns 0. A
            // non-numeric part makes parseInt throw NumberFormatException.
            int d = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : 0, i < y.length ? Integer.parseInt(y[i]) : 0);
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    /**
     * Maps a picker position to a month count passed to TimeUtil.getDateByOffset: positions 0 to 6
     * give 1, 2, 3, 6, 12, 24 and 36 months, so position 3 uses 6 months; any other position
     * returns null.
     */
    public static Date getPositionTime(int position, Date date) {
        Date offsetDate;
        switch (position) {
            case 0:
                offsetDate = TimeUtil.getDateByOffset(date, Calendar.MONTH, 1);
                break;
            case 1:
                offsetDate = TimeUtil.getDateByOffset(date, Calendar.MONTH, 2);
                break;
            case 2:
                offsetDate = TimeUtil.getDateByOffset(date, Calendar.MONTH, 3);
                break;
            case 3:
                offsetDate = TimeUtil.getDateByOffset(date, Calendar.MONTH, 6);
                break;
            case 4:
                offsetDate = TimeUtil.getDateByOffset(date, Calendar.MONTH, 12);
                break;
            case 5:
                offsetDate = TimeUtil.getDateByOffset(date, Calendar.MONTH, 24);
                break;
            case 6:
                offsetDate = TimeUtil.getDateByOffset(date, Calendar.MONTH, 36);
                break;
            default:
                offsetDate = null;
        }
        return offsetDate;
    }

    /**
     * Walks the log once, starting a new group whenever an entry's seven-character time prefix has
     * not been seen yet; the previous group gets its children and is added before the new one
     * starts. Entries must arrive with each prefix in one consecutive run. An empty detail list
     * returns an empty list.
     */
    public static ArrayList<GroupEntity> getGroups(LockLog lockLog) {
        ArrayList<GroupEntity> list = new ArrayList<>();
        ArrayList<LockLog.DetailEntity> children = null;
        GroupEntity group = null;
        ArrayList<String> timeList = new ArrayList<>();
        List<LockLog.DetailEntity> logList = lockLog.getDetail();
        for (int i = 0; i < logList.size(); i++) {
            LockLog.DetailEntity detailEntity = logList.get(i);
            // operatorTime must be at least seven characters long or substring throws
            // StringIndexOutOfBoundsException.
            String time = detailEntity.getOperatorTime().substring(0, 7);
            if (!timeList.contains(time)) {
                if (children != null) {
                    group.setChildren(children);
                }
                if (group != null) {
                    list.add(group);
                }
                group = new GroupEntity();
                group.setHeader(time);
                timeList.add(time);
                children = new ArrayList<>();
                children.add(detailEntity);
            } else {
                children.add(detailEntity);
            }
            // The final group is closed here because no later new prefix will trigger the add
            // above; e.g. three entries with prefixes A, A, B give group A with two children and
            // group B with one.
            if (i == logList.size() - 1) {
                group.setChildren(children);
                list.add(group);
            }
        }
        return list;
    }

    /**
     * Shared accumulator for getGroup; it persists across calls and across callers, and the same
     * list instance is returned each time.
     */
    static ArrayList<GroupEntity> list = new ArrayList<>();

    /**
     * Merges one page of log entries into the shared list: each entry joins the group whose header
     * equals its seven-character prefix, or starts a new group at the end. Passing isFirst as true
     * clears earlier pages first, so a refresh starts over while later pages keep extending
     * existing groups.
     */
    public static ArrayList<GroupEntity> getGroup(LockLog lockLog, boolean isFirst) {
        if (isFirst) {
            list.clear();
        }
        for (int i = 0; i < lockLog.getDetail().size(); i++) {
            LockLog.DetailEntity detailEntity = lockLog.getDetail().get(i);
            boolean same = false;
            for (GroupEntity group : list) {
                String groupTime = group.getHeader();
                if (detailEntity.getOperatorTime().substring(0, 7).equals(groupTime)) {
                    same = true;
                    group.getChildren().add(detailEntity);
                    group.setHeader(detailEntity.getOperatorTime().substring(0, 7));
                    break;
                }
            }
            if (!same) {
                GroupEntity group = new GroupEntity();
                group.getChildren().add(detailEntity);
                group.setHeader(detailEntity.getOperatorTime().substring(0, 7));
                list.add(group);
            }
        }
        return list;
    }

    /**
     * 开启或关闭定位
     */
    public static void openGPS(Context context, boolean isOpen) {
        // Below API 19 the GPS provider is toggled directly; from API 19 the overall location mode
        // is written, with on meaning battery-saving mode. Writing secure settings needs the
        // WRITE_SECURE_SETTINGS permission, without which the platform throws SecurityException.
        if (Build.VERSION.SDK_INT < 19) {
            Settings.Secure.setLocationProviderEnabled(context.getContentResolver(),
                LocationManager.GPS_PROVIDER, isOpen);
        } else {
            if (!isOpen) {
                Settings.Secure.putInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE,
                    Settings.Secure.LOCATION_MODE_OFF);
            } else {
                Settings.Secure.putInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE,
                    Settings.Secure.LOCATION_MODE_BATTERY_SAVING);
            }
        }
    }

    /***
     * 判断gps是否开启，true:开启，false:未打开
     */
    public static boolean isOpen(final Context context) {
        boolean isOpen = false;
        // KITKAT is API 19, matching the split in openGPS; from then on any mode other than off
        // counts as open, so battery-saving mode reads as true, and a missing setting defaults to
        // off and gives false.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            LocationManager locationManager
                = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            isOpen = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } else {
            // 定位服务模式
            int locationMode = Settings.Secure.getInt(context.getContentResolver(),
                Settings.Secure.LOCATION_MODE,
                Settings.Secure.LOCATION_MODE_OFF);
            isOpen = (locationMode != Settings.Secure.LOCATION_MODE_OFF);
        }
        return isOpen;
    }

    /**
     * Formats a second count as mm:ss below one hour and hh:mm:ss from one hour on, zero-padding
     * each part below 10; hours of 100 or more print all their digits.
     */
    public static String getTime(int secondsTotal) {
        int seconds = 0;
        int minutes = 0;
        int hours = 0;
        String minuteStr;
        String secondsStr;
        String hoursStr;
        if (secondsTotal < 10) {
            return "00:" + "0" + secondsTotal;
        } else if (secondsTotal < 60) {
            return "00:" + secondsTotal;
        } else if (secondsTotal < 60 * 60) {
            // Example: 65 gives 1 minute and 5 seconds, returned as "01:05".
            minutes = secondsTotal / 60;
            seconds = secondsTotal - minutes * 60;
            if (minutes < 10) {
                if (seconds < 10) {
                    return "0" + minutes + ":" + "0" + seconds;
                } else {
                    return "0" + minutes + ":" + seconds;
                }
            } else {
                if (seconds < 10) {
                    return minutes + ":" + "0" + seconds;
                } else {
                    return minutes + ":" + seconds;
                }
            }
        } else {
            // Example: 3725 gives 1 hour, 125 seconds remaining, then 2 minutes and 5 seconds,
            // returned as "01:02:05".
            hours = secondsTotal / (60 * 60);
            int remaining = secondsTotal - hours * 60 * 60;
            minutes = remaining / 60;
            seconds = remaining - minutes * 60;
            if (hours < 10) {
                if (minutes < 10) {
                    if (seconds < 10) {
                        return "0" + hours + ":" + "0" + minutes + ":" + "0" + seconds;
                    } else {
                        return "0" + hours + ":" + "0" + minutes + ":" + seconds;
                    }
                } else {
                    if (seconds < 10) {
                        return "0" + hours + ":" + minutes + ":" + "0" + seconds;
                    } else {
                        return "0" + hours + ":" + minutes + ":" + seconds;
                    }
                }
            } else {
                if (minutes < 10) {
                    if (seconds < 10) {
                        return hours + ":" + "0" + minutes + ":" + "0" + seconds;
                    } else {
                        return hours + ":" + "0" + minutes + ":" + seconds;
                    }
                } else {
                    if (seconds < 10) {
                        return hours + ":" + minutes + ":" + "0" + seconds;
                    } else {
                        return hours + ":" + minutes + ":" + seconds;
                    }
                }
            }
        }
    }
}
