/*
 * Typed access to one private SharedPreferences file named "app_preferences". Each setter puts a
 * single key through one shared editor and commits it at once. Each getter returns the stored
 * value, or the given default when the key is absent.
 */
package com.synera.tong;

import android.content.Context;
import android.content.SharedPreferences;

public abstract class MyParameter
{
    private SharedPreferences preferences;
    /**
     * Created once in the constructor and reused by every setter; each put is committed straight
     * away, so no change stays pending between calls.
     */
    private SharedPreferences.Editor editor;

    public MyParameter(Context context)
    {
        this.preferences = context.getApplicationContext().getSharedPreferences("app_preferences", Context.MODE_PRIVATE);
        this.editor = this.preferences.edit();
    }

    public final void setFloat(String name, float value)
    {
        this.editor.putFloat(name, value);
        // commit is synchronous and blocks the calling thread until the write finishes.
        this.editor.commit();
    }

    public final void setInt(String name, int value)
    {
        this.editor.putInt(name, value);
        this.editor.commit();
    }

    public final void setString(String name, String value)
    {
        this.editor.putString(name, value);
        this.editor.commit();
    }

    public final void setBoolean(String name, boolean value)
    {
        this.editor.putBoolean(name, value);
        this.editor.commit();
    }

    public final float getFloat(String name, float defaultValue)
    {
        return this.preferences.getFloat(name, defaultValue);
    }

    public final int getInt(String name, int defaultValue)
    {
        return this.preferences.getInt(name, defaultValue);
    }

    public final String getString(String name, String defaultValue)
    {
        return this.preferences.getString(name, defaultValue);
    }

    public final boolean getBoolean(String name, boolean defaultValue)
    {
        return this.preferences.getBoolean(name, defaultValue);
    }
}
