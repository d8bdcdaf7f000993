/*
 * Keeps dated log folders under a fixed directory on the data partition and writes text logs into
 * them. init creates today's yyyyMMdd folder, then deletes every entry in the log directory whose
 * name is not found in the joined names of today and the two days before. write appends a
 * timestamped line to log.txt inside today's folder, and log forwards text to MLog; both act only
 * while isDebug is true. The folder name from getDirectoryName is the link between creating,
 * pruning and writing.
 */
package com.evtedex.utils.log;

import android.os.Environment;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.FileUtils;

import com.evtedex.utils.DateUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * <br>描述:日志工具类
 */
public class LogFile {
    private static final String TAG = "LogFile";
    /**
     * Ends with a separator so that entry names can be appended directly, as clear3DayLog and
     * write do.
     */
    private static final String LOG_DIR = Environment.getDataDirectory().getPath()
            + File.separatorChar + "com.evtedex.service" + File.separatorChar
            + "Log" + File.separatorChar;
    private static final String LOG = "log.txt";
    private static boolean isDebug;

    /**
     * 处理3天以前的日志文件夹,今天和前两天的保留
     */
    public static void clear3DayLog() {
        Calendar clendar = Calendar.getInstance();
        String todayPath;
        String oneBeforeDay;
        String twoBeforeDay;
        clendar.set(Calendar.DAY_OF_MONTH, clendar.get(Calendar.DAY_OF_MONTH));
        Date date = clendar.getTime();
        todayPath = LogFile.getDirectoryName(date);
        //获取前一天的日志也保留
        clendar.set(Calendar.DAY_OF_MONTH, clendar.get(Calendar.DAY_OF_MONTH) - 1);
        date = clendar.getTime();
        oneBeforeDay = LogFile.getDirectoryName(date);
        //获取前二天的文件也保留
        clendar.set(Calendar.DAY_OF_MONTH, clendar.get(Calendar.DAY_OF_MONTH) - 1);
        date = clendar.getTime();
        twoBeforeDay = LogFile.getDirectoryName(date);
        // Joined with commas only so that the three names can be searched as one string.
        String legalFileName = todayPath + "," + oneBeforeDay + "," + twoBeforeDay;
        if (!FileUtils.isFileExists(LOG_DIR)) {
            return;
        }
        File file = new File(LOG_DIR);
        String[] logFile = file.list();
        if (logFile == null) {
            return;
        }
        for (String mFile : logFile) {
            // An entry is kept when its name occurs anywhere in legalFileName, which the three
            // exact folder names do; FileUtils.delete is applied to files and folders alike.
            if (!legalFileName.contains(mFile)
                    && FileUtils.isFileExists(LOG_DIR + mFile)) {
                FileUtils.delete(LOG_DIR + mFile);
            }
        }

    }

    /**
     * 处理今天的日志文件夹
     */
    public static void createTodayLog() {
        Date date = new Date();
        String todayPath = LogFile.getDirectoryName(date);
        if (!FileUtils.isFileExists(LOG_DIR + todayPath)) {
            FileUtils.createOrExistsDir(LOG_DIR + todayPath);
        }

    }

    public static String getDirectoryName(final Date currentTime) {
        // Gives eight digits in the default time zone, and the same string serves as folder name
        // and pruning key.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
        final String dateString = formatter.format(currentTime);
        return dateString;
    }

    public static void init() {
        // Today's folder is created before pruning, and exceptions are printed rather than
        // rethrown.
        try {
            LogFile.createTodayLog();
            LogFile.clear3DayLog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 在控制台输出日志内容
     */
    public static void log(String logContent) {
        if (isDebug) {
            MLog.d(TAG, logContent);
        }
    }

    /**
     * 关键写日志信息到文件
     */
    public static void write(String logContent) {
        if (isDebug) {
            MLog.d(TAG, logContent);
            // The date is taken at each call, so after midnight lines go to the new day's folder.
            FileIOUtils.writeFileFromString(LOG_DIR + LogFile.getDirectoryName(new Date())
                    + File.separatorChar + LOG, DateUtil.getStringDate() + " " + logContent + "\n", true);
        }
    }

}
