// Stand-in for ArcSoft's image utility (com.arcsoft.imageutil, a vendor SDK): the image formats it handles.
package com.arcsoft.imageutil;

public enum ArcSoftImageFormat {
    /** Y plane, then interleaved V and U at half resolution. */
    NV21
}
