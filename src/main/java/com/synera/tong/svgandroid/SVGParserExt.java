/*
 * Converts the coordinate text of a path into an android Path, scaling each coordinate while it
 * reads.
 */
package com.synera.tong.svgandroid;

import android.graphics.Path;

import com.synera.tong.core.VLine;

/**
 * Turns a line's SVG path data into an android Path.
 */
public class SVGParserExt
{
    /**
     * Reads the absolute move-to (M) and line-to (L) commands that the maps use, each followed by
     * its coordinates and all separated by spaces or commas; each x is multiplied by scaleW, each
     * y by scaleH.
     */
    public static Path parsePath(String d, VLine line, float scaleW, float scaleH)
    {
        Path path = new Path();
        // Trimming, then splitting on runs of spaces and commas, leaves no empty tokens: "M 10,20
        // L 30 40" becomes M, 10, 20, L, 30, 40.
        String[] tokens = d.trim().split("[\\s,]+");
        boolean move = true;
        for (int i = 0; i < tokens.length; i++)
        {
            String token = tokens[i];
            if (token.equals("M") || token.equals("L"))
            {
                // A command token only sets the mode, and the numbers that follow it are read as
                // coordinates.
                move = token.equals("M");
                continue;
            }
            float x = Float.parseFloat(token) * scaleW;
            // Each number is paired with the next token. With scaleW 2 and scaleH 0.5, the pair 10
            // 20 becomes (20, 10).
            float y = Float.parseFloat(tokens[++i]) * scaleH;
            if (move)
                path.moveTo(x, y);
            else
                path.lineTo(x, y);
            // Further pairs after an M are line-tos.
            move = false;
        }
        return path;
    }
}
