/*
 * readFromString stores the text and returns the builder for chaining. build parses it with
 * androidsvg, renders it to a Picture and reports a parse failure as an IllegalArgumentException
 * wrapping the SVGParseException.
 */
package com.synera.tong.svgandroid;

import com.caverock.androidsvg.SVGParseException;

/**
 * Reads SVG text and hands it to androidsvg.
 */
public class SVGBuilder
{
    private String text;

    public SVGBuilder readFromString(String text)
    {
        this.text = text;
        return this;
    }

    public SVG build()
    {
        try
        {
            return new SVG(com.caverock.androidsvg.SVG.getFromString(text).renderToPicture());
        }
        catch (SVGParseException e)
        {
            throw new IllegalArgumentException(e);
        }
    }
}
