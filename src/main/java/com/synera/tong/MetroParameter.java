/*
 * Singleton over the shared "app_preferences" store that holds the selected area, the map content
 * for each area, voice grammar ids for each city and the current map version. getDecryptContent
 * and setDecryptContent build their key from whatever getArea returns when called, so "AREA" must
 * be set before content is read or written.
 */
package com.synera.tong;

import android.content.Context;

public final class MetroParameter extends MyParameter
{
    public static MetroParameter instance;

    private MetroParameter(Context context)
    {
        super(context);
    }

    public final String getArea()
    {
        return this.getString("AREA", "");
    }

    public final String getVoiceGrammerId(String cityName)
    {
        return this.getString("voiceGrammerId_" + cityName, "");
    }

    public final String getDecryptContent()
    {
        return this.getString("DECRYPT_CONTENT_" + this.getArea(), "");
    }

    public final void setDecryptContent(String content)
    {
        this.setString("DECRYPT_CONTENT_" + this.getArea(), content);
    }

    public final String getCurrentMapVersion()
    {
        return this.getString("CURRENT_MAP_VERSION", "");
    }

    /**
     * Created on the first call from the application context, so the activity passed in is never
     * kept.
     */
    public static MetroParameter getInstance(Context context)
    {
        if (instance == null)
            instance = new MetroParameter(context.getApplicationContext());
        return instance;
    }
}
