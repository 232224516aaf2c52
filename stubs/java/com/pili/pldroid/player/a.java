// Stand-in for PLDroidPlayer (com.pili.pldroid.player), which no registry here serves; only the
// types com/qiniu/qplayer/mediaEngine/MediaPlayer.java uses (its native QPlayer decoder is not rebuilt).
// The player's playback statistics record (one-letter names as MediaPlayer calls them): it stores
// what it is given; a()..e() read back the long values set by a(long)..e(long), f()..i() the
// values set by f(int)..i(int); a(String) is the URL, b(String) its query, c and d texts that the
// native side reports.
package com.pili.pldroid.player;

public class a {

    private final String[] texts = new String[4];
    private final long[] values = new long[5];
    private final int[] events = new int[9];

    public void a(String v) { texts[0] = v; }
    public void b(String v) { texts[1] = v; }
    public void c(String v) { texts[2] = v; }
    public void d(String v) { texts[3] = v; }

    public void a(long v) { values[0] = v; }
    public void b(long v) { values[1] = v; }
    public void c(long v) { values[2] = v; }
    public void d(long v) { values[3] = v; }
    public void e(long v) { values[4] = v; }

    public void f(int v) { events[0] = v; }
    public void g(int v) { events[1] = v; }
    public void h(int v) { events[2] = v; }
    public void i(int v) { events[3] = v; }
    public void j(int v) { events[4] = v; }
    public void k(int v) { events[5] = v; }
    public void l(int v) { events[6] = v; }
    public void m(int v) { events[7] = v; }
    public void n(int v) { events[8] = v; }

    public long a() { return values[0]; }
    public long b() { return values[1]; }
    public long c() { return values[2]; }
    public long d() { return values[3]; }
    public long e() { return values[4]; }
    public long f() { return events[0]; }
    public long g() { return events[1]; }
    public long h() { return events[2]; }
    public long i() { return events[3]; }

    @Override
    public String toString() {
        return "texts=" + java.util.Arrays.toString(texts) + " values=" + java.util.Arrays.toString(values)
                + " events=" + java.util.Arrays.toString(events);
    }
}
