/*
 * Holds one timetable row as plain strings, written through setters and read back through getters,
 * with no parsing or checks.
 */
package com.synera.tong.model;

/**
 * One timetable row of a station: its line, the terminal of the direction, first and last train.
 */
public final class StationTime
{
    private String station;
    private String lineName;
    private String terminal;
    /**
     * The train times are kept as the text given, so nothing here orders or compares them.
     */
    private String firstTime;
    private String lastTime;

    public final void setStation(String station)
    {
        this.station = station;
    }

    public final void setLineName(String lineName)
    {
        this.lineName = lineName;
    }

    public final void setTerminal(String terminal)
    {
        this.terminal = terminal;
    }

    public final void setFirstTime(String firstTime)
    {
        this.firstTime = firstTime;
    }

    public final void setLastTime(String lastTime)
    {
        this.lastTime = lastTime;
    }

    public final String getLineName()
    {
        return lineName;
    }

    public final String getTerminal()
    {
        return terminal;
    }

    public final String getFirstTime()
    {
        return firstTime;
    }

    public final String getLastTime()
    {
        return lastTime;
    }
}
