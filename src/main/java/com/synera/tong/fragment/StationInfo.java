/*
 * Carries the details for one station as eight strings, name, code, line, title, id, terminal,
 * firstTime and lastTime. Each field is read and written through a matching final getter and
 * setter with no logic between them, so nothing is checked, trimmed or converted.
 */
package com.synera.tong.fragment;

/**
 * Plain holder for eight strings. Every field starts null, and the setters accept any value.
 */
public final class StationInfo {

    private String name;

    private String code;

    private String line;

    private String title;

    private String id;

    private String terminal;

    /**
     * firstTime and lastTime are plain strings, so no time format is parsed or checked here.
     */
    private String firstTime;

    private String lastTime;

    public final String getName() {
        return this.name;
    }

    public final void setName(final String name) {
        this.name = name;
    }

    public final String getCode() {
        return this.code;
    }

    public final void setCode(final String code) {
        this.code = code;
    }

    public final String getLine() {
        return this.line;
    }

    public final void setLine(final String line) {
        this.line = line;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setTitle(final String title) {
        this.title = title;
    }

    public final String getId() {
        return this.id;
    }

    public final void setId(final String id) {
        this.id = id;
    }

    public final String getTerminal() {
        return this.terminal;
    }

    public final void setTerminal(final String terminal) {
        this.terminal = terminal;
    }

    public final String getFirstTime() {
        return this.firstTime;
    }

    public final void setFirstTime(final String firstTime) {
        this.firstTime = firstTime;
    }

    public final String getLastTime() {
        return this.lastTime;
    }

    public final void setLastTime(final String lastTime) {
        this.lastTime = lastTime;
    }
}
