/*
 * Wraps the Picture an SVG was rendered into. Each getDrawable call makes a new PictureDrawable
 * over the same Picture, and the package-private constructor leaves creation to SVGBuilder.
 */
package com.synera.tong.svgandroid;

import android.graphics.Picture;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PictureDrawable;

/**
 * A parsed SVG document, drawn once into a Picture at its own width and height.
 */
public class SVG
{
    private final Picture picture;

    SVG(Picture picture)
    {
        this.picture = picture;
    }

    public Picture getPicture()
    {
        return picture;
    }

    public Drawable getDrawable()
    {
        return new PictureDrawable(picture);
    }
}
