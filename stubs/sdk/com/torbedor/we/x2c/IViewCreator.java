// Stand-in for the X2C layout library's interface (com.torbedor.we.x2c, not served under this
// package): a layout compiled to code builds its view from a context.
package com.torbedor.we.x2c;

import android.content.Context;
import android.view.View;

public interface IViewCreator {
    View createView(Context context);
}
