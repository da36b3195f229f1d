/*
 * Filters tagged JSON log events and writes the selected ones as text files under a date-named
 * folder on external storage. logWithLevel and logJson drop events whose extracted tag is in
 * IGNORED_TAGS and skip everything unless GlobalFlag is enabled; logWithLevel also requires a
 * level of at least MIN_REPORT_LEVEL. Both hand a formatted line to logInfo or logError, which
 * differ only in the prefix passed to writeLogFileAsync. The background task asks
 * prepareLogDirectory to prune old entries and create today's folder, then builds a file name from
 * prefix, tag and time of day.
 */
package com.syvetor.business.crashreport;

import android.os.Environment;

import com.syvetor.base.utils.TimeProvider;
import com.syvetor.base.utils.date.DateStyle;
import com.syvetor.base.utils.date.DateUtils;
import com.syvetor.base.utils.FileUtils2;
import com.syvetor.vipgift.StringDecoder;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

import unnamed.GlobalFlag;

public class CrashLogWriter {

  //最大日志文件保存数量
  private static final int MAX_CRASH_FILE = 3;

  /**
   * logWithLevel drops events below this level: a level of 499 is not written, but 500 is.
   */
  public static final int MIN_REPORT_LEVEL = 500;

  /**
   * Filled once in the static block; compared against extractTag's result, which may be null.
   */
  private static final Set<String> IGNORED_TAGS = new HashSet<>();

  private CrashLogWriter() {
  }

  /**
   * The holder class is initialised only on the first call, and class initialisation runs once, so
   * every call returns the same instance.
   */
  public static CrashLogWriter getInstance() {
    return SingletonHolder.INSTANCE;
  }

  private static class SingletonHolder {

    private static final CrashLogWriter INSTANCE = new CrashLogWriter();
  }

  static {
    IGNORED_TAGS.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
    IGNORED_TAGS.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
    IGNORED_TAGS.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
  }

  public void logWithLevel(String tag, String jsonStr, JSONObject jsonObject) {
    String realTag = extractTag(tag);
    if (IGNORED_TAGS.contains(realTag)) {
      return;
    }
    // optInt yields 0 when the key is missing or not numeric, so such events fall below
    // MIN_REPORT_LEVEL and are dropped.
    int level = jsonObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
    if (level >= MIN_REPORT_LEVEL && GlobalFlag.getEnabled()) {
      logInfo(tag, String.format(StringDecoder.decode(new byte[]{}, new byte[]{}),
          tag, jsonStr, level));
    }
  }

  public void logJson(String tag, String jsonStr, JSONObject jsonObject) {
    String realTag = extractTag(tag);
    if (IGNORED_TAGS.contains(realTag)) {
      return;
    }
    if (GlobalFlag.getEnabled()) {
      // Unlike logWithLevel, this path ignores the level and appends the whole JSON object to the
      // line.
      logError(tag, String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), tag, jsonStr,
          jsonObject.toString()));
    }
  }

  public void logInfo(String tag, String jsonStr) {
    String prefix = StringDecoder.decode(new byte[]{}, new byte[]{});
    writeLogFileAsync(prefix, tag, jsonStr);
  }

  public void logError(String tag, String jsonStr) {
    String prefix = StringDecoder.decode(new byte[]{}, new byte[]{});
    writeLogFileAsync(prefix, tag, jsonStr);
  }

  /**
   * Returns null when the start marker is absent or the end marker sits fewer than six characters
   * after it; for example, start 2 needs end at least 8. Otherwise it cuts from six characters
   * past the start.
   */
  private String extractTag(String tag) {
    int start = tag.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{}));
    int end = tag.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{}));
    if (start == -1 || end < start + 6) {
      return null;
    }
    return tag.substring(start + 6, tag.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{})));
  }

  /**
   * Uses an offset of five, not six. When the markers are missing or too close, the full tag is
   * kept, and the result is always prefix, separator and tag.
   */
  private String formatMessage(String prefix, String tag) {
    int start = tag.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{}));
    int end = tag.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{}));

    if (start != -1 && end >= start + 5) {
      tag = tag.substring(start + 5,
          tag.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{})));
    }
    return prefix + StringDecoder.decode(new byte[]{}, new byte[]{})
        + tag;
  }

  // 按日期建目录，以前缀、标签和时间组成文件名，写入内容
  private void writeLogFileAsync(final String prefix, final String tag, final String content) {
    // A new cached pool is built on every call, so separate writes run on their own threads and
    // may finish in any order.
    ExecutorService executorService = Executors.newCachedThreadPool();
    executorService.execute(new Runnable() {
      @Override
      public void run() {
        String msg = formatMessage(prefix, tag);

        // The folder date comes from TimeProvider, while the time-of-day part of the name uses the
        // system clock.
        long time = TimeProvider.getInstance().getTime();
        String firstLogFolder = DateUtils.format(new Date(time), DateStyle.YYYY_MM_DD);
        String folderPath = prepareLogDirectory(firstLogFolder);
        // Null means the root folder could not be listed, and nothing is written.
        if (folderPath != null) {
          String secondLogFolder = DateUtils
              .format(new Date(System.currentTimeMillis()), DateStyle.HH_MM_SS_MERGE);
          msg = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}),
              msg, secondLogFolder);
          String thirdLogFolder = sanitizeMessage(msg);
          String filePath = String
              .format(StringDecoder.decode(new byte[]{}, new byte[]{}), folderPath,
                  thirdLogFolder);
          FileUtils2.writeText(filePath, content, false);
        }
      }
    });
  }


  /**
   * The first argument is a regular expression, so its special characters keep their regex meaning
   * when cleaning the file name.
   */
  private String sanitizeMessage(String message) {
    return message.replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}),
        StringDecoder.decode(new byte[]{}, new byte[]{}));
  }

  private String prepareLogDirectory(String firstFolder) {
    String rootPath = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}),
        Environment.getExternalStorageDirectory());
    File rootFolder = new File(rootPath);
    if (!rootFolder.exists()) {
      rootFolder.mkdirs();
    }

    File[] folderArray = rootFolder.listFiles();
    if (folderArray == null) {
      return null;
    }

    // Comparing signs avoids the overflow that casting a long lastModified difference to int could
    // cause; the sort places the oldest entries first.
    Arrays.sort(folderArray, new Comparator() {

      @Override
      public int compare(Object _lhs, Object _rhs) {
        return compareFiles((File) _lhs, (File) _rhs);
      }

      public int compareFiles(File _lhs, File _rhs) {
        long diff = _lhs.lastModified() - _rhs.lastModified();
        if (diff > 0) {
          return 1;
        } else if (diff == 0) {
          return 0;
        }
        return -1;
      }
    });

    //如果文件过多，则删除
    int count = folderArray.length;
    // With five entries, deleteNum is 2, so the two oldest are removed and three remain before
    // today's folder is added.
    if (count > MAX_CRASH_FILE) {
      int deleteNum = count - MAX_CRASH_FILE;
      for (int i = 0; i < deleteNum; i++) {
        FileUtils2.deleteFile(folderArray[i].getAbsolutePath());
      }
    }

    String filePath = rootPath + StringDecoder.decode(new byte[]{}, new byte[]{}) + firstFolder;
    File saveFolder = new File(filePath);
    if (!saveFolder.exists()) {
      if (saveFolder.mkdirs()) {
        return saveFolder.getAbsolutePath();
      }
    } else {
      return saveFolder.getAbsolutePath();
    }
    // Reached only when mkdirs returns false; the same path is returned anyway.
    return saveFolder.getAbsolutePath();
  }
}
