// Stand-in for the WeChat module's Util: bitmap to PNG bytes.
package cn.com.fujica.pay.weichat.simcpux;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class Util {
    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        if (needRecycle) bmp.recycle();
        return out.toByteArray();
    }
}
