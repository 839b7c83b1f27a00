package com.nostra13.universalimageloader.utils;

/**
 * One timetable row of a station: its line, the terminal of the direction, first and last train.
 */
public final class e
{
    private String station;
    private String lineName;
    private String terminal;
    private String firstTime;
    private String lastTime;

    public final void e(String station)
    {
        this.station = station;
    }

    public final void d(String lineName)
    {
        this.lineName = lineName;
    }

    public final void a(String terminal)
    {
        this.terminal = terminal;
    }

    public final void b(String firstTime)
    {
        this.firstTime = firstTime;
    }

    public final void c(String lastTime)
    {
        this.lastTime = lastTime;
    }

    public final String e()
    {
        return lineName;
    }

    public final String b()
    {
        return terminal;
    }

    public final String c()
    {
        return firstTime;
    }

    public final String d()
    {
        return lastTime;
    }
}
