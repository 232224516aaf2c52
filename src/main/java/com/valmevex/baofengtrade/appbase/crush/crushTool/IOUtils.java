/*
 * Reads an input stream line by line into one string, keeping only the lines a predicate accepts.
 * readToString and readFiltered both delegate to readLines with no limit; acceptAll is the
 * predicate that keeps every line. The reader is always closed through closeQuietly, which ignores
 * null and swallows close errors.
 */
package com.valmevex.baofengtrade.appbase.crush.crushTool;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.LinkedList;
import java.util.List;
import java.util.function.Predicate;

public final class IOUtils {
  private static final Predicate<String> acceptAll = new Predicate<String>() {
    @Override
    public boolean test(String s) {
      return true;
    }
  };

  private IOUtils() {
  }

  public static void closeQuietly(@Nullable Closeable in) {
    if (in == null) return;
    try {
      in.close();
    } catch (IOException ignored) {
    }
  }

  @NonNull
  public static String readToString(@NonNull InputStream in) throws IOException {
    return readLines(in, acceptAll, -1);
  }

  @NonNull
  public static String readFiltered(@NonNull InputStream in, Predicate<String> test) throws IOException {
    return readLines(in, test, -1);
  }

  @NonNull
  public static String readLines(@NonNull InputStream in, Predicate<String> test, int limit) throws IOException {
    BufferedReader buf = null;
    try {
      buf = new BufferedReader(new InputStreamReader(in), 8192);
      // A limit of -1 means an unbounded list; any other value uses a BoundedLinkedList sized by
      // limit.
      final List<String> lines = limit == -1 ? new LinkedList<String>() : new BoundedLinkedList<String>(limit);
      String line;
      while ((line = buf.readLine()) != null) {
        if (test.test(line)) {
          lines.add(line);
        }
      }
      // Lines are joined with "\n", so the result has no trailing newline; for example the lines
      // "a" and "b" give "a\nb", and empty input gives "".
      return TextUtils.join("\n", lines);
    } finally {
      closeQuietly(buf);
    }
  }
}
