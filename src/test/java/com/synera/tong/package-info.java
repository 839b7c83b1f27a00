/** Robolectric draws with the native graphics library, so that screens and the map are real pixels. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
package com.synera.tong;

import org.robolectric.annotation.GraphicsMode;
