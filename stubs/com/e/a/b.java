/* Stand-in for the polygon hit-test library's point, under the short name the app uses (not served by any registry):
   a = x, b = y. */
package com.e.a;

import java.io.Serializable;

public class b implements Serializable {
    private static final long serialVersionUID = 1L;
    public final float a;
    public final float b;

    public b(float a, float b) {
        this.a = a;
        this.b = b;
    }
}
