// Stand-in for the X2C layout library's interface (com.zhangyue.we.x2c), which the registry
// doesn't serve: a layout compiled to code builds its view from a context.
package com.zhangyue.we.x2c;

import android.content.Context;
import android.view.View;

public interface IViewCreator {
    View createView(Context context);
}
